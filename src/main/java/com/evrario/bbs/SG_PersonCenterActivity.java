/*
 * Shows a user's profile page. It resolves a user id, starts a background task to load profile
 * data, and fills labelled text views from the returned lines. It can then load an avatar image,
 * and it offers a sign action whose result is shown in a dialog. Each background task starts only
 * when its previous instance is not RUNNING, and each is registered with taskManager so onDestroy
 * can cancel them all. Results reach the screen through public methods such as showUserInfo,
 * setAvatarImage and showSignDialog, with progress and toast messages routed through the shared
 * TaskUiHandler.
 */
package com.evrario.bbs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.task.TaskManager;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import java.util.List;

public class SG_PersonCenterActivity extends SG_BaseActivity {
	private ImageView titleImage,avatarView;
	private TextView titleText,footbarLeftText, footbarRightText;
	private ImageButton backButton;
	private TextView creditsView,postsView,goldsView,popularView,usernameView,levelView,onlineView,lastOnlineView;
	/**
	 * Every task started here is added to this manager, so onDestroy can cancel all of them with a
	 * single call.
	 */
	protected TaskManager taskManager = new TaskManager();
	private UserInfoLoadTask userInfoTask;
	/**
	 * Id of the user whose profile is loaded; initPreferences and loadUserDetail each recompute it
	 * from preferences before starting their task.
	 */
	String userId;
	List userList;
	String[] userNames;
	/**
	 * Parallel arrays of lines read by showUserInfo, each line a label followed by its value; the
	 * loop reads indexes 0 to 10 of both.
	 */
	String[] infoLines, statLines;  
	/**
	 * Encoded image data that setAvatarImage decodes into the avatar view.
	 */
	byte[] avatarBytes;
	private AvatarLoadTask userDetailTask;
	private SignTask signStatusTask;
	private AlertDialog.Builder dialogBuilder ;    
	Dialog dialog;
	
	/**
	 * The click listeners are created once per activity, each given this activity, and are
	 * attached to their views in initPreferences.
	 */
	private View.OnClickListener myPostsListener = new PersonCenterMyPostsClickListener(this);
	
	private View.OnClickListener myThemeListener = new PersonCenterSendMessageClickListener(this);
	
	private View.OnClickListener myReplyListener = new PersonCenterMessageListClickListener(this);
	
	private View.OnClickListener footbarRightListener = new PersonCenterFinishClickListener(this);
	
	private View.OnClickListener footbarLeftListener = new PersonCenterCollectionClickListener(this);
	
	private View.OnClickListener signListener = new PersonCenterActionClickListener(this);
	
	private View.OnClickListener backListener = new PersonCenterSplashClickListener(this);
	
	private View.OnClickListener avatarListener = new PersonCenterRetryClickListener(this);
	
	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		
		// Views are looked up and wired only when the base class setup succeeds; otherwise the
		// method returns false without touching the layout.
		if (super.initPreferences(savedInstanceState)) {
			setContentView(R.layout.evrario_personcenter_layout);
			TextView lookMyPosts  = (TextView) findViewById(R.id.LookMyPosts);
			TextView lookMyThemes = (TextView) findViewById(R.id.LookMyTheme);
			TextView lookMyReply  = (TextView) findViewById(R.id.LookMyReply);
			TextView lookQiandao  = (TextView) findViewById(R.id.LookQianDao);
			this.titleImage = (ImageView) findViewById(R.id.topbar_title);
			this.titleText  = (TextView) findViewById(R.id.topbar_title_textview);
			this.backButton = (ImageButton) findViewById(R.id.btn_back_index);
			footbarLeftText = (TextView) findViewById(R.id.footbar_lptextview);
			footbarRightText = (TextView) findViewById(R.id.footbar_brtextview);
			footbarLeftText.setText(getString(R.string.footbar_myfavorite));
			titleImage.setImageResource(R.drawable.evrario_account_title_icon);
			titleText.setText(getString(R.string.footbar_person));
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);
			this.avatarView = (ImageView) findViewById(R.id.person_avatar);
			this.usernameView = (TextView) findViewById(R.id.person_username);
			this.levelView = (TextView)findViewById(R.id.person_level_data);
			this.creditsView = (TextView)findViewById(R.id.person_credits_data);
			this.postsView = (TextView)findViewById(R.id.person_posts_data);
			this.goldsView = (TextView) findViewById(R.id.person_golds_data);
			this.popularView = (TextView)findViewById(R.id.person_popular_data);	
			this.onlineView = (TextView)findViewById(R.id.person_online_data);
			this.lastOnlineView = (TextView)findViewById(R.id.person_lastonline_data);
			// Prefer the id stored under SG_UID; the base class's static userId is used both as
			// the preference default and as the fallback when the stored value is empty.
			this.userId = prefs.getString("SG_UID", SG_BaseActivity.userId);
			if (this.userId == null || this.userId.equals("")) {
				this.userId = SG_BaseActivity.userId;		
			}
			// With no id at all, only a toast is shown and no load task starts, but the click
			// listeners below are still attached.
			if (userId == null || userId.equals("")) {
				Toast.makeText(this, "\u672a\u68c0\u6d4b\u5230\u7528\u6237ID", Toast.LENGTH_SHORT).show();
			} else {
				// A new info task is created only when none exists or the last one is not RUNNING,
				// so running setup again during a load does not start a second request.
				if (this.userInfoTask == null || this.userInfoTask.getStatus() != AsyncTask.Status.RUNNING ) {
					this.userInfoTask = new UserInfoLoadTask(this);
					this.userInfoTask.setListener(new UserInfoListener(this));
					this.userInfoTask.execute();
					// Registered with taskManager so that cancelAll in onDestroy also covers this
					// task.
					this.taskManager.addListener(this.userInfoTask);
				}
			}
			this.avatarView.setOnClickListener(avatarListener);
			this.backButton.setOnClickListener(backListener);
			lookQiandao.setOnClickListener(signListener);
			footbarLeftText.setOnClickListener(footbarLeftListener);
			footbarRightText.setOnClickListener(footbarRightListener);
			lookMyReply.setOnClickListener(myReplyListener);
			lookMyThemes.setOnClickListener(myThemeListener);
			lookMyPosts.setOnClickListener(myPostsListener);	
			return true;
		}
		return false;
	}


	public final void showLoadingToast() {
		Toast.makeText(this, "\u6b63\u5728\u8bfb\u53d6\u4e2d", Toast.LENGTH_SHORT).show();
	}

	public final void showNetworkError() {
		TaskUiHandler.getInstance(this).showToast("\u83b7\u53d6\u7528\u6237\u6570\u636e\u5931\u8d25\uff0c\u53ef\u80fd\u7f51\u7edc\u4e0d\u7a33\u5b9a\u3002\u3002\u3002");
	}

	public final void showUserDataError() {
		TaskUiHandler.getInstance(this).showToast("\u83b7\u53d6\u7528\u6237\u6570\u636e\u5931\u8d25\uff0c\u53ef\u80fd\u7f51\u7edc\u4e0d\u7a33\u5b9a\u3002\u3002\u3002");
	}

	public final void showUserInfo() {
		// Dismisses any progress indicator TaskUiHandler is showing before the views are filled.
		TaskUiHandler.getInstance(this).dismiss();
		try {
			// Every label is checked on every line, so a matching label anywhere in the range sets
			// its view, and a later match overwrites an earlier one.
			int i = 0;
			// Each line starts with a label; the text after the label is the value shown.
			while (i <= 10) {
				usernameView.setText(this.userNames[0]);
				// indexOf finds the label anywhere in the line, but substring always drops a fixed
				// number of leading characters equal to the label length; a line made of this
				// three-character label followed by 5 shows 5.
				if (infoLines[i].indexOf("用户组") != -1) {
					levelView.setText(infoLines[i].substring(3, infoLines[i].length()));
				}
				if (infoLines[i].indexOf("在线时间") != -1) {				
				    onlineView.setText(infoLines[i].substring(4, infoLines[i].length()));
				}
				if (infoLines[i].indexOf("最后访问") != -1) {				
				    lastOnlineView.setText(infoLines[i].substring(4, infoLines[i].length()));
				}
				
				// Two-character labels drop two leading characters: a line made of the label
				// followed by 120 shows 120.
				if (statLines[i].indexOf("积分") != -1) {
					creditsView.setText(statLines[i].substring(2,  statLines[i].length()));				
				}
				
				if (statLines[i].indexOf("荣誉") != -1) {
					postsView.setText(statLines[i].substring(2,  statLines[i].length()));				
				}
				if (statLines[i].indexOf("金币") != -1) {
					goldsView.setText(statLines[i].substring(2,  statLines[i].length()));
				}
				// This label is three characters long, hence substring(3) rather than 2.
				if (statLines[i].indexOf("人气值") != -1) {	
					popularView.setText(statLines[i].substring(3,  statLines[i].length()));
				}
				i++;
			}
			// The avatar is requested only after the text fields are filled, and only when image
			// downloading is enabled.
			if (isDownloadImagesEnabled()) {
				loadUserDetail();
			}
		} catch (Exception e) {
			System.out.println("获取用户数据出错...");
		}
	}

	public final void setAvatarImage() {
		try {
			// decodeByteArray returns null rather than throwing for data it cannot decode, which
			// clears the image; a null array throws and reaches the toast in the catch.
			Bitmap bitmap = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
			avatarView.setImageBitmap(bitmap);
		} catch (Exception e) {
			Toast.makeText(this, "下载图片出错。。。", Toast.LENGTH_SHORT).show();
		}
	}

	public final void loadUserDetail() {
		// Resolves the id again with the same preference-then-static fallback as initPreferences,
		// so the avatar task sees the current value.
		this.userId = prefs.getString("SG_UID",
				SG_BaseActivity.userId);
		if (userId == null || userId.equals("")) {
			userId = SG_BaseActivity.userId;
		}
		if (userId == null || userId.equals("")) {
			Toast.makeText(this, "未检测到用户ID", Toast.LENGTH_SHORT).show();
		} else {
			// Same single-running-instance guard as the info task; a finished or cancelled earlier
			// task is simply replaced.
			if (userDetailTask == null
					|| userDetailTask.getStatus() != AsyncTask.Status.RUNNING) {
				userDetailTask = new AvatarLoadTask(this);
				userDetailTask.setListener(new AvatarLoadListener(this));
				userDetailTask.execute();
				taskManager.addListener(userDetailTask);
			}
		}
	}

	/**
	 * Starts the sign task unless one is already running, registering it so onDestroy can cancel
	 * it.
	 */
	public final void startSignStatusTask() {
		if (signStatusTask == null
				|| signStatusTask.getStatus() != AsyncTask.Status.RUNNING) {
			signStatusTask = new SignTask(this);
			signStatusTask.setListener(new SignListener(this));
			signStatusTask.execute();
			taskManager.addListener(signStatusTask);
		}
	}

	public final void showSignFailed() {
		TaskUiHandler.getInstance(this).showToast("签到失败了");
	}

	public final void showSigningIn() {
		TaskUiHandler.getInstance(this).showProgress("正在签到...");
	}

	public final void showMessage(String message) {
		TaskUiHandler.getInstance(this).showToast(message);
	}

	public final void showSignDialog(String signContent) {
		// Clears any TaskUiHandler progress before the dialog appears.
		TaskUiHandler.getInstance(this).dismiss();
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with a null parent because setView hands the layout to the dialog, which
		// supplies its own container.
		View layout = inflater.inflate(R.layout.evrario_dialog_sign, null);
		dialogBuilder = new AlertDialog.Builder(this);
		TextView title = (TextView) layout.findViewById(R.id.sign_title);
		title.setText(signContent);
		dialogBuilder.setView(layout);
		// show both builds and displays the dialog; the instance is kept in the dialog field, and
		// the thread started below is given this activity.
		dialog = dialogBuilder.show();
		dialog.setCanceledOnTouchOutside(true);
		new SplashDismissThread(this).start();
	}
	

	@Override
	protected void onDestroy() {
		System.gc();
		// Cancels every task registered through taskManager before the base class tears the
		// activity down.
		this.taskManager.cancelAll();	
		super.onDestroy();
	}
}
