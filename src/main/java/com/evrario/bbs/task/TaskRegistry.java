/*
 * Holds a map of tasks that starts empty on construction.
 */
package com.evrario.bbs.task;

import java.util.HashMap;

public final class TaskRegistry {
  private HashMap tasks = null;

  public TaskRegistry() {
    tasks = new HashMap();
  }
}
