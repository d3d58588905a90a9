/*
 * Shows one private-message conversation and lets the user reply to it. initPreferences reads the
 * messagelink and whosaywho extras, binds the views, starts the load task and wires the listeners.
 * The adapter wraps the same messages list that the tasks fill, so loaded items appear through it.
 * A successful reply clears the input and the list and reloads the thread. Each load or send is
 * skipped while the previous one of its kind is still RUNNING.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.adapter.MessageDetailAdapter;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;
import com.evrario.bbs.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** 查看短信，回复短信 **/
public class SG_ViewMessageActivity extends SG_BaseActivity {
	 private ViewMessageLoadTask  loadTask; 
	 private ViewMessageReplyTask sendTask;
	 
	 	private Button sendButton; 
	 	// 显示发送给谁的控件
	 	private TextView titleText;
	 	
	 	// 声明消息列表对象
	 	ListView messageList;
	 	
	 	// 用户回复内容输入框
	 	EditText inputEdit;
	 	
	 	private TextView footLeftView;
		private TextView footRightView;

		// 声明一个消息链接对象
		String messageLink;

		String messageId;
		
		String sender;
		// 声明who Say who对象
		private String whoSaywho;

		// 声明receiver对象
		String receiver;

		// 声明一个集合保存消息
		List messages = new ArrayList();

		// 声明一个消息listview 数据适配过程
		MessageDetailAdapter adapter;
	
	@Override
	protected boolean initPreferences(Bundle savedInstanceState) {
		// Setup runs only if base initialization succeeds; otherwise false is returned.
		if (super.initPreferences(savedInstanceState)) {
			setContentView(R.layout.evrario_viewmessage_layout);
			
			Intent intent = getIntent(); 
	        messageLink = intent.getStringExtra("messagelink");
	        whoSaywho = intent.getStringExtra("whosaywho"); 
	        titleText = (TextView) findViewById(R.id.viewmsg_whosaywho);
	        sendButton = (Button) findViewById(R.id.msg_sendbutton);
	        messageList = (ListView) findViewById(R.id.listview_msgview_content);
	        inputEdit = (EditText) findViewById(R.id.send_msg_content);
	        
	        footLeftView=(TextView)findViewById(R.id.footbar_lptextview);
	        footRightView=(TextView)findViewById(R.id.footbar_brtextview);
	      
	        titleText.setText(whoSaywho);
	        titleText.setTextSize(18);
	        titleText.setTypeface(Typeface.DEFAULT_BOLD,Typeface.BOLD);
	        titleText.getPaint().setFakeBoldText(true);
	        
	        footLeftView.setText(getString(R.string.footbar_allplate));
			
			//获取数据
	        loadMessages();

			((PullToRefreshListView)messageList).setOnRefreshListener(new ViewMessageClearListener(this));
			

			// 根据当前是否有网络连接创建适配器
			boolean isOnline = isOnline();
			// The adapter's third argument follows the connectivity state at creation time only,
			// and the adapter is not rebuilt here if connectivity changes later.
			if (isOnline) {
				adapter = new MessageDetailAdapter(SG_ViewMessageActivity.this,
						messages, true);
			} else {
				adapter = new MessageDetailAdapter(SG_ViewMessageActivity.this,
						messages, false);
			}
			messageList.setAdapter(adapter);

			// 动作监听
			sendButton.setOnClickListener(new ViewMessageRefreshListener(this));
			footLeftView.setOnClickListener(new ViewMessageSplashListener(this));
			footRightView.setOnClickListener(new ViewMessageCloseListener(this));
			return true;
		}
		return false;
	}
	
	public void showLoadError() {
		TaskUiHandler.getInstance(this).showToast("加载失败，请检查网络");
	}
	
	public void loadMessages() {
		// Creates a fresh load task unless one is still RUNNING, so calls made during a load are
		// ignored.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new ViewMessageLoadTask(this);
			loadTask.setListener(new ViewMessageLoadCallback(this));
			loadTask.execute();
		}
	}

	public void showReplying() {
		TaskUiHandler.getInstance(this).showProgress("正在回复短消息。。。请稍后");
	}
	/**
	 * Clearing messages before loadMessages means the reloaded thread replaces the old items
	 * instead of being appended to them. The input box is emptied after the reply succeeds.
	 */
	public void onReplySuccess() {
		TaskUiHandler.getInstance(this).dismiss();
		inputEdit.setText("");
		messages.clear();
		loadMessages();
	}
	public void showReplyError() {
		TaskUiHandler.getInstance(this).showToast("回复失败,请稍后再试...");
	}
	public void sendReply() {
		String content = inputEdit.getText().toString();
		// Only an empty string or exactly one space is refused; "  " (two spaces) or other
		// whitespace still goes through.
		if (content.equals(" ") || (content.length() == 0)) {
			Toast.makeText(SG_ViewMessageActivity.this, "回复内容不能为空.",
					Toast.LENGTH_SHORT).show();
		} else {
			// A tap while a send is RUNNING is ignored, so one tap-burst submits the text once.
			if(sendTask == null || sendTask.getStatus() != AsyncTask.Status.RUNNING) {
				sendTask = new ViewMessageReplyTask(this);
				sendTask.setListener(new ViewMessageReplyCallback(this));
				sendTask.execute();
			}
		}
	}

		@Override
		protected void onResume() {

			super.onResume();
		}
}
