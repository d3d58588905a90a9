/*
 * Screen for starting a new thread in a forum. initPreferences reads the forum name, id, form
 * hash, post time and the topic-type id and name arrays from the Intent, fills the type spinner
 * and wires the footer. validateInput copies the title and body into package-visible fields and
 * checks them, and submitPost starts a SendPostTask. Public helpers show progress, close the
 * screen on success and show the too-fast failure toast.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;

/**
 * 发帖模块
 * 
 */
public class SG_SendPostsActivity extends SG_BaseActivity {

	private ImageView titleImage;
	private TextView titleText;
	private TextView forumNameText;

	private EditText titleEdit, contentEdit;
	private Spinner typeSpinner;
	private TextView footLeftText, footRightText;

	private ArrayAdapter typeAdapter;

	private String[] typeNames;

	private String forumTitle = "";

	String forumId = "";
	String formHash = "";
	String postTime = "";
	String[] typeIds;
	String titleInput = "";
	String contentInput = "";
	String postTitle;

	private SendPostTask postTask;

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {

		if (super.initPreferences(savedInstanceState)) {

			setContentView(R.layout.evrario_sendposts_layout);

			Intent startRequest = getIntent();
			// 获取主列表name
			forumTitle = startRequest.getStringExtra("ForumTitle");
			forumId = startRequest.getStringExtra("ForumId");
			formHash = startRequest.getStringExtra("forum_hash");
			postTime = startRequest.getStringExtra("post_time");
			typeIds = startRequest.getStringArrayExtra("type_id");// 发帖分类的具体id
			typeNames = startRequest.getStringArrayExtra("type_name");// 发帖分类的类名

			// 没有分类时使用空白占位
			try {
				System.out.println(typeIds.length);
			} catch (NullPointerException e) {

				typeIds = new String[] { " " };
				typeNames = new String[] { " " };
			}

			titleImage = (ImageView) findViewById(R.id.topbar_title);
			titleText = (TextView) findViewById(R.id.topbar_title_textview);
			forumNameText = (TextView) findViewById(R.id.lbl_forum_name);
			typeSpinner = (Spinner) findViewById(R.id.send_posts_typeid);
			titleEdit = (EditText) findViewById(R.id.send_posts_title);
			contentEdit = (EditText) findViewById(R.id.send_posts_content);
			footLeftText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);

			contentEdit.setMovementMethod(LinkMovementMethod.getInstance());
			footLeftText.setText(getString(R.string.bbs_send_posts_footbar));
			titleImage.setImageResource(R.drawable.evrario_topbar_send_posts_icon);
			titleText.setText(getString(R.string.bbs_send_posts_title));
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);
			forumNameText.setText(forumTitle);

			typeAdapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, typeNames);
			typeAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			typeSpinner.setAdapter(typeAdapter);
			typeSpinner.setOnItemSelectedListener(typeSelectedListener);

			// The left footer, labelled with the send text, gets the submit listener and the right
			// footer gets the finish listener. The field names run opposite to the buttons they
			// serve.
			footLeftText.setOnClickListener(this.footRightListener);
			footRightText.setOnClickListener(this.footLeftListener);

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 显示发帖对话框
	 */
	public final void showPostingDialog() {
		TaskUiHandler.getInstance(this).showProgress("正在发帖...请稍候");
	}

	/**
	 * 发帖成功处理
	 */
	public final void onPostSuccess() {
		TaskUiHandler.getInstance(this).hide();
		finish();
	}

	public final void showPostFailed() {
		TaskUiHandler.getInstance(this).showToast("发帖太快，请10秒之后在发..");
	}

	public final boolean validateInput() {
		titleInput = titleEdit.getText().toString();
		contentInput = contentEdit.getText().toString();
		boolean varify = false;
		// Length is checked first, so empty content falls into the under-10 toast; "hello" (5
		// characters) gets that toast. The second branch can fire only for an empty title when the
		// content has 10 or more characters.
		if (contentInput.length() < 10) {
			Toast.makeText(this, "抱歉，您的帖子小于 10 个字符的限制", Toast.LENGTH_SHORT)
					.show();
		} else if (contentInput.length() == 0 || titleInput.length() == 0) {
			Toast.makeText(this, "抱歉，标题和帖子内容不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The signature is appended only on success. Each call rereads contentInput from the
			// edit text, so repeated validation does not stack signatures.
			contentInput += ("\n [url=http://app.example/201112/download-detail-1105.html]来自于【型号:"
					+ Build.MODEL + " " + "Android 版本"
					+ Build.VERSION.RELEASE + "】[/url]");
			varify = true;
		}
		return varify;
	}

	/**
	 * 提交帖子信息
	 */
	public final void submitPost() {

		// Taps are ignored while a post is running; otherwise a new task is made, since an
		// AsyncTask runs only once.
		if (postTask == null
				|| postTask.getStatus() != AsyncTask.Status.RUNNING) {
			postTask = new SendPostTask(this);
			postTask.setListener(new SendPostsTaskListener(this));
			postTask.execute();
		}
	}

	/**
	 * 监听器监控选择具体主题
	 */
	private AdapterView.OnItemSelectedListener typeSelectedListener = new SendPostsTopicSelectListener(this);

	/**
	 * 提交发帖数据事件监听器
	 */
	private View.OnClickListener footRightListener = new SendPostsSubmitListener(this);

	/**
	 * 完成发帖返回事件监听器
	 */
	private View.OnClickListener footLeftListener = new SendPostsFinishListener(this);
}
