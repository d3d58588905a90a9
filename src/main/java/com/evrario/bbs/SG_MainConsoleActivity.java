/*
 * Shows the home grid of forum boards and opens the board a user taps. initPreferences builds ten
 * ForumBoard objects from resources, shows them in a three-column GridView and wires the footer
 * labels. openPlate passes the tapped board's icon, name and item arrays under the extra keys that
 * SG_Child_Boards reads.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evrario.bbs.adapter.GridAdapter;
import com.evrario.bbs.bean.ForumBoard;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SG_MainConsoleActivity extends SG_BaseActivity {

	TextView loginText, backText;

	GridView gridView;

	/**
	 * Ten boards, indexed 0 to 9 by the loop in initPreferences.
	 */
	private List plates;

	private GridAdapter adapter;

	
	// 定义 Intent Action
	private final String plateAction = "com.evrario.bbs.intent.action.plates";

	private View.OnClickListener loginListener = new MainConsoleFooterClickListener(this), backListener = new MainConsoleCollectionListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new MainConsoleItemClickListener(this);

	/**
	 * The footer label follows the shared static login flag, and the flag is returned; onResume
	 * calls this so a login made on another screen shows on return.
	 */
	final boolean updateLoginText()
	{
		boolean f=false;
		if(SG_BaseActivity.loggedIn)
		{
			loginText.setText(getString(R.string.footbar_person));
			f=true;
		}
		else
		{
			loginText.setText(getString(R.string.footbar_btnlogin));
			f=false;
		}
		return f;
	}

	// 打开事件
	public final void openPlate(int position) {

		Intent theNextIntent = new Intent(plateAction);
		ForumBoard itemObject = (ForumBoard) adapter.getItem(position);
		theNextIntent.putExtra("TopBar_icon", itemObject.getTitleIcon());
		theNextIntent.putExtra("PlateTitle", itemObject.getNickname());
		theNextIntent.putExtra("Plate_Items_title",itemObject.getCategoryNames(position));
		theNextIntent.putExtra("Plate_Items_images",itemObject.getIconSet(position));
		theNextIntent.putExtra("Plate_Items_en_title",itemObject.getEnglishNames(position));

		startActivity(theNextIntent);

	}

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		if (super.initPreferences(savedInstanceState)) {
			// 加载本页面的布局文件
			setContentView(R.layout.evrario_main_console);

			plates = new ArrayList(); 
			for (int i = 0; i < 10; i++) {
				plates.add(new ForumBoard(getResources(), i));
			}

			// 得到控件
			gridView = (GridView) findViewById(R.id.gridview_main_content);
			// 获取屏幕宽度
			int i = getWindowManager().getDefaultDisplay().getWidth();
			// 设置 grid view 的宽度
			gridView.setColumnWidth(i / 3);
			// 设置列数
			gridView.setNumColumns(3);
			// 设置adapter
			adapter = new GridAdapter(this, plates);
			// Columns are a third of the display width, set just above; e.g. a 1080 px display
			// gives 360 px columns, and integer division drops any remainder.
			gridView.setAdapter(adapter);
			// 添加事件侦听器
			gridView.setOnItemClickListener(itemClickListener);
			loginText = (TextView) findViewById(R.id.footbar_lptextview);
			backText = (TextView) findViewById(R.id.footbar_brtextview);
			// The right footer label is used as the favourites entry on this screen.
			backText.setText(getString(R.string.footbar_myfavorite));
			// 对本页面的窗口控件进行数据及监听绑定

			loginText.setOnClickListener(loginListener);
			backText.setOnClickListener(backListener);

			// 成功加载
			return true;
		}
		// 加载失败
		return false;
	}

	@Override
	protected void onResume() { 
				
		// 动态换绑，如果为 true 则已经登陆，显示登陆用户信息，否则只显示 登陆
		updateLoginText();
		super.onResume();
	}

	// 按键侦听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press opens the exit dialog; repeats while the key is
		// held are skipped. false is returned for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();

		}
		return false;
	}

}
