/*
 * Base class for task progress UI whose display methods default to doing nothing. getInstance
 * returns the shared DialogTaskUi and points it at the given context, replacing any context set
 * earlier.
 */
package com.evrario.bbs.task;

import android.content.Context;

public abstract class TaskUiHandler {
  public static TaskUiHandler getInstance(Context context)  {
    TaskUiHandler taskUiHandler = instance = DialogTaskUi.createInstance();
    taskUiHandler.context = context;
    return taskUiHandler;
  }

  public void hide(){}

  public void showProgress(String message){}

  public final void dismiss(){
    hide();
  }

  public void showToast(String message){}

  protected Context context;
  private static TaskUiHandler instance = null;


}
