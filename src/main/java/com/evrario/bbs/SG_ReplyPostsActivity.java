/*
 * Compose screen for replying to a thread. initPreferences copies the forum, thread, form-hash,
 * theme and title extras into fields and shows them; the keys match those that the details
 * screen's replyPost puts. submitReply builds the final text in replyContent and starts a
 * ReplyPostsTask. Public helpers show the progress dialog, close the screen and show the too-fast
 * toast. forumId, postId, formsHash and replyContent are package-visible.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;

/**
 * 回复帖子
 * 
 */
public class SG_ReplyPostsActivity extends SG_BaseActivity {

	private ImageView titleImage;
	private TextView titleText;
	private TextView forumNameText, postsTitleText, themeText;

	private EditText contentEdit;
	private TextView footLeftText, footRightText;

	/**
	 * childTitle starts empty, but initPreferences overwrites it with the extra, which is null
	 * when the extra is absent.
	 */
	private String theme, postsTitle, childTitle = "";

	String forumId, postId, formsHash, replyContent;

	private ReplyPostsTask replyTask;

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		if (super.initPreferences(savedInstanceState)) {
			setContentView(R.layout.evrario_replyposts_layout);
			Intent startRequest = getIntent();
			// 获取上一页面传递的版块信息
			this.childTitle = startRequest.getStringExtra("Child_Title");
			this.forumId = startRequest.getStringExtra("forum_id");
			this.postId = startRequest.getStringExtra("posts_id");
			this.formsHash = startRequest.getStringExtra("forms_hash");
			this.theme = startRequest.getStringExtra("posts_theme");
			this.postsTitle = startRequest.getStringExtra("posts_title");
			titleImage = (ImageView) findViewById(R.id.topbar_title);
			titleText = (TextView) findViewById(R.id.topbar_title_textview);
			forumNameText = (TextView) findViewById(R.id.lbl_forum_name);
			contentEdit = (EditText) findViewById(R.id.reply_posts_content);
			footLeftText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);

			themeText = (TextView) findViewById(R.id.posts_content_theme);
			postsTitleText = (TextView) findViewById(R.id.posts_content_title);

			titleImage
					.setImageResource(R.drawable.evrario_topbar_repley_posts_icon);
			titleText.setText(getString(R.string.bbs_repley_posts_title));
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);
			// LinkMovementMethod lets links inside the edit text respond to taps.
			contentEdit.setMovementMethod(LinkMovementMethod.getInstance());
			forumNameText.setText(childTitle);
			themeText.setText(theme);
			postsTitleText.setText(postsTitle);
			footLeftText.setText(getString(R.string.bbs_repley_posts_title));
			footLeftText.setOnClickListener(this.footLeftListener);
			footRightText.setOnClickListener(this.footRightListener);

			return true;
		} else {
			return false;
		}
	}

	public final void showSendingDialog() {
		TaskUiHandler.getInstance(this).showProgress("正在回复...请稍候");
	}

	public final void dismissAndFinish() {
		TaskUiHandler.getInstance(SG_ReplyPostsActivity.this).hide();
		finish();
	}

	public final void showReplyFailed() {
		TaskUiHandler.getInstance(SG_ReplyPostsActivity.this)
				.showToast("回帖太快，请10秒之后在发..");
	}

	/**
	 * 检查内容是否合法
	 */
	public final boolean isContentValid() {
		// Empty text gets the empty toast and a single character gets the too-short toast; "ok"
		// (length 2) passes. Nothing is trimmed, so two spaces pass as well.
		String content = contentEdit.getText().toString();
		int contentLength = content.length();
		boolean isAvailable = false;
		if (contentLength == 0) {
			Toast.makeText(SG_ReplyPostsActivity.this, "抱歉，您回复内容为空！",
					Toast.LENGTH_SHORT).show();
		} else if (contentLength < 2) {
			Toast.makeText(SG_ReplyPostsActivity.this, "抱歉，您回复内容太短了！",
					Toast.LENGTH_SHORT).show();
		} else {
			isAvailable = true;
		}
		return isAvailable;
	}

	/**
	 * 提交回复
	 */
	public final void submitReply() {
		// The text is read before the guard, but it is used only when a new task starts.
		String repliesContent = contentEdit.getText().toString();
		// A tap is ignored while an earlier reply task is running; otherwise a fresh task is
		// created, since an AsyncTask runs only once.
		if (replyTask == null
				|| replyTask.getStatus() != AsyncTask.Status.RUNNING) {
			replyTask = new ReplyPostsTask(this);
			replyTask.setListener(new ReplyPostsTaskListener(this));
			// A BBCode url-tagged signature naming the device model and Android release follows a
			// newline, and the closing tag is added separately. replyContent therefore becomes the
			// typed text, then the signature, then "[/url]".
			String reContent = "\n [url=http://app.example/201112/download-detail-1105.html]"
					+ "来自于【型号:" + Build.MODEL + " " + "Android 版本"
					+ Build.VERSION.RELEASE + "】";
			String link = "[/url]";
			replyContent = repliesContent + reContent + link;
			replyTask.execute();
		}
	}

	/**
	 * 提交按钮事件监听器
	 */
	private View.OnClickListener footLeftListener = new ReplyPostsSubmitListener(this);

	/**
	 * 返回按钮事件监听器
	 */
	private View.OnClickListener footRightListener = new ReplyPostsFinishListener(this);
}
