/*
 * Outcome values that a task's onProgress returns and that listeners receive in onFinish.
 */
package com.evrario.bbs.task;

public enum TaskResult{
  OK, FAILED, CANCELLED, NOT_FOLLOWED_ERROR, IO_ERROR, AUTH_ERROR;
  private TaskResult() {}
}
