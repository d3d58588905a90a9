/*
 * Base activity for the forum screens. onCreate loads preferences and registers the activity with
 * ActivityManagerStack, and onDestroy unregisters it. Login state lives in static fields, so every
 * screen sees one logged-in flag. The login popup, wired to LoginClickListener and
 * CancelClickListener, starts SG_LoginResultActivity, whose reply arrives in onActivityResult. The
 * options menu handles logout, favourites, the personal centre, settings, about and exit.
 * initPreferences must run before any other method here uses prefs.
 */
package com.evrario.bbs.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evrario.bbs.R;
import com.evrario.bbs.SG_PreferencesActivity;
import com.evrario.bbs.net.BbsApi;

public class SG_BaseActivity extends Activity {
	
	/**
	 * Shared by all activities and by SG_Application's auto login; it is set from the login result
	 * and cleared on logout.
	 */
	public static boolean loggedIn = false;
	public static String userId;
	/**
	 * Filled from saved preferences when the popup opens, and overwritten by LoginClickListener on
	 * submit.
	 */
	String username;
	String password;
	private String uid;
	public SharedPreferences prefs;
    /**
     * Null until showLoginPopup runs; CancelClickListener and a successful login result both
     * dismiss it.
     */
    PopupWindow loginPopup = null;
	
    
    public static boolean isLoggedIn(){
    	return loggedIn;
    }
    
    public static BbsApi getApiClient(){
    	return SG_Application.apiClient;
    }
    
	/**
	 * Implicit intent actions; each must resolve to a declared activity, or startActivity throws
	 * ActivityNotFoundException.
	 */
	public final String personCenterAction = "com.evrario.bbs.intent.action.personcenter";
	public final String userCenterAction = "com.evrario.bbs.intent.action.usercenter";
	public final String clearSplashAction = "com.google.app.splashy.CLEARSPLASH";
	public final String aboutAction = "com.evrario.bbs.intent.action.aboutintent";
	public final String collectionPostsAction = "com.evrario.bbs.intent.action.collectionposts";
	public final String viewMessageAction = "com.evrario.bbs.intent.action.viewmessage";
	public final String sendMessageAction = "com.evrario.bbs.intent.action.sendmessage";
	public final String messageListAction = "com.evrario.bbs.intent.action.messagelist";
	public final String myPostsListAction = "com.evrario.bbs.intent.action.mypostslist";
	
	/* Display Login PopupWindow */
    public final void showLoginPopup(Context context, View parent){
    	final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.evrario_login_popupwindow,null, false);
        this.loginPopup = new  PopupWindow(layout);
        loginPopup.setFocusable(true);
        loginPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        loginPopup.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        loginPopup.setOutsideTouchable(false);
        
        EditText usernameEditText = (EditText) layout.findViewById(R.id.username_edit);
        username = usernameEditText.getText().toString();
        EditText passwordEditText = (EditText) layout.findViewById(R.id.password_edit); 
        password = passwordEditText.getText().toString();
        CheckBox rememberPasswordCheckBox = (CheckBox) layout.findViewById(R.id.login_chbremenberpwd);//remember
        // The values just read from the freshly inflated fields are replaced by the saved
        // credentials (empty strings when none are stored), which then prefill the form.
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        uid = prefs.getString("SG_UID", "");
        rememberPasswordCheckBox.setChecked(true);
        usernameEditText.setText(username);
        passwordEditText.setText(password);
        
        Button okBtn = (Button) layout.findViewById(R.id.BtnOK);
		okBtn.setOnClickListener(new LoginClickListener(this, usernameEditText, passwordEditText, rememberPasswordCheckBox, context));
		Button cancelBtn = (Button) layout.findViewById(R.id.BtnCancel);
		cancelBtn.setOnClickListener(new CancelClickListener(this));
        // Shown centred over the given parent; the popup is focusable so its edit fields can take
        // keyboard input.
        loginPopup.showAtLocation(parent,Gravity.CENTER,0,0);
    }
	
    /* Save Login Information to the shared preferences */
	public final void saveLoginInfo(String uid_, String username_, String password_){
		// Logout passes empty strings here, so the keys are overwritten rather than removed;
		// commit writes synchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("SG_UID", uid_);
		editor.putString("username", username_);
		editor.putString("password", password_);
		editor.commit();
	}
	
	/* Init SharedPreferences */
	protected boolean initPreferences(final Bundle savedInstanceState){
		/* 启动竖屏模式 */
		if(SG_Application.prefs.getBoolean("force_screen_orientation_portrait", false)){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		/* 初始化共享参数值 */
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		prefs = SG_Application.prefs;
		return true;
	}
    
	@Override
	public Context getApplicationContext(){
		// Returns the context stored by SG_Application instead of asking the framework.
		return SG_Application.appContext;
	}
	
	public final boolean isOnline(){
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Online means there is an active network that reports itself connected; no active network
		// counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	public final boolean isDownloadImagesEnabled(){
		// Image downloading defaults to enabled when the preference has never been set.
		return prefs.getBoolean("pref_downloading_images", true);
	}
    
	/* 退出程序 */
	public final void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new ExitConfirmListener(this));
		builder.setNegativeButton("取消", new ExitCancelListener(this));
		builder.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		// Request code 1 comes from the settings screen started in onOptionsItemSelected, and -1
		// equals Activity.RESULT_OK; only the orientation setting is reapplied here.
		if(requestCode == 1 && resultCode == -1){
			/* update the configuration */
			boolean download_software = prefs.getBoolean("check_update_software", false);
			boolean isProtraitScreen = prefs.getBoolean("force_screen_orientation_portrait", false);
			if(isProtraitScreen){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
		}
		else if(requestCode == 0 && resultCode == 2){
			/* nothing to do for this result */
		}
		else if(requestCode == 3 && resultCode == -1){
			System.out.println("Login Is OK");
			/* Login Result From SG_LoginResultActivity */
			SG_BaseActivity.loggedIn = intent.getBooleanExtra("loginstatus", false);
			SG_BaseActivity.userId = intent.getStringExtra("userid");
			if(SG_BaseActivity.loggedIn){
				Toast.makeText(getApplicationContext(), "恭喜，登录成功", Toast.LENGTH_SHORT).show();
				loginPopup.dismiss();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initPreferences(savedInstanceState);
		ActivityManagerStack.getInstance().push(this);
    }

	@Override
	protected void onDestroy(){
		ActivityManagerStack.remove(this);
		super.onDestroy();
	}
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.app_main_menu, menu);
        return true;
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem mitem) {
        switch(mitem.getItemId()){
        	case R.id.logoutMenuItem:
        		// Logout clears the saved credentials, removes WebView cookies and resets the HTTP
        		// requester's context.
        		if(loggedIn){
        			loggedIn = false;
        			//已经登录
					saveLoginInfo("", "", "");
					//清除一些数据
					CookieSyncManager.createInstance(getApplicationContext()); 
			    	CookieManager cookieManager = CookieManager.getInstance();
			    	cookieManager.removeAllCookie();
			    	cookieManager.removeAllCookie();
					CookieSyncManager.getInstance().sync(); 
					
					SG_Application.apiClient.getHttp().resetContext();
					System.out.println("注销登录");
        		}
        		else{
        			//没有登录
					Toast.makeText(getApplicationContext(), getString(R.string.check_login_status_logout), Toast.LENGTH_SHORT).show();
        		}
        		break;
	        case R.id.favoriteMenuItem:
	        	startActivity(new Intent(collectionPostsAction));
	        	break;
        	case R.id.personcenterMenuItem:
        		// The personal centre needs a login; without one only a toast is shown.
        		if(loggedIn){
        			startActivity(new Intent(personCenterAction));
        		}
        		else{
        			/* 还没有登录呢 */
        			Toast.makeText(getApplicationContext(), getString(R.string.check_login_status), Toast.LENGTH_SHORT).show();
        		}
        		break;
	        case R.id.configMenuItem:
	        	Intent i = new Intent().setClass(this, SG_PreferencesActivity.class);
	        	// Request code 1 routes the settings result to the orientation update in
	        	// onActivityResult.
	        	startActivityForResult(i, 1);
	        	break;
	        case R.id.aboutMenuItem:
	        	System.out.println("关于");
	        	startActivity(new Intent(aboutAction));
	        	break;
	        case R.id.exitMenuItem:
	        	showExitDialog();
	        	break;
        }
        // Returns false after every case, handled or not, which lets normal menu processing
        // continue.
        return false;
    }
}
