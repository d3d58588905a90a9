/*
 * Task listener that supplies only a fixed tag; start and finish keep the inherited
 * EmptyTaskListener behaviour.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.EmptyTaskListener;

final class SendMessageParamsTaskListener extends EmptyTaskListener
{
  final SG_SendMessageActivity activity;

  SendMessageParamsTaskListener(SG_SendMessageActivity paramSG_SendMessageActivity)
  {
    this.activity = paramSG_SendMessageActivity;
  }

  @Override
  public final String getMessage()
  {
    return "getparams";
  }
}
