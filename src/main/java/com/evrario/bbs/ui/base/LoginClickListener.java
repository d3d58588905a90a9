/*
 * Handles the login popup's OK button by copying the typed credentials into the activity and
 * starting SG_LoginResultActivity for a result. The reply comes back to
 * SG_BaseActivity.onActivityResult under request code 3.
 */
package com.evrario.bbs.ui.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evrario.bbs.SG_LoginResultActivity;

final class LoginClickListener implements View.OnClickListener {
	final  SG_BaseActivity activity;
	private final  EditText usernameEdit;
	private final  EditText passwordEdit;
	private final  CheckBox rememberCheckBox;
	private final Context context;
	
	LoginClickListener(SG_BaseActivity activity, EditText usernameEdit, EditText passwordEdit, CheckBox rememberCheckBox, Context context) {
		this.activity = activity;
		this.usernameEdit = usernameEdit;
		this.passwordEdit = passwordEdit;
		this.rememberCheckBox = rememberCheckBox;
		this.context = context;
	}
	
	@Override
	public final void onClick(View v) {
		activity.username = usernameEdit.getText().toString();
		activity.password = passwordEdit.getText().toString();
		boolean rememberPW = rememberCheckBox.isChecked();
		Intent intent = new Intent();
		intent.setClass(context, SG_LoginResultActivity.class);
		intent.putExtra("SG_UserName", activity.username);
		intent.putExtra("SG_PassWord", activity.password);
		intent.putExtra("SG_RemenberPWD", rememberPW);
		// Request code 3 is the one onActivityResult treats as a login reply: it reads loginstatus
		// and userid from it and dismisses the popup on success.
		activity.startActivityForResult(intent, 3);
	}

}
