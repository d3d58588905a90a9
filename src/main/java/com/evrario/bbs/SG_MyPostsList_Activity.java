/*
 * Lists one user's posts page by page and opens a tapped post. loadPosts fetches the first page
 * with MyPostsLoadTask, and loadMorePosts fetches later pages with MyPostsUserLoadTask. Both
 * report to the same loadCallback and are registered in the TaskManager so onDestroy can cancel
 * them. Paging rests on the static pageNumber and on pages of twenty posts. The screen reuses the
 * message-list layout and adds a load-more footer.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrario.bbs.adapter.MyPostsAdapter;
import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.task.TaskListener;
import com.evrario.bbs.task.TaskManager;
import com.evrario.bbs.task.TaskRegistry;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;
import com.evrario.bbs.widget.PullToRefreshListView;

import java.util.LinkedList;

public class SG_MyPostsList_Activity extends SG_BaseActivity {

	// 标题栏控件
	private ImageView titleIcon;
	private TextView titleText;
	private ImageButton backButton;

	private TextView footLeftText, footRightText;

	ListView postsList;

	MyPostsAdapter adapter;

	// 加载更多页码
	public static int pageNumber = 1;

	String userId;

	// 定义 Intent Action
	private final String postsAction = "com.evrario.bbs.intent.action.postsdetails";

	/**
	 * Rows shown by MyPostsAdapter; set to null on destroy.
	 */
	LinkedList posts = new LinkedList();
	/**
	 * Collects each started task so onDestroy can cancel all of them.
	 */
	protected TaskManager loader = new TaskManager();

	private AdapterView.OnItemClickListener itemClickListener = new MyPostsItemClickListener(this);

	// 任务异步相关
	MyPostsLoadTask loadTask;
	MyPostsUserLoadTask moreTask;

	public final void showLoadError() {

		TaskUiHandler.getInstance(this).showToast("加载失败，请检查网络");
	}

	public final void openPost(int position) {

		// 页面数据采集
		PostsEntity itemObject = (PostsEntity) adapter.getItem(position);
		// Only the link and title come from the row; the icon, frame title and forum id "1" are
		// fixed.
		Intent intent = new Intent(postsAction);
		// titlebar
		// 页面采集的数据包含的标题图片信息

		intent.putExtra("TopBar_icon",
				R.drawable.evrario_topbar_mypostslist_title_icon);
		// 短帖栏目的标题去来自本地
		intent.putExtra("Child_PlateFrame_Title", "帖子信息");
		// 链接地址，(字符串信息)
		intent.putExtra("Posts_Links", itemObject.getLinks());
		// 论坛id，(字符串信息)
		intent.putExtra("Forum_Id", "1");
		// 帖子标题，（字符串信息）
		intent.putExtra("Posts_Title", itemObject.getTitle());

		// 页面跳转
		startActivity(intent);

	}

	public final void showEmpty() {
		TaskUiHandler.getInstance(this).showToast("暂无数据");
	}

	public final void showLoadingMore() {
		TaskUiHandler.getInstance(this).showProgress("正在获取更多数据...请稍候");

	}

	public final void hideLoading() {
		TaskUiHandler.getInstance(this).dismiss();
	}

	// 获取首页帖子;
	public final void loadPosts() {
		// 检测任务是否进行
		if (loadTask == null
				|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			/* 任务没有进行，开始任务 */
			loadTask = new MyPostsLoadTask(this);
			// Both loaders share this callback; a new task is made per call because an AsyncTask
			// can execute only once.
			loadTask.setListener(loadCallback);
			loadTask.execute(new TaskRegistry[0]);
			// 将任务推进列表
			loader.addListener(loadTask);
		}
	}

	// 加更多首页帖子;
	public final void loadMorePosts() { 
		// 检测任务是否进行
		if (moreTask == null
				|| moreTask.getStatus() != AsyncTask.Status.RUNNING) { 
 
				// 已加载条数不是整页时不再请求，只给出提示
				if (posts.size() % (pageNumber * 20) != 0) {
					// Reached when the list is not a whole number of pages: with pageNumber 2, 37
					// posts give 37 % 40 = 37, so nothing is requested; 40 posts give 0, and page
					// 3 is fetched. An empty list also gives 0, so it still requests.
					showEmpty();

				} else {
					// 页码++
					pageNumber++;
					/* 任务没有进行，开始任务 */
					moreTask = new MyPostsUserLoadTask(this);
					// pageNumber is already raised when this task starts; the first-page callback
					// handles its result too.
					moreTask.setListener(loadCallback); 
					moreTask.execute(new TaskRegistry[0]);
					// 将任务推进列表
					loader.addListener(moreTask);

				} 
		}
	}

	/**
	 * Field initialisers run in order during construction, so this is set before initPreferences
	 * can start a load.
	 */
	private TaskListener loadCallback = new MyPostsTaskListener(this);

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		if (super.initPreferences(savedInstanceState)) {
			// 加载本页面的布局文件
			setContentView(R.layout.evrario_messagelist_layout);

			Intent tmp = getIntent();
			// 用户id，（字符串信息）
			userId = tmp.getStringExtra("myuserid");

			// 对本页面的窗口控件进行数据及监听绑定
			titleIcon = (ImageView) findViewById(R.id.topbar_title);
			titleText = (TextView) findViewById(R.id.topbar_title_textview);
			backButton = (ImageButton) findViewById(R.id.btn_back_index);			
			
			postsList = (ListView) findViewById(R.id.myposts_listview);
			footLeftText = (TextView) findViewById(R.id.footbar_lptextview);
			footRightText = (TextView) findViewById(R.id.footbar_brtextview);
					

			titleIcon
					.setImageResource(R.drawable.evrario_topbar_mypostslist_title_icon);
			titleText.setText(getString(R.string.bbs_evrario_mypostslist));

			// 设置字体
			titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			titleText.getPaint().setFakeBoldText(true);

			footLeftText.setText(getString(R.string.footbar_myfavorite));

			// 异步加载
			loadPosts();

			// 设置刷新事件监听
			PullToRefreshListView lv = (PullToRefreshListView) postsList;
			lv.setOnRefreshListener(new MyPostsRefreshListener(this));

			// 对帖子列表绑定适配器  
			adapter = new MyPostsAdapter(this, posts);  
			postsList.setAdapter(adapter);
			
			// 设置加载更多 注册到list view 上
			View loadMoreView = getLayoutInflater().inflate(
					R.layout.listview_more_layout, null);
			
			postsList.addFooterView(loadMoreView);

			postsList.setOnItemClickListener(itemClickListener);

			backButton.setOnClickListener(new MyPostsSplashClickListener(this));

			footLeftText.setOnClickListener(new MyPostsCollectionClickListener(this));

			footRightText.setOnClickListener(new MyPostsFinishClickListener(this));

			// 成功加载
			return true;
		}
		// 加载失败
		return false;
	}

	@Override
	protected void onDestroy() {
		// pageNumber is static and outlives this instance, so it is reset here or the next
		// instance would continue from the old page.
		posts = null;
		pageNumber = 1;

		if (postsList != null) {
			((PullToRefreshListView) postsList).release();
		}

		// Cancels every task added by loadPosts and loadMorePosts.
		loader.cancelAll();
		
		System.gc();  

		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	} 

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The running flag reflects only the first-page task, not the load-more task.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			outState.putBoolean("running", true);
		}

	}

}
