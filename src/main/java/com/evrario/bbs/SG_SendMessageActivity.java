/*
 * Screen for writing a private message. initPreferences starts SendMessageLoadTask before it binds
 * any views, then wires the title, footer and send button. sendMessage checks the recipient and
 * text, keeps them in package-visible fields, and starts SendMessageSubmitTask only when neither
 * task is running. onSendSuccess hides the progress UI and opens the message list; showSendFailed
 * shows a failure toast.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;

public class SG_SendMessageActivity extends SG_BaseActivity {

	private TextView titleText;
	private Button sendButton;
	private TextView footLeftText;
	private TextView footRightText;
	private EditText recipientEdit, contentEdit;

	// 接收人用户名，消息内容
	String recipientName, messageContent, recipientHint;

    private SendMessageSubmitTask sendTask;
    private SendMessageLoadTask loadTask;

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {

		if (super.initPreferences(savedInstanceState)) {

			setContentView(R.layout.evrario_sendmessage_layout);
			// 加载发送新短消息内容
			if (loadTask == null
					|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
				loadTask = new SendMessageLoadTask(this);
				loadTask.setListener(new SendMessageParamsTaskListener(this));
				loadTask.execute();
			}

			
			titleText = (TextView) findViewById(R.id.viewmsg_whosaywho);
			sendButton = (Button) findViewById(R.id.msg_sendbutton);
			footLeftText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);
			recipientEdit = (EditText) findViewById(R.id.send_msg_username);
			contentEdit = (EditText) findViewById(R.id.send_msgedit_content);
			titleText.setText(getString(R.string.bbs_msg_sendtitle));
			titleText.setTextSize(24F);
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);
			footLeftText.setText(getString(R.string.footbar_allplate));
			

			footLeftText.setOnClickListener(new SendMessageSplashListener(this));
			footRightText.setOnClickListener(new SendMessageFinishListener(this));
			sendButton.setOnClickListener(new SendMessageSubmitListener(this));
			
			return true;

		} else {
			return false;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 显示发送对话框
	 */
	public final void showSendingDialog() {
		TaskUiHandler.getInstance(this).showProgress("正在发送短消息。。。请稍后");
	}

	/**
	 * The message list opens without finish, so this screen stays on the back stack.
	 */
	public final void onSendSuccess() {
		TaskUiHandler.getInstance(this).hide();
		Intent it = new Intent("com.evrario.bbs.intent.action.messagelist");
		startActivity(it);
	}

	public final void showSendFailed() {
		TaskUiHandler.getInstance(this).showToast("发送失败,请稍后再试...");
	}

	public final void sendMessage() {

		recipientName = recipientEdit.getText().toString();
		messageContent = contentEdit.getText().toString();
		int reNameL = recipientName.length();
		int reCoL = messageContent.length();
		// Only an empty string or exactly one space is rejected, so "  " with two spaces passes. A
		// send while either task is running is dropped without any message, which includes taps
		// during the initial load.
		if (reNameL == 0 || reCoL == 0 || recipientName.equals(" ")
				|| messageContent.equals(" ")) {
			Toast.makeText(SG_SendMessageActivity.this, "发送人或内容不能为空...",
					Toast.LENGTH_SHORT).show();
		} else if ((sendTask == null
				|| sendTask.getStatus() != AsyncTask.Status.RUNNING)
				&& (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
			sendTask = new SendMessageSubmitTask(this);
			sendTask.setListener(new SendMessageTaskListener(this));
			sendTask.execute();
		}
	}

}
