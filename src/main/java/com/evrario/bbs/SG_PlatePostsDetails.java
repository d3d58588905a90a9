/*
 * Shows one forum thread as a pull-to-refresh list of floors and lets the user reply, open a
 * poster's profile or save the thread locally. initPreferences reads the link, title and forum
 * from the launching Intent, derives the thread id, wires views and listeners and starts the
 * first-page task. Later pages come from loadMorePosts, whose floor task shares postsList, page
 * and taskCallback with the first task. Every task started here is registered with requestManager,
 * so onDestroy can cancel them together. replyPost and addToFavorites forward formsHash, theme,
 * postsAuthor and userId, package-visible fields that this class reads but does not assign.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrario.bbs.adapter.PostListAdapter;
import com.evrario.bbs.dao.ForumDao;
import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.parse.ParserBase;
import com.evrario.bbs.task.TaskListener;
import com.evrario.bbs.task.TaskManager;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;
import com.evrario.bbs.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 * 
 */
public class SG_PlatePostsDetails extends SG_BaseActivity {

	private ImageView titleImage;
	private TextView titleText;
	private ImageButton backButton;
	protected TaskManager requestManager = new TaskManager();
	private int topBarIcon;
	private String childTitle;
	TextView themeText;
	private TextView postsTitleText;
	private Button collectionButton;
	private TextView footLeftText, footRightText;
	ListView listView;

	PostsDetailsFloorTask loadMoreTask;
	PostsDetailsFirstTask loadPostsTask;

	PostListAdapter postsAdapter;
	/**
	 * postsList is the list handed to postsAdapter, so its size is the floor count that
	 * loadMorePosts and onResume use for paging.
	 */
	List tempList = new ArrayList(), postsList = new ArrayList();

	private String postsId, forumId, postsTitle;
	String postsAuthor, formsHash, postsLink;
	int userId;
	/**
	 * Default theme label; it is what the header shows at startup, because initPreferences formats
	 * it right after starting the asynchronous load.
	 */
	String theme = "其他";
	/**
	 * This is a 1-based page counter. loadMorePosts raises it before starting the floor task, and
	 * onResume sets it to the number of full pages shown.
	 */
	public int page = 1;

	/**
	 * Custom Intent action for the reply screen; replyPost declares a local Intent with this same
	 * name, which shadows the field inside that block.
	 */
	private final String replyAction = "com.evrario.bbs.intent.action.replyposts";

	@Override
	/**
	 * 初始化
	 */
	protected final boolean initPreferences(Bundle savedInstanceState) {
		if (super.initPreferences(savedInstanceState)) {
			setContentView(R.layout.evrario_posts_details_layout);
			Intent startRequest = getIntent();
			topBarIcon = startRequest.getIntExtra("TopBar_icon",
					R.drawable.evrario_topbar_sgbase_title_icon);
			// get the child title
			childTitle = startRequest.getStringExtra("Child_PlateFrame_Title");
			postsLink = startRequest.getStringExtra("Posts_Links");
			postsTitle = startRequest.getStringExtra("Posts_Title");
			forumId = startRequest.getStringExtra("Forum_Id");

			// The thread id used for replies and favorites is parsed from the link extra rather
			// than passed on its own.
			postsId = ParserBase.extractTid(postsLink);

			titleImage = (ImageView) findViewById(R.id.topbar_title);
			titleText = (TextView) findViewById(R.id.topbar_title_textview);
			backButton = (ImageButton) findViewById(R.id.btn_back_index);

			themeText = (TextView) findViewById(R.id.posts_content_theme);
			postsTitleText = (TextView) findViewById(R.id.posts_content_title);
			collectionButton = (Button) findViewById(R.id.posts_content_collection);

			listView = (ListView) findViewById(R.id.posts_content_listview);
			footLeftText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);

			// Looks up the same view as collectionButton; the collection click listener is
			// attached through this local.
			Button btnCollection = (Button) findViewById(R.id.posts_content_collection);

			// Starts the first-page load before postsAdapter exists; execute returns at once and
			// the task continues in the background.
			loadPosts();
			((PullToRefreshListView) listView)
					.setOnRefreshListener(new PostsDetailsRefreshListener(this));

			titleImage.setImageResource(topBarIcon);
			titleText.setText(childTitle);
			titleText.setTextSize(22F);
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);

			footLeftText.setText(getString(R.string.bbs_repley_posts_title));
			footRightText.setText(getString(R.string.footbar_btnback));

			// The Posts_Details_Theme string is a format pattern, and theme fills its placeholder.
			String temp = String.format(
					getResources().getString(R.string.Posts_Details_Theme),
					theme);
			themeText.setText(temp);

			postsTitleText.setText(postsTitle);

			postsAdapter = new PostListAdapter(this, postsList);

			 // The footer is added before setAdapter, which ListView requires on Android versions
			 // before 4.4.
			 listView.addFooterView(getLayoutInflater().inflate(
					 R.layout.listview_more_layout, null));
			listView.setAdapter(postsAdapter);
			listView.setOnItemClickListener(this.itemClickListener);
			listView.setOnCreateContextMenuListener(contextMenuListener);
			listView.setOnItemLongClickListener(itemLongClickListener);

			footLeftText.setOnClickListener(this.footLeftListener);
			footRightText.setOnClickListener(this.footRightListener);
			backButton.setOnClickListener(backListener);
			btnCollection.setOnClickListener(collectionListener);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 显示处理帖子信息框
	 */
	public final void showLoadingDialog() {
		TaskUiHandler.getInstance(this).showProgress(
				getString(R.string.loading_moredata_status_running));
	}

	/**
	 * 隐藏处理帖子消息框
	 */
	public final void hideLoadingDialog() {
		TaskUiHandler.getInstance(this).dismiss();
	}

	/**
	 * 显示网络错误
	 */
	public final void showNetworkError() {
		TaskUiHandler.getInstance(this).showToast(
				getString(R.string.error_network_null_data));
	}

	/**
	 * Starts a first-page task unless one is still running; a finished task is replaced by a new
	 * instance because an AsyncTask can execute only once.
	 */
	public final void loadPosts() {
		if (loadPostsTask == null
				|| loadPostsTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadPostsTask = new PostsDetailsFirstTask(this);
			loadPostsTask.setListener(taskCallback);
			loadPostsTask.execute();
			requestManager.addListener(loadPostsTask);
		}
	}

	public final void loadMorePosts() {
		if (loadMoreTask == null
				|| loadMoreTask.getStatus() != AsyncTask.Status.RUNNING) {

			// Trace: with page 1 and 20 floors, 20 % 20 is 0, so page becomes 2 and a floor task
			// starts. With 15 floors, 15 % 20 is 15, so only the no-more-data toast appears. A
			// count that is not a multiple of page*20 is read as a short last page.
			if (postsList.size() % (page * 20) != 0) {

				Toast.makeText(this,
						getString(R.string.error_null_Moredata),
						Toast.LENGTH_SHORT).show();

			}
			else {
				page++;
				loadMoreTask = new PostsDetailsFloorTask(this);
				loadMoreTask.setListener(taskCallback);
				loadMoreTask.execute();
				requestManager.addListener(loadMoreTask);
			}

		}
	}

	/**
	 * Menu.FIRST opens the reply flow and Menu.FIRST + 2 opens the user center for userId. Any
	 * other id, Menu.FIRST + 1 included, does nothing, and true is returned in every case.
	 */
	@Override
	/**
	 * 上下文菜单
	 */
	public boolean onContextItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case android.view.Menu.FIRST:// 回复
			replyPost();
			break;

		case android.view.Menu.FIRST + 2:// 查看用户资料
			Intent startRequest = new Intent("com.evrario.bbs.intent.action.usercenter");
			startRequest.putExtra("User_ID", userId);
			startActivity(startRequest);
			break;
		}
		return true;
	}

	/**
	 * Drops the list reference, releases the pull-to-refresh view and cancels every registered
	 * task before the superclass teardown runs.
	 */
	@Override
	protected void onDestroy() {
		if (postsList != null) {
			postsList = null;
		}
		if (listView != null) {
			((PullToRefreshListView) listView).release();
		}
		requestManager.cancelAll();
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Every resume, including a return from the reply screen, pages on from the floors shown.
		page = Math.max(1, postsList.size() / 20);
		System.out.println("bbS details flush");
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The running flag is saved only while the first-page task is still executing.
		if (loadPostsTask != null
				&& loadPostsTask.getStatus() == AsyncTask.Status.RUNNING) {
			outState.putBoolean("running", true);
		}
	}

	/**
	 * 回复帖子
	 */
	public final void replyPost() {
		// Three gates apply in order. Not logged in shows the login popup. A running first-page
		// task shows the too-fast toast. An empty or single-space formsHash shows the
		// not-logged-in toast. Only when all three pass does the reply screen open.
		if (loggedIn) {
			if (loadPostsTask == null
					|| loadPostsTask.getStatus() != AsyncTask.Status.RUNNING) {
				if (formsHash.length() > 0 && !formsHash.equals(" ")) {
					Intent replyAction = new Intent(this.replyAction);
					replyAction.putExtra("Child_Title", childTitle);
					replyAction.putExtra("forum_id", forumId);
					replyAction.putExtra("posts_id", postsId);
					replyAction.putExtra("forms_hash", formsHash);
					replyAction.putExtra("posts_theme", theme);
					replyAction.putExtra("posts_title", postsTitle);
					startActivity(replyAction);
				} else {
					Toast.makeText(this, "您尚未登录，请返回上页登录!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "回复过快，请稍后再试...", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			showLoginPopup(this, listView);
		}
	}

	/**
	 * 收藏帖子
	 */
	public final void addToFavorites() {
		ForumDao forumDao = new ForumDao(this);

		try {

			PostsEntity post = new PostsEntity();

			post.setTid(postsId);
			post.setTheme(theme);
			post.setTitle(postsTitle);
			post.setModerator(postsAuthor);
			post.setLinks(postsLink);
			post.setPlate(childTitle);
			long isPost = forumDao.insertPost(post);

			// A -1 from insertPost is read as the thread being saved already; any exception while
			// building or inserting shows the failure toast instead.
			if (isPost == -1) {
				Toast.makeText(SG_PlatePostsDetails.this, "已经收藏过该帖子了..",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SG_PlatePostsDetails.this, "恭喜你,收藏成功拉..",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Toast.makeText(SG_PlatePostsDetails.this, "收藏失败,请稍后再试...",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Field initializers run at construction, so these listeners already exist when
	 * initPreferences attaches them.
	 */
	private View.OnClickListener backListener = new PostsDetailsSplashListener(this);

	private View.OnClickListener collectionListener = new PostsDetailsReloadListener(this);

	private View.OnClickListener footRightListener = new PostsDetailsFinishListener(this);

	/**
	 * 回复帖子事件监听
	 */
	private View.OnClickListener footLeftListener = new PostsDetailsLoadListener(this);

	/**
	 * 列表项单击事件监听
	 */
	private AdapterView.OnItemClickListener itemClickListener = new PostsDetailsScrollListener(this);

	/**
	 * 列表项弹出菜单事件监听
	 */
	private View.OnCreateContextMenuListener contextMenuListener = new PostsDetailsContextMenuListener(this);

	/**
	 * 列表项长按事件监听器
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new PostsDetailsItemLongClickListener(this);

	/**
	 * 任务回调
	 */
	private TaskListener taskCallback = new PostsDetailsTaskListener(this);
}
