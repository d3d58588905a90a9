/*
 * Broadcasts cancellation to every registered task: cancelAll notifies observers with
 * cancelSignal, which each BaseTask checks in update.
 */
package com.evrario.bbs.task;

import android.util.Log;

import java.util.Observable;
import java.util.Observer;

public final class TaskManager extends Observable {
  public static final Integer cancelSignal = Integer.valueOf(1);

  public final void cancelAll(){
    Log.d("TaskManager", "All task Cancelled.");
    // Without setChanged, notifyObservers would notify no one.
    setChanged();
    notifyObservers(cancelSignal);
  }

  public final void addListener(Observer observer){
    super.addObserver(observer);
  }
}
