/*
 * TaskListener with no-op callbacks, so subclasses override only the ones they need; getMessage
 * stays abstract.
 */
package com.evrario.bbs.task;

public abstract class EmptyTaskListener implements TaskListener {
  public void onProgress() {
  }

  public void onStart(BaseTask baseTask) {
  }

  public void onFinish(BaseTask baseTask, TaskResult taskResult)  {
  }
}
