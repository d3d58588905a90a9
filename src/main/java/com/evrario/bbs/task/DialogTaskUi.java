package com.evrario.bbs.task;

import android.app.ProgressDialog;
import android.widget.Toast;

final class DialogTaskUi extends TaskUiHandler {
  /**
   * One shared instance, created on first use.
   */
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
    // Each call replaces the stored dialog, so hide and showToast reach only the most recent one.
    dialog = ProgressDialog.show(context, "", message, true);
    // Lets the user dismiss the dialog with Back.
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
