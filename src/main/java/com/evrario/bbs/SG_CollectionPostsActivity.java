/*
 * Shows the user's favourite posts and lets one be opened or deleted. Each resume empties the
 * favorites list behind the PostsAdapter and starts CollectionPostsLoadTask, whose callback ends
 * in onFavoritesLoaded or onFavoritesLoadFailed. The context menu's item 1 deletes the favourite
 * whose id is in selectedId through favoriteDao and then reloads. Tapping a row builds a
 * post-detail intent, looking up its link in the posts list.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.adapter.PostsAdapter;
import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.dao.ForumDao;
import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.task.TaskListener;
import com.evrario.bbs.task.TaskRegistry;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;
import com.evrario.bbs.widget.PullToRefreshListView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SG_CollectionPostsActivity extends SG_BaseActivity {

	private ImageView titleIcon;
	private TextView titleText;
	private ImageButton backButton;

	ListView postsList;

	PostsAdapter adapter;

	private TextView loginText, footRightText;

	/**
	 * The adapter is built on this same object, so reloads clear it in place rather than replace
	 * it; onDestroy sets it to null.
	 */
	LinkedList favorites = new LinkedList();

	private View.OnClickListener backListener = new CollectionPostsSplashListener(
			this);

	/**
	 * Id the delete menu item acts on; starts empty.
	 */
	String selectedId = "";

	private AdapterView.OnItemLongClickListener longClickListener = new CollectionPostsItemLongClickListener(
			this);

	private View.OnCreateContextMenuListener contextMenuListener = new CollectionPostsContextMenuListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new CollectionPostsItemClickListener(
			this);

	private View.OnClickListener loginListener = new CollectionPostsFooterClickListener(
			this);

	private View.OnClickListener footRightListener = new CollectionPostsCloseListener(
			this);

	ForumDao favoriteDao;

	/**
	 * Entities searched by findLink; must be non-null before a row is opened.
	 */
	List posts;

	private CollectionPostsLoadTask loadTask;

	private TaskListener loadListener = new CollectionPostsLoadCallback(
			this);

	// 加载结束：没有收藏时给出提示并关闭进度提示
	static void onFavoritesLoaded(SG_CollectionPostsActivity activity) {
		if (activity.favorites.size() == 0) {
			Toast.makeText(activity, "目前没有收藏帖子哦,赶快去收藏帖子吧..",
					Toast.LENGTH_SHORT).show();
		}
		// Progress is dismissed whether or not any favourite was found.
		TaskUiHandler.getInstance(activity).dismiss();
	}

	static void onFavoritesLoadFailed(SG_CollectionPostsActivity activity) {
		TaskUiHandler.getInstance(activity).showToast("加载失败");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only item id 1, the delete entry, does anything; every selection returns true, so the
		// menu event counts as handled.
		int itemId = item.getItemId();

		switch (itemId) {
		case 1:
			String postId = selectedId;
			try {
				// Exactly 1 counts as success; then the list is emptied and reloaded so the
				// removed row disappears. Any other result, or an exception from the store, only
				// shows an error toast and leaves the list as it is.
				if (favoriteDao.deleteFavorite(postId) == 1L) {

					Toast.makeText(this, "删除收藏帖子成功啦...", Toast.LENGTH_SHORT)
							.show();

					favorites.clear();
					loadFavorites();
				} else {
					Toast.makeText(this, "删除收藏帖子出错啦...", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "删除收藏帖子数据出错啦...", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;

		}
		return true;
	}

	/**
	 * Rows of this adapter are expected to be SG_PlatePostLists_DTO; another type would fail the
	 * cast.
	 */
	public final SG_PlatePostLists_DTO getPost(int position) {
		return (SG_PlatePostLists_DTO) adapter.getItem(position);
	}

	/**
	 * An AsyncTask can execute only once, so each load makes a new task. While one is RUNNING,
	 * further calls do nothing, which stops overlapping loads.
	 */
	public final void loadFavorites() {
		if (loadTask == null
				|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new CollectionPostsLoadTask(this);
			loadTask.setListener(loadListener);
			loadTask.execute(new TaskRegistry[0]);
		}
	}

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		// When the base setup fails, nothing is inflated or wired and false is returned.
		if (super.initPreferences(savedInstanceState)) {
			setContentView(R.layout.evrario_platepostlists_layout);

			// 对本页面的窗口控件进行数据及监听绑定
			titleIcon = (ImageView) findViewById(R.id.topbar_title);
			titleText = (TextView) findViewById(R.id.topbar_title_textview);
			backButton = (ImageButton) findViewById(R.id.btn_back_index);
			postsList = (ListView) findViewById(R.id.myposts_listview);
			loginText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);

			titleIcon
					.setImageResource(R.drawable.evrario_topbar_sgbase_title_icon);
			titleText.setText(getString(R.string.footbar_myfavorite));
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);
			loginText.setText(getString(R.string.footbar_btnlogin));
			footRightText.setText(getString(R.string.footbar_btnback));

			adapter = new PostsAdapter(this, favorites);
			postsList.setAdapter(adapter);

			// 设置刷新事件监听
			PullToRefreshListView refreshList = (PullToRefreshListView) postsList;
			refreshList.setOnRefreshListener(new CollectionPostsRefreshListener(this));

			postsList.setOnItemLongClickListener(longClickListener);
			postsList.setOnItemClickListener(itemClickListener);
			postsList.setOnCreateContextMenuListener(contextMenuListener);
			loginText.setOnClickListener(loginListener);
			footRightText.setOnClickListener(footRightListener);
			backButton.setOnClickListener(backListener);

			// 成功加载
			return true;
		}
		// 加载失败
		return false;
	}

	public final void openPost(int position) {

		Intent tmp = new Intent("com.evrario.bbs.intent.action.postsdetails");
		SG_PlatePostLists_DTO itemObject = getPost(position);

		tmp.putExtra("TopBar_icon", "");
		tmp.putExtra("Child_PlateFrame_Title", itemObject.getTime());
		// 链接地址，(字符串信息)
		tmp.putExtra("Posts_Links", findLink(itemObject.getFormHash()));
		// 论坛id，(字符串信息)
		tmp.putExtra("Forum_Id", itemObject.getTitle());
		// 帖子标题，（字符串信息）
		tmp.putExtra("Posts_Title", itemObject.getFormHash());

		startActivity(tmp);

	}

	/**
	 * Scans every entity and keeps the link of the last one whose title equals the argument;
	 * returns an empty string when none matches.
	 */
	private String findLink(String postTitle) {

		String links = "";

		Iterator iterator = posts.iterator();
		while (iterator.hasNext()) {
			PostsEntity entity = (PostsEntity) iterator.next();
			String title = entity.getTitle();
			if (title.equals(postTitle)) {

				links = entity.getLinks();
			}
		}

		return links;

	}

	@Override
	protected void onDestroy() {

		// Drops the list reference and releases the pull-to-refresh list before the base class
		// tears down.
		if (favorites != null) {
			favorites = null;
		}
		if (postsList != null) {
			((PullToRefreshListView) postsList).release();
		}
		System.gc();

		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {

		// Empties the shown list and starts a fresh load each time the screen returns; if a load
		// is still running, no new one starts.
		favorites.clear();
		loadFavorites();
		// 动态更改
		updateLoginText();

		super.onResume();
	}

	/**
	 * Same rule as the other screens: the label follows the static login flag, and the flag is
	 * returned.
	 */
	final boolean updateLoginText() {
		boolean loggedIn = false;
		if (SG_BaseActivity.loggedIn) {
			loginText.setText(getString(R.string.footbar_person));
			loggedIn = true;
		} else {
			loginText.setText(getString(R.string.footbar_btnlogin));
			loggedIn = false;
		}
		return loggedIn;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// The running flag is written only while the load task is in progress.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			outState.putBoolean("running", true);
		}

	}

}
