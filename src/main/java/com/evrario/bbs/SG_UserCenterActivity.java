/*
 * Shows another user's profile page. initPreferences inflates the layout, binds the views, starts
 * the user-info task and attaches the click listeners. showUserData copies the userNames,
 * infoLines and statLines arrays into the labelled views, so those arrays must be filled before it
 * runs, and then starts the avatar download when online. showAvatar decodes avatarBytes into the
 * avatar view. Both background loads use the same not-already-running guard and are handed to
 * taskManager, whose cancelAll runs in onDestroy.
 */
package com.evrario.bbs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.task.TaskManager;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import java.util.List;

/** 展示普通用户主页 **/
public class SG_UserCenterActivity extends SG_BaseActivity {
	
	// 声明用户名对象
	private TextView 	usernameView;

	// 声明头像对象
	private ImageView 	avatarView;

	// 声明用户等级对象
	private TextView 	levelView;

	// 声明用户积分对象
	private TextView 	creditsView;

	// 声明用户发帖数对象
	private TextView 	postsView;

	// 声明用户金钱对象
	private TextView 	goldsView;

	// 声明用户人气值对象
	private TextView 	popularView;

	// 声明在线时间对象
	private TextView 	onlineView;

	// 声明最近在线时间对象
	private TextView 	lastOnlineView;

	// 顶部图标
	private ImageView 	topbarIcon;

	// 顶部文本
	private TextView 	topbarTitle;

	// 声明返回上一页对象
	private ImageButton backButton;

	// 声明底部左边按钮
	private TextView 	footLeftView;

	// 声明底部右边按钮
	private TextView 	footRightView;

	// 底部右边按钮的监听器对象
	private View.OnClickListener footRightListener = new UserCenterCloseListener(this);

	// 底部左边按钮的监听器对象
	private View.OnClickListener footLeftListener = new UserCenterCollectionListener(this);

	// 未绑定到控件的监听器对象
	private View.OnClickListener extraListener = new UserCenterNoopListener(this);

	// 返回按钮的监听器对象
	private View.OnClickListener backListener = new UserCenterSplashListener(this);

	// 点击头像的监听器对象
	private View.OnClickListener avatarListener = new UserCenterRefreshListener(this);	
	
	// 声明用户Uid
	String userId;

	// 声明用户名称
	String userNames[];

	// 声明用户信息列表
	String infoLines[];

	// 声明更多信息列表
	String statLines[];

	// 声明一个集合用于保存用户信息
	List extraList;

	// 声明一个二进制流数据，即用户头像信息
	byte avatarBytes[];	

	// 任务管理
	protected TaskManager taskManager = new TaskManager();

	// 声明加载用户信息的任务对象
	private UserCenterInfoLoadTask userInfoTask;

	// 声明获取头像任务对象
	private AvatarDownloadTask avatarTask;
    
	@Override
	protected boolean initPreferences(Bundle savedInstanceState) {
		// Views are set up only when base initialization succeeds; otherwise false is returned and
		// nothing here is touched.
		if (super.initPreferences(savedInstanceState)) {
			setContentView(R.layout.evrario_usercenter_layout);// UI样式布局文件
			// getIntExtra falls back to 1, so a missing User_ID extra yields the id "1" rather
			// than null or empty.
			userId = String.valueOf(getIntent().getIntExtra("User_ID", 1));
			topbarIcon = (ImageView) findViewById(R.id.topbar_title); //图标
			topbarTitle = (TextView) findViewById(R.id.topbar_title_textview);// 标题
			backButton = (ImageButton) findViewById(R.id.btn_back_index); //返回上一页

			// 实例化底部栏"我的收藏"对象
			footLeftView = (TextView) findViewById(R.id.footbar_lptextview);// 底部-我的收藏
			footRightView = (TextView) findViewById(R.id.footbar_brtextview);// 底部右边按钮

			footLeftView.setText(getString(R.string.footbar_myfavorite));
			topbarIcon.setImageResource(R.drawable.evrario_account_title_icon);
			topbarTitle.setText(getString(R.string.bbs_usercenter_title));
			topbarTitle.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			topbarTitle.getPaint().setFakeBoldText(true);
			
			// 依次实例化各个对象,即定义完全对用户主页的UI
			avatarView = (ImageView) findViewById(R.id.person_avatar);

			usernameView = (TextView) findViewById(R.id.person_username);

			levelView = (TextView) findViewById(R.id.person_level_data);

			creditsView = (TextView) findViewById(R.id.person_credits_data);

			postsView = (TextView) findViewById(R.id.person_posts_data);

			goldsView = (TextView) findViewById(R.id.person_golds_data);

			popularView = (TextView) findViewById(R.id.person_popular_data);

			onlineView = (TextView) findViewById(R.id.person_online_data);

			lastOnlineView = (TextView) findViewById(R.id.person_lastonline_data);
			
			if (null == userId || "".equals(userId)) {
				Toast.makeText(SG_UserCenterActivity.this, "未检测到用户ID",
						Toast.LENGTH_SHORT).show();
			} else {
				// A task is created only when none exists or the previous one is not RUNNING, so
				// repeated setup during a load starts nothing. Each start uses a fresh instance.
				if (userInfoTask == null
						|| userInfoTask.getStatus() != AsyncTask.Status.RUNNING) {
					userInfoTask = new UserCenterInfoLoadTask(this);
					userInfoTask.setListener(new UserInfoLoadCallback(this));
					userInfoTask.execute();
					taskManager.addListener(userInfoTask);
				}
			}

			//监听
			avatarView.setOnClickListener(avatarListener);
			backButton.setOnClickListener(backListener);
			footLeftView.setOnClickListener(footLeftListener);
			footRightView.setOnClickListener(footRightListener);

			return true;
		}
		return false;
	}

	/**
	 * showLoadError and showNetworkError show the same failure toast through the shared task UI
	 * handler.
	 */
	public void showLoadError() {
		TaskUiHandler.getInstance(this).showToast("获取用户数据失败，可能网络不稳定。。。");
	}

	public void showLoadingToast() {
		Toast.makeText(this, "正在读取中", Toast.LENGTH_SHORT).show();
	}

	public void showNetworkError() {
		TaskUiHandler.getInstance(this).showToast("获取用户数据失败，可能网络不稳定。。。");
		
	}

	// 显示用户信息
	public void showUserData() {
		TaskUiHandler.getInstance(this).dismiss();
		try {
			// Scans indexes 0 to 10 of both arrays. An array shorter than 11 entries throws, the
			// catch below swallows it, and the avatar load after the loop is then skipped.
			for (int i = 0; i <= 10; i++) {
				usernameView.setText(userNames[0]);// 用户名显示

				// The substring start equals the label length, 3 here, so the label is matched
				// anywhere in the line but removed from its start.
				if (infoLines[i].indexOf("用户组") != -1)// 用户组
					levelView.setText(infoLines[i].substring(3, infoLines[i]
							.length()));

				if (infoLines[i].indexOf("在线时间") != -1)// 在线时间
					onlineView.setText(infoLines[i].substring(4, infoLines[i]
							.length()));

				if (infoLines[i].indexOf("最后访问") != -1)// 最后访问
					lastOnlineView.setText(infoLines[i].substring(4, infoLines[i]
							.length()));

				// Two-character labels drop two characters; for example, "积分120" shows "120".
				if (statLines[i].indexOf("积分") != -1)// 积分
					creditsView.setText(statLines[i].substring(2, statLines[i]
							.length()));

				if (statLines[i].indexOf("荣誉") != -1)// 荣誉
					postsView.setText(statLines[i].substring(2, statLines[i]
							.length()));

				if (statLines[i].indexOf("金币") != -1)// 金币
					goldsView.setText(statLines[i].substring(2, statLines[i]
							.length()));

				if (statLines[i].indexOf("人气值") != -1)// 人气值
					popularView.setText(statLines[i].substring(3, statLines[i]
							.length()));
			}
			
			// The avatar is fetched only when online and only after all text fields are set.
			if (isOnline()) {
				loadAvatar();
			}
		} catch (Exception e) {
			System.out.println("获取用户数据出错...");
		}
	}

	// 绑定头像
	public void showAvatar() {

		Bitmap mBmp;
		try {

			// A null avatarBytes throws on .length and ends in the toast below. Data that
			// BitmapFactory cannot decode yields null instead, which setImageBitmap accepts
			// without a toast.
			mBmp = BitmapFactory.decodeByteArray(avatarBytes, 0,
					avatarBytes.length);

			avatarView.setImageBitmap(mBmp);

		} catch (Exception e) {

			Toast.makeText(SG_UserCenterActivity.this, "下载图片出错。。。",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void loadAvatar() {
		// Uses the same id check and not-already-running guard as the info load, and also
		// registers the task with taskManager.
		if (null == userId || "".equals(userId)) {
			Toast.makeText(SG_UserCenterActivity.this, "未检测到用户ID",
					Toast.LENGTH_SHORT).show();
		} else {
			if (avatarTask == null
					|| avatarTask.getStatus() != AsyncTask.Status.RUNNING) {
				avatarTask = new AvatarDownloadTask(this);
				avatarTask.setListener(new AvatarLoadCallback(this));
				avatarTask.execute();
				taskManager.addListener(avatarTask);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Requests garbage collection, then cancels the registered tasks before the base class
		// tears down.
		System.gc();
		taskManager.cancelAll();
		super.onDestroy();
	}

}
