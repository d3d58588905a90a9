/*
 * UI-thread callbacks from a BaseTask, plus the toast message shown on cancellation.
 */
package com.evrario.bbs.task;

public interface TaskListener {
  public abstract void onProgress();

  public abstract void onStart(BaseTask task);

  public abstract void onFinish(BaseTask task, TaskResult result);

  public abstract String getMessage();
}
