/*
 * Shows the sub-boards of one forum board, built from arrays in the launching intent, and opens
 * the post list of a tapped sub-board. initPreferences reads the extras, wraps each index in a
 * ListItem for the adapter, and wires the title bar, list and footer listeners. The footer's left
 * label follows the shared static login flag and is refreshed on each resume.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrario.bbs.adapter.ListItemAdapter;
import com.evrario.bbs.bean.ListItem;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SG_Child_Boards extends SG_BaseActivity {

	// 标题栏控件
	private ImageView titleIcon;
	private TextView titleText;
	private ImageButton backButton;
	// 主体内容部分
	ListView contentList;

	// 底栏控件
	private TextView loginText, footRightText;
	
	// 自定义数据
	private String plateTitle;
	private String[] itemTitles, itemEnTitles;
	private int[] itemImages;
	private int topBarIcon;

	// 主界面自适应内容变量
	private ListItemAdapter adapter;
	/**
	 * Raw list of ListItem objects, one per entry of itemTitles, handed to the adapter.
	 */
	private List items;
	
	// 定义 Intent Action
	private final String plateAction = "com.evrario.bbs.intent.action.platepostslists";

	private View.OnClickListener backListener = new ChildBoardsSplashListener(this)	, loginListener = new BoardsFootbarListener(this),
			footRightListener = new BoardsFinishListener(this);
	
	/**
	 * Sets the footer label to the footbar_person or footbar_btnlogin string from the shared
	 * static flag and returns that flag, so true means logged in.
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
	
	
	/**
	 * Starts the plate post-list action for the tapped row, passing on this screen's top bar icon
	 * and the row's title; position must be a valid adapter index.
	 */
	public final void openPlate(int position) {
		
		Intent theNextIntent = new Intent(plateAction);
		ListItem itemObject = (ListItem) adapter.getItem(position);		
		theNextIntent.putExtra("TopBar_icon", topBarIcon);
		theNextIntent.putExtra("Child_PlateTitle", itemObject.getTitle());
		startActivity(theNextIntent);

	}

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		
		if (super.initPreferences(savedInstanceState)) {
			
			// 加载本页面的布局文件
			setContentView(R.layout.evrario_child_plate_layout);

			Intent tmp = getIntent();
			// Falls back to the default title icon when the caller passed none.
			topBarIcon = tmp.getIntExtra("TopBar_icon",
					R.drawable.evrario_topbar_sgbase_title_icon);
			plateTitle = tmp.getStringExtra("PlateTitle");
			itemTitles = tmp.getStringArrayExtra("Plate_Items_title");
			itemImages = tmp.getIntArrayExtra("Plate_Items_images");
			itemEnTitles = tmp.getStringArrayExtra("Plate_Items_en_title");
			
			items = new ArrayList();
			// The title array's length sets the row count, so the Plate_Items_title extra must be
			// present; each ListItem gets all three arrays plus its own index.
			for (int i = 0; i < itemTitles.length; i++) {
				items.add(new ListItem(itemImages, itemTitles,itemEnTitles, i));
			}
			adapter = new ListItemAdapter(this, items);
			
			// 对本页面的窗口控件进行数据及监听绑定
			titleIcon = (ImageView) findViewById(R.id.topbar_title);
			titleText = (TextView) findViewById(R.id.topbar_title_textview);
			backButton = (ImageButton) findViewById(R.id.btn_back_index);
			contentList = (ListView) findViewById(R.id.listview_plate_content);
			loginText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);
			
			titleIcon.setImageResource(topBarIcon);
			titleText.setText(plateTitle);

			// 设置字体
			titleText.setTypeface(Typeface.DEFAULT_BOLD,Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);

			contentList.setAdapter(adapter);
			contentList
					.setOnItemClickListener(new ChildBoardsItemClickListener(this));
			backButton.setOnClickListener(backListener);
			loginText.setOnClickListener(loginListener);
			footRightText.setOnClickListener(footRightListener);
			
			
			// 成功加载
			return true;
		}
		// 加载失败
		return false;
		
	}
	
	/**
	 * Re-read on each resume because the static login flag can change while another screen is in
	 * front.
	 */
	@Override
	protected void onResume() {
		// 动态换绑，如果为 true 则已经登陆，显示登陆用户信息，否则只显示 登陆
		updateLoginText();
		super.onResume();
	}

}
