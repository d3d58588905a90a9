/*
 * Shows the user's short-message list, fetched by a background task, and opens a message when it
 * is tapped. initPreferences fills the title bar, starts GetMessageListTask through loadMessages,
 * then attaches a MessageListAdapter to the messages list and wires pull-to-refresh, row taps and
 * the footer labels.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrario.bbs.adapter.MessageListAdapter;
import com.evrario.bbs.bean.MessageItem;
import com.evrario.bbs.task.TaskRegistry;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;
import com.evrario.bbs.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SG_MessageListActivity extends SG_BaseActivity {

	// 标题栏控件
	private ImageView titleIcon;
	private TextView titleText;
	private ImageButton backButton;
	// 主体内容部分
	ListView messageList;
	// 底栏控件
	private TextView loginText, footRightText;

	// 自适应内容
	MessageListAdapter adapter;
	/**
	 * Created with the activity, so it exists before the load starts and before the adapter is
	 * built on it.
	 */
	List messages = new ArrayList();
 
	private GetMessageListTask loadTask;

	private AdapterView.OnItemClickListener itemClickListener = new MessageListItemClickListener(this);

	public final void showEmpty() {
		TaskUiHandler.getInstance(this).showToast("暂无数据");
	}

	/**
	 * Passes the row's messageLink and whoSayWho fields to the view-message action; position must
	 * be a valid adapter index.
	 */
	public final void openMessage(int position) {
		// 页面数据采集
		Intent intent = new Intent("com.evrario.bbs.intent.action.viewmessage");
		MessageItem itemObject = (MessageItem) adapter.getItem(position);	 	 
		 
		intent.putExtra("messagelink", itemObject.messageLink);
		intent.putExtra("whosaywho", itemObject.whoSayWho);
		// 页面跳转
		startActivity(intent);

	}

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		if (super.initPreferences(savedInstanceState)) {

			// 加载本页面的布局文件
			setContentView(R.layout.evrario_messagelist_layout);

			// 对本页面的窗口控件进行数据及监听绑定
			titleIcon = (ImageView) findViewById(R.id.topbar_title);
			titleText = (TextView) findViewById(R.id.topbar_title_textview);
			backButton = (ImageButton) findViewById(R.id.btn_back_index);
			messageList = (ListView) findViewById(R.id.myposts_listview);
			loginText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);
			// 对界面进行信息填充
			titleIcon.setImageResource(R.drawable.evrario_topbar_message_title_icon);
			titleText.setText(getString(R.string.message_msg_title));
			// 设置字体
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);
			// On this screen the left footer label carries the send-message string instead of the
			// login one.
			loginText.setText(getString(R.string.footbar_sendmsg));

			// 加载消息列表
			// 异步
			loadMessages();
			// 设置刷新事件监听
			PullToRefreshListView lv = (PullToRefreshListView) messageList;
			lv.setOnRefreshListener(new MessageListRefreshListener(this));

			// The adapter is built after the load has been started; both refer to the same
			// messages list.
			adapter = new MessageListAdapter(this, messages);
			// 对短消息列表绑定适配器
			messageList.setAdapter(adapter);
			messageList.setOnItemClickListener(itemClickListener);

			// 事件监听

			backButton.setOnClickListener(new MessageListSplashListener(this));

			// 写短信
			loginText.setOnClickListener(new MessageListSendListener(this));

			footRightText.setOnClickListener(new ActivityFinishListener(this));

			// 成功加载
			return true;
		}
		// 加载失败
		return false;
	}

	// 获取短消息列表
	public final void loadMessages() {
		// 检测任务是否进行
		if (loadTask == null
				|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			/* 任务没有进行，开始任务 */
			loadTask = new GetMessageListTask(this);
			// A new task per load, since an AsyncTask can execute only once; while one is RUNNING,
			// further calls are ignored.
			loadTask.setListener(new MessageListLoadCallback(this));
			loadTask.execute(new TaskRegistry[0]);
		}
	}

 
	// 页面激活
	@Override
	protected void onResume() {
		super.onResume();
	}

}
