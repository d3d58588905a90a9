/*
 * Marker interface with no methods, held by BaseTask as an optional hook.
 */
package com.evrario.bbs.task;

public interface TaskHook
{
}
