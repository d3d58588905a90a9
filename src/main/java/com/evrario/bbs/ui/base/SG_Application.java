/*
 * Sets up the whole app. onCreate publishes the instance, context, preferences, API client and
 * database manager as static fields that activities read, picks an HTTP proxy from the active
 * network's name, and tries an automatic login from saved credentials. These statics are set only
 * in onCreate, so nothing may read them before the application has been created. onTerminate
 * closes the database and shuts down the HTTP requester.
 */
package com.evrario.bbs.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.evrario.bbs.constants.NetworkTypes;
import com.evrario.bbs.db.DatabaseManager;
import com.evrario.bbs.net.BbsApi;
import com.evrario.bbs.net.HttpRequester;
import com.evrario.bbs.net.NetworkException;

public class SG_Application extends Application {
	public static SG_Application instance;
	public static Context appContext;
	public static SharedPreferences prefs;
	public static BbsApi apiClient;
	public static DatabaseManager dbHelper;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		instance = this;
		
		appContext = getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		/* Init APIClient Instance */
		apiClient = new BbsApi();
		
		dbHelper = DatabaseManager.getInstance(appContext);
		
		/* 设置论坛连接代理服务器 */
		ConnectivityManager connManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which leaves extraInfo null
		// so no proxy is set.
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		String extraInfo = null;
		if(networkInfo != null){
			// On Wi-Fi the type name is used, on other networks the extra info. It is lowercased
			// and matched by prefix against the APN constants.
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				//WIFI Network
				extraInfo = networkInfo.getTypeName();
            } else {
            	//NET Network
                extraInfo = networkInfo.getExtraInfo();
            }
		}
		
		if(extraInfo != null){
			String extraInfoStr = extraInfo.toLowerCase();
			if(extraInfoStr.startsWith(NetworkTypes.MOBILE_WAP_APN)){
				apiClient.getHttp().setProxy("10.0.0.172", "http");
			}
			else if(extraInfoStr.startsWith(NetworkTypes.UNICOM_WAP_APN)){
				apiClient.getHttp().setProxy("10.0.0.172", "http");
			}
			else if(extraInfoStr.startsWith(NetworkTypes.TELECOM_WAP_APN)){
				apiClient.getHttp().setProxy("10.0.0.200", "http");
			}
		}
		
		
		/* 设定自动登录 */
		String username = prefs.getString("username", "");
		String password = prefs.getString("password", "");
		boolean auto_login = prefs.getBoolean("pref_auto_login", false);
		// The login runs synchronously here. loggedIn keeps its earlier value when auto login is
		// off, and becomes false when BbsApi.isNonEmpty rejects the saved values or the login
		// throws NetworkException.
		if(auto_login == true){
			if(BbsApi.isNonEmpty(username, password)){
				try{
					apiClient.login(username, password);
					SG_BaseActivity.loggedIn = true;
				}
				catch(NetworkException ne){
					SG_BaseActivity.loggedIn = false;
				}
			}
			else{
				SG_BaseActivity.loggedIn = false;
			}
		}
	}
	
	/* Loads the forum index into the local database */
	public final void init() throws NetworkException {
		apiClient.loadForum();
	}

	public final HttpRequester getHttpRequester() {
		return apiClient.getHttp();
	}

	@Override
	public void onLowMemory(){
		super.onLowMemory();
	}
	
	@Override
	public void onTerminate(){
		dbHelper.close();
		// The requester is shut down only if present, while the database is closed without a
		// check.
		if(apiClient.getHttp() != null){
			apiClient.getHttp().shutdown();
		}
		Toast.makeText(this, "exit app", Toast.LENGTH_LONG).show();
		System.out.println("Exit");
		super.onTerminate();
	}
}
