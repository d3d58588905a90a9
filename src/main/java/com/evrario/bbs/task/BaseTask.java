/*
 * Base class for background tasks. doInBackground runs the subclass's onProgress off the UI
 * thread, and the UI-thread callbacks pass start, progress and finish on to an optional listener.
 * Each task observes a TaskManager: when it broadcasts its cancel signal, a running cancellable
 * task is cancelled. onCancelled then shows the listener's message as a short toast in place of
 * onFinish.
 */
package com.evrario.bbs.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evrario.bbs.ui.base.SG_Application;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseTask extends AsyncTask implements Observer {
  private TaskListener listener;
  private TaskHook hook;
  private boolean cancellable = true;

  public BaseTask() {
    listener = null;
    hook = null;
  }

  protected abstract TaskResult onProgress();

  public final void setListener(TaskListener taskListener) {
    listener = taskListener;
  }

  @Override
  protected Object doInBackground(Object... args){
    TaskResult result = onProgress();
    if(hook != null) {
      TaskHook currentHook = hook;
      Integer.valueOf(99);
    }
    return result;
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
    if(listener != null)
      Toast.makeText(SG_Application.appContext, listener.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onPostExecute(Object result) {
    TaskResult taskResult = (TaskResult)result;
    super.onPostExecute(taskResult);
    if(listener != null)
      listener.onFinish(this, taskResult);
    if(hook != null) {
      TaskHook currentHook = hook;
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if(listener != null)
      listener.onStart(this);
    if(hook != null) {
      TaskHook currentHook = hook;
    }
  }

  @Override
  protected void onProgressUpdate(Object... values) {
    super.onProgressUpdate(values);
    // The listener's onProgress is called only when publishProgress passed at least one value.
    if(listener != null && values != null && values.length > 0)
      listener.onProgress();
    if(hook != null) {
      TaskHook currentHook = hook;
    }
  }

  @Override
  public void update(Observable observable, Object data) {
    // Both sides are Integer objects, so this compares references, and TaskManager sends the same
    // cancelSignal object. Data that is not an Integer would throw ClassCastException.
    // cancel(true) also interrupts the worker thread.
    if(TaskManager.cancelSignal == (Integer)data && cancellable && getStatus() == AsyncTask.Status.RUNNING )
      cancel(true);
  }
}
