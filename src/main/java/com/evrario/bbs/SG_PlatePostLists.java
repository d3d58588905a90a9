/*
 * Lists the posts of one forum board named by the launching intent. It resolves the board's link
 * and fid, loads the first page in the background, supports pull-to-refresh and loading further
 * pages, and opens post-detail or post-sending screens through implicit intent actions. Both
 * page-load tasks report to one shared TaskListener and the adapter displays the postItems list; a
 * single-running-instance guard keeps each task kind from overlapping, and taskManager cancels
 * them in onDestroy. The static pageIndex is shared by all instances and is reset to 1 only when
 * an activity is destroyed.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrario.bbs.adapter.PostsAdapter;
import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.dao.ForumDao;
import com.evrario.bbs.parse.ParserBase;
import com.evrario.bbs.task.TaskListener;
import com.evrario.bbs.task.TaskManager;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;
import com.evrario.bbs.widget.PullToRefreshListView;

import java.util.LinkedList;
import java.util.List;

public class SG_PlatePostLists extends SG_BaseActivity {
	private final String actionPostDetails = "com.evrario.bbs.intent.action.postsdetails";
	private final String actionSendPosts = "com.evrario.bbs.intent.action.sendposts";
	/**
	 * Static, so its value carries over between instances until onDestroy resets it; loadNextPage
	 * raises it before each load-more task.
	 */
	public static int pageIndex = 1;
	/**
	 * The same list object the adapter is built on; findPostLink scans it by title.
	 */
	LinkedList postItems = new LinkedList<>();
	ListView postsListView;
	/**
	 * forumHash and postTime are passed unchanged to the send-posts screen by openSendPosts.
	 */
	String forumHash;
	String postTime;
	private int topBarIcon;
	private String plateTitle;   //论坛版块的具体名称
	String forumId;
	String requestUrl;
	List postList;
	
	/**
	 * Parallel arrays forwarded together; openSendPosts adds them only when typeNames is
	 * non-empty.
	 */
	public String[] typeNames;
	public String[] typeIds;

	PostsAdapter adapter;
	private TextView titleText, footbarLeftText, footbarRightText;
	private ImageView titleImage;
	private ImageButton backButton;
	
	private View.OnClickListener backListener = new PostListsSplashListener(this);
	
	private View.OnClickListener footbarLeftListener = new PostListsLoginListener(this);
	
	private View.OnClickListener footbarRightListener = new PostListsFinishListener(this);
	
	
	/**
	 * One listener instance receives results from both the first-page and the load-more tasks.
	 */
	private TaskListener loadCallback = new PostListsTaskListener(this);
	
	PostListsLoadTask loadMoreTask;
	PostListsLoadAllTask firstPageTask;
	private PostListsOptionsTask  loginCheckTask;

	public final void showLoadingMore() {
		TaskUiHandler.getInstance(this).showProgress("正在获取更多数据...请稍候");
	}

	public final void showPostParamsLoading() {
		TaskUiHandler.getInstance(this).showProgress("正在获取发帖必备参数...请稍候");		
	}


	
    public final void openPostDetails(int position) {
		Intent postDetailsIntent = new Intent(actionPostDetails);
		// The item is taken from the adapter by click position, and its title is then used to look
		// up the link in postItems.
		SG_PlatePostLists_DTO	postItems = (SG_PlatePostLists_DTO) adapter.getItem(position);
		postDetailsIntent.putExtra("TopBar_icon", topBarIcon);
		postDetailsIntent.putExtra("Child_PlateFrame_Title", plateTitle);
		postDetailsIntent.putExtra("Posts_Links", findPostLink(postItems.getTitle()));
		postDetailsIntent.putExtra("Forum_Id", forumId);
		postDetailsIntent.putExtra("Posts_Title", postItems.getTitle());
		SG_PlatePostLists.this.startActivity(postDetailsIntent);
    }

	


	private AdapterView.OnItemClickListener itemClickListener = new PostListsItemClickListener(this);
    protected TaskManager taskManager = new TaskManager();



    /**
     * Scans every item and keeps the link of the last one whose title equals the given title, so
     * with duplicate titles the later item wins; returns an empty string when nothing matches.
     */
    private String findPostLink(String title) {
    	String postLinks = "";
		for (SG_PlatePostLists_DTO postDto : (LinkedList<SG_PlatePostLists_DTO>) postItems) {
			if(postDto.getTitle().equals(title)) {
				postLinks = postDto.getLink(); 
			}
		}
    	return postLinks;
    }


	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		if (super.initPreferences(savedInstanceState)) {
			setContentView(R.layout.evrario_platepostlists_layout);
			Intent topBarIntent = this.getIntent();
			// Falls back to the default title icon when the intent carries none; the plate title
			// has no default and may be null.
			this.topBarIcon = topBarIntent.getIntExtra("TopBar_icon", R.drawable.evrario_topbar_sgbase_title_icon);
			this.plateTitle = topBarIntent.getStringExtra("Child_PlateTitle");
			this.titleImage = (ImageView) findViewById(R.id.topbar_title);
			this.titleText = (TextView)findViewById(R.id.topbar_title_textview);
			this.backButton = (ImageButton) findViewById(R.id.btn_back_index);
			this.postsListView = (ListView) findViewById(R.id.myposts_listview);
			this.footbarLeftText = (TextView) findViewById(R.id.footbar_lptextview);
			this.footbarRightText = (TextView) findViewById(R.id.footbar_brtextview);
			this.titleImage.setImageResource(this.topBarIcon);
			this.titleText.setText(plateTitle);
			this.titleText.setTextSize(22);
			this.titleText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			this.titleText.getPaint().setFakeBoldText(true);
			this.footbarLeftText.setText(getString(R.string.bbs_send_posts_footbar));
			// The first-page load starts before the adapter exists; the adapter below is built on
			// the same postItems list.
			loadFirstPage();
			((PullToRefreshListView) postsListView).setOnRefreshListener(new PostListsRefreshListener(this));
			adapter = new PostsAdapter(this, postItems);
			LayoutInflater inflater = getLayoutInflater();
			// The footer is added before setAdapter, which ListView requires on platform versions
			// before KitKat.
			View view = inflater.inflate(R.layout.listview_more_layout, null);
			postsListView.addFooterView(view);
			postsListView.setAdapter(adapter);
			postsListView.setOnItemClickListener(itemClickListener);
			backButton.setOnClickListener(backListener);
			footbarLeftText.setOnClickListener(footbarLeftListener);
			footbarRightText.setOnClickListener(footbarRightListener);
			return true;
		} else {
			return false;
		}
	}

	public final void showLoadFailed() {
		TaskUiHandler.getInstance(this).showToast("加载失败，请检查网络");
	}
	
	public final void hideLoading() {
        TaskUiHandler.getInstance(this).dismiss();		
	}
	

	public final void showNoData() {
		TaskUiHandler.getInstance(this).showToast("暂无数据");		
	}
    public final void loadFirstPage() {
        ForumDao dao = new ForumDao(this);
		// The board link and fid are recomputed only when no first-page task is running; the DAO
		// looks up the link by the plate title, and the fid is extracted from that link.
		if (firstPageTask == null || firstPageTask.getStatus() != AsyncTask.Status.RUNNING) {
        	requestUrl = dao.getForumLink(plateTitle);
        	forumId  = ParserBase.extractFid(requestUrl);
			firstPageTask = new PostListsLoadAllTask(this);
			firstPageTask.setListener(loadCallback);
			firstPageTask.execute();
			this.taskManager.addListener(firstPageTask);
		} 
    }
    
    public final void loadNextPage() {
    	// pageIndex goes up only when a new load-more task starts.
		if (loadMoreTask == null || loadMoreTask.getStatus() != AsyncTask.Status.RUNNING) {
			// Incremented before the task starts; from its initial value of 1, the first call
			// makes it 2.
			pageIndex++;
			loadMoreTask = new PostListsLoadTask(this);
			loadMoreTask.setListener(loadCallback);
			loadMoreTask.execute();
			this.taskManager.addListener(loadMoreTask);
		} 
    }
    

	public final void openSendPosts() {
		Intent sendPostsIntent = new Intent(actionSendPosts);
		sendPostsIntent.putExtra("ForumTitle", plateTitle);
		sendPostsIntent.putExtra("ForumId", forumId);
		sendPostsIntent.putExtra("forum_hash", forumHash);
		sendPostsIntent.putExtra("post_time", postTime);
		// Type extras are added only when at least one type name exists, so otherwise the
		// receiving screen gets no type_id or type_name keys.
		if (typeNames.length > 0) {
			sendPostsIntent.putExtra("type_id", typeIds);
			sendPostsIntent.putExtra("type_name", typeNames);
		}
		startActivity(sendPostsIntent);
		// Dismisses any TaskUiHandler progress after the send screen is launched.
		TaskUiHandler.getInstance(this).dismiss();

	}
	
	/**
	 * Starts the options task unless one is running; its results go to a listener separate from
	 * the page loads.
	 */
	public final void checkLogin() {
		if (loginCheckTask == null || loginCheckTask.getStatus() != AsyncTask.Status.RUNNING) {
			loginCheckTask = new PostListsOptionsTask(this);
			loginCheckTask.setListener(new PostListsParamsTaskListener(this));
			loginCheckTask.execute();
			taskManager.addListener(loginCheckTask);
		}
	}
	
	public final void showLoginCheck() {
		TaskUiHandler.getInstance(this).showToast("请检查是否登录");		
	}

	@Override
	protected void onDestroy() {
		// Dropping the lists and resetting the static counter means the next instance starts again
		// from page 1.
		postItems = null;
		postList = null;
		pageIndex = 1;
		if (this.postsListView != null) {
			((PullToRefreshListView)this.postsListView).release();
		}
		// Cancels all registered tasks before the base class finishes destruction.
		this.taskManager.cancelAll();	
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a running first-page task is recorded, as a running flag in the saved state;
		// load-more and options tasks are not recorded.
		if (this.firstPageTask != null &&  this.firstPageTask.getStatus() == AsyncTask.Status.RUNNING) {
			outState.putBoolean("running", true);
		}
	}
}
