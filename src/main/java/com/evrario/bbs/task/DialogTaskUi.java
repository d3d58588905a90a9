/*
 * Shows task progress in one shared ProgressDialog. createInstance lazily creates a single
 * instance and returns it. showProgress replaces any current dialog with a new cancelable,
 * indeterminate one, and hide or showToast dismisses it. The context must be set through
 * TaskUiHandler.getInstance before anything is shown.
 */
package com.evrario.bbs.task;

import android.app.ProgressDialog;
import android.widget.Toast;

final class DialogTaskUi extends TaskUiHandler {
  public static DialogTaskUi createInstance(){
    if(dialogInstance == null)
      dialogInstance = new DialogTaskUi();
    return dialogInstance;
  }

  @Override
  public final void hide()  {
    if(dialog != null)
      dialog.dismiss();
  }

  @Override
  public final void showProgress(String message) {
    // Each call dismisses the stored dialog before replacing it, so none is left on screen.
    if(dialog != null)
      dialog.dismiss();
    dialog = ProgressDialog.show(context, "", message, true);
    dialog.setCancelable(true);
  }

  @Override
  public final void showToast(String message) {
    if(dialog != null)
      dialog.dismiss();
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  private static DialogTaskUi dialogInstance = null;
  private ProgressDialog dialog = null;
}
