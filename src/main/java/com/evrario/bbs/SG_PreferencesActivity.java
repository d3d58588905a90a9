/*
 * Preference screen built from R.xml.preferences that can lock itself to portrait and reacts to
 * setting changes. onResume registers the activity as the shared-preferences listener.
 * onSharedPreferenceChanged then switches the app-wide HttpRequester between a proxy and a direct
 * connection when the network type changes.
 */
package com.evrario.bbs;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.evrario.bbs.net.HttpRequester;
import com.evrario.bbs.ui.base.SG_Application;

/**
 * 应用设置
 * 
 */
public class SG_PreferencesActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SG_Application.prefs.getBoolean(
				"force_screen_orientation_portrait", false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The result is set to RESULT_OK up front, so the caller receives OK however the screen is
		// left.
		setResult(RESULT_OK);
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	/**
	 * 项点击事件处理响应函数
	 */
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	/**
	 * 设置项发生变化时，根据网络类型设置相应代理
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only the network_type key matters, compared ignoring case. A value equal to the cmwap
		// string sets a proxy; any other value, an empty one included, clears it.
		if (key.equalsIgnoreCase("network_type")) {
			HttpRequester httpRequest = SG_Application.instance.getHttpRequester();
			String net_type = sharedPreferences.getString("network_type", "");
			if (net_type.equalsIgnoreCase(this
					.getString(R.string.pref_network_type_cmwap))) {
				httpRequest.setProxy("10.0.0.172", "http");
			} else {
				httpRequest.clearProxy();
			}
		}
	}
}
