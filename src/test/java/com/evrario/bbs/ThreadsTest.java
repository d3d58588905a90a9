/*
 * Drives the thread-list, thread and favourites screens end to end against the in-process forum in
 * the inherited forum field. Each test seeds threads and floors through that forum, works the
 * screens the way a user would, and then checks adapter rows, toasts and started intents. The
 * expected counts and titles come from the forum's paging: 20 rows per page, threads newest first
 * and floors oldest first. The last three tests call the parser, the Parcel round trip and Java
 * serialization directly, without any screen.
 */
package com.evrario.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.evrario.bbs.bean.ForumBoard;
import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.data.SelectOptionEntity;
import com.evrario.bbs.net.ResponseParser;
import com.evrario.bbs.parse.ForumParser;
import com.evrario.bbs.standin.ForumStandIn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs Thread list, Read a thread and Favourites, and the rules they rest on. */
public class ThreadsTest extends AppTestBase {
	static final String BOARD = "DOTA英雄攻略"; // board 2 (DOTA), child 1

	/**
	 * Posts count threads by admin titled prefix plus 1..count, so the returned last one is the
	 * newest and heads the list. Type ids cycle as 1 + i % 3, which gives 2, 3, 1 for i = 1, 2, 3.
	 */
	ForumStandIn.Topic postThreads(int count, String prefix) {
		ForumStandIn.Topic last = null;
		for (int i = 1; i <= count; i++)
			last = forum.post(BOARD, 1 + i % 3, forum.user("admin"), prefix + i, "内容 " + i);
		return last;
	}

	@Test
	public void threadListShowsTitlesPagesOnFromTheFooterAndReloadsWhenPulledDown() throws Exception {
		postThreads(25, "列表帖 ");
		SG_PlatePostLists list = openForum(2, 1);
		ListView view = list.postsListView;
		// 25 threads overflow the 20-row first page, and the forum lists newest first, so row 0 is
		// thread 25.
		assertEquals(20, list.adapter.getCount());
		assertEquals("列表帖 25", text(list.adapter.getView(0, null, view), R.id.posts_title));

		// The last position is the footer, and tapping it loads page 2. The forum fills that page
		// from index 25 − 1 − 20 = 4 down to 0, which is threads 5 to 1, so item 20 must be thread
		// 5.
		view.performItemClick(null, view.getCount() - 1, 0);
		settle();
		assertTrue(list.adapter.getCount() >= 25);
		assertEquals("列表帖 5", ((com.evrario.bbs.bean.SG_PlatePostLists_DTO) list.adapter.getItem(20)).getTitle());
		// A header tap reloads page 1 and drops the appended rows. The next footer tap must ask
		// for page 2 again: page 3 of 25 threads is empty, so item 20 would not exist.
		tapHeader(view);
		assertEquals(20, list.adapter.getCount());
		view.performItemClick(null, view.getCount() - 1, 0);
		settle();
		assertEquals("列表帖 5", ((com.evrario.bbs.bean.SG_PlatePostLists_DTO) list.adapter.getItem(20)).getTitle());

		// A thread posted after the list loaded shows only after the pull-down refresh, and that
		// refresh also cuts the list back to one page.
		forum.post(BOARD, 1, forum.user("newbie"), "刚发的新帖", "新帖的内容");
		pullDown(view);
		settle();
		assertEquals(20, list.adapter.getCount());
		assertEquals("刚发的新帖", text(list.adapter.getView(0, null, view), R.id.posts_title));

		// Position 1 is the first thread row because the header takes position 0, so this opens
		// the thread just posted.
		view.performItemClick(null, 1, 1);
		SG_PlatePostsDetails thread = openNext(list);
		assertEquals("刚发的新帖", text(thread.findViewById(android.R.id.content), R.id.posts_content_title));
	}

	@Test
	public void aThreadShowsEachFloorAndLoadsTheNextTwentyThenSaysNoMore() throws Exception {
		// Type id 2 shows on the thread page as TYPES[1], which the screen reads into its theme
		// text. The body's newline comes back as a <br /> tag.
		ForumStandIn.Topic topic = forum.post(BOARD, 2, forum.user("admin"), "楼层帖", "第一行\n第二行");
		// Replies 2 to 25 alternate authors, with even floors by newbie, for 25 floors in all.
		for (int i = 2; i <= 25; i++)
			forum.reply(topic, forum.user(i % 2 == 0 ? "newbie" : "admin"), "第 " + i + " 楼");
		SG_PlatePostLists list = openForum(2, 1);
		list.postsListView.performItemClick(null, 1, 1);
		SG_PlatePostsDetails thread = openNext(list);
		ListView floors = thread.listView;
		assertEquals(20, thread.postsAdapter.getCount());
		View first = thread.postsAdapter.getView(0, null, floors);
		assertEquals("admin", text(first, R.id.left_left_content));
		assertEquals("1#", text(first, R.id.left_right_content));
		// Spaces are removed so that only the two lines and the break between them are compared.
		assertEquals("第一行\n第二行", text(first, R.id.posts_content_content).replace(" ", ""));
		assertTrue(text(first, R.id.send_posts_time).contains(topic.floors.get(0).time));
		assertEquals("newbie", text(thread.postsAdapter.getView(1, null, floors), R.id.left_left_content));
		assertEquals("求助", thread.themeText.getText().toString());

		// The footer loads page 2, which is floors 21 to 25, appended after the first 20.
		floors.performItemClick(null, floors.getCount() - 1, 0);
		settle();
		assertEquals(25, thread.postsAdapter.getCount());
		assertEquals("第 25 楼", text(thread.postsAdapter.getView(24, null, floors), R.id.posts_content_content));

		// Page 3 holds no floors, because its loop starts at index 40 of 25. The screen shows the
		// no-more-data toast and keeps its 25 rows.
		floors.performItemClick(null, floors.getCount() - 1, 0);
		settle();
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(25, thread.postsAdapter.getCount());

		// Pull-down reloads page 1 and resets paging, so the next footer tap fetches page 2 again
		// rather than the empty page 3.
		pullDown(floors);
		settle();
		assertEquals(20, thread.postsAdapter.getCount());
		assertEquals("admin", text(thread.postsAdapter.getView(0, null, floors), R.id.left_left_content));
		floors.performItemClick(null, floors.getCount() - 1, 0);
		settle();
		assertEquals(25, thread.postsAdapter.getCount());
	}

	@Test
	public void aSecondFooterTapWhileAPageLoadsSkipsNoPage() throws Exception {
		postThreads(45, "快翻帖 ");
		SG_PlatePostLists list = openForum(2, 1);
		ListView view = list.postsListView;
		// Two footer taps land before the first load settles. With 45 threads, page 2 starts at
		// index 44 − 20 = 24 (thread 25) and page 3 at index 4 (thread 5). Item 20 being thread 25
		// shows that page 2 was kept and not skipped.
		view.performItemClick(null, view.getCount() - 1, 0);
		view.performItemClick(null, view.getCount() - 1, 0);
		settle();
		assertEquals("快翻帖 25", ((com.evrario.bbs.bean.SG_PlatePostLists_DTO) list.adapter.getItem(20)).getTitle());
	}

	@Test
	public void returningToAThreadPagesOnWithoutRepeatingFloors() throws Exception {
		ForumStandIn.Topic topic = forum.post(BOARD, 1, forum.user("admin"), "长楼帖", "第 1 楼");
		for (int i = 2; i <= 45; i++)
			forum.reply(topic, forum.user("newbie"), "第 " + i + " 楼");
		SG_PlatePostLists list = openForum(2, 1);
		list.postsListView.performItemClick(null, 1, 1);
		SG_PlatePostsDetails thread = openNext(list);
		ListView floors = thread.listView;
		// With 45 floors, the first footer tap brings page 2, floors 21 to 40.
		floors.performItemClick(null, floors.getCount() - 1, 0);
		settle();
		assertEquals(40, thread.postsAdapter.getCount());
		// After the resume, the next footer tap must ask for page 3. Had paging restarted at page
		// 2, floors 21 to 40 would be appended again and the count would be 60, not 45.
		resume(thread);
		floors.performItemClick(null, floors.getCount() - 1, 0);
		settle();
		assertEquals(45, thread.postsAdapter.getCount());
		assertEquals("第 45 楼", text(thread.postsAdapter.getView(44, null, floors), R.id.posts_content_content));
	}

	@Test
	public void aThreadIsSavedOnceListedOpenedAndDeletedFromFavourites() throws Exception {
		// Thread 2 is the newer of the two, so list position 1 opens it.
		postThreads(2, "收藏帖 ");
		SG_PlatePostLists list = openForum(2, 1);
		list.postsListView.performItemClick(null, 1, 1);
		SG_PlatePostsDetails thread = openNext(list);
		thread.findViewById(R.id.posts_content_collection).performClick();
		assertEquals("恭喜你,收藏成功拉..", ShadowToast.getTextOfLatestToast());
		// A second save of the same thread is refused, which keeps exactly one favourite.
		thread.findViewById(R.id.posts_content_collection).performClick();
		assertEquals("已经收藏过该帖子了..", ShadowToast.getTextOfLatestToast());

		shadowOf(thread).clickMenuItem(R.id.favoriteMenuItem);
		SG_CollectionPostsActivity favourites = openNext(thread);
		assertEquals(1, favourites.adapter.getCount());
		View row = favourites.adapter.getView(0, null, favourites.postsList);
		// The favourites row reuses the title view for the author and the time view for the board
		// name.
		assertEquals("admin", text(row, R.id.posts_title));
		assertEquals(BOARD, text(row, R.id.posts_time));
		// Reloading from the header must not duplicate the saved row.
		tapHeader(favourites.postsList);
		assertEquals(1, favourites.adapter.getCount());

		favourites.postsList.performItemClick(null, 1, 1);
		SG_PlatePostsDetails again = openNext(favourites);
		assertEquals("收藏帖 2", text(again.findViewById(android.R.id.content), R.id.posts_content_title));
		assertEquals("内容 2", text(again.postsAdapter.getView(0, null, again.listView), R.id.posts_content_content));

		// The long click picks the row for the context menu, and item id 1 then deletes it.
		favourites.postsList.getOnItemLongClickListener().onItemLongClick(favourites.postsList, row, 1, 1);
		favourites.onContextItemSelected(new RoboMenuItem(1));
		settle();
		assertTrue(ShadowToast.showedToast("删除收藏帖子成功啦..."));
		assertEquals(0, favourites.adapter.getCount());
	}

	@Test
	public void deletingAFavouriteThatIsNotThereSaysSo() throws Exception {
		SG_CollectionPostsActivity favourites = open(new android.content.Intent("com.evrario.bbs.intent.action.collectionposts"));
		assertEquals("目前没有收藏帖子哦,赶快去收藏帖子吧..", ShadowToast.getTextOfLatestToast());
		// Item id 1 with no row long-clicked and nothing saved must report the delete error.
		favourites.onContextItemSelected(new RoboMenuItem(1));
		assertEquals("删除收藏帖子出错啦...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aThreadListLoadWithTheForumDownShowsTheFailureToast() throws Exception {
		com.evrario.bbs.ui.base.SG_Application.instance.init();
		// stop() keeps the forum's data. The finally block calls start(), which reuses the one
		// instance and listens again, so later tests still reach it.
		forum.stop();
		try {
			SG_PlatePostLists list = forumScreen(2, 1);
			assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
			// A failed first load leaves the adapter with no rows.
			assertEquals(0, list.adapter.getCount());
		} finally {
			ForumStandIn.start();
		}
	}

	@Test
	public void theListHeaderReloadsTheFooterPagesAndARowOpensItsThread() throws Exception {
		postThreads(3, "路由帖 ");
		SG_PlatePostLists list = openForum(2, 1);
		// Calls the list's item listener directly to check each route. Position 0 replaces
		// firstPageTask with a new reload task, the last position advances the static page index
		// to 2, and position 1 starts the postsdetails action.
		PostListsItemClickListener routes = new PostListsItemClickListener(list);
		Object firstTask = list.firstPageTask;
		routes.onItemClick(list.postsListView, null, 0, 0);
		assertNotSame(firstTask, list.firstPageTask);
		settle();
		routes.onItemClick(list.postsListView, null, list.postsListView.getCount() - 1, 0);
		// pageIndex is static, so it already shows the footer tap before that page's load settles.
		assertEquals(2, SG_PlatePostLists.pageIndex);
		settle();
		routes.onItemClick(list.postsListView, null, 1, 0);
		assertEquals("com.evrario.bbs.intent.action.postsdetails", shadowOf(list).getNextStartedActivity().getAction());
	}

	@Test
	public void floorsWithMorePostersThanBodiesGiveAnEmptyList() throws Exception {
		// Two floor headers but only one body: the parser must return an empty list rather than
		// pair them unevenly.
		String html = "<div class=\"bm_h\"><a href=\"#\">讨论</a> <a href=\"#\">帖</a></div>"
				+ "<div class=\"bm_user\">1# <a href=\"home.php?mod=space&uid=1\" target=\"_blank\">admin</a> 2026-12-16 10:00</div>"
				+ "<div class=\"bm_user\">2# <a href=\"home.php?mod=space&uid=2\" target=\"_blank\">newbie</a> 2026-12-16 10:05</div>"
				+ "<div class=\"mes\">只有一个楼层的内容</div>";
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
		// InputStreamEntity wraps a one-shot stream with a given length and is not repeatable,
		// unlike the StringEntity in the next test.
		response.setEntity(new InputStreamEntity(new ByteArrayInputStream(bytes), bytes.length));
		assertEquals(0, ForumParser.parsePostList(new ResponseParser(response), "http://bbs.community.example/").size());
	}

	@Test
	public void aRepeatableResponseWithAKnownLengthIsReadFromItsEntity() throws Exception {
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// StringEntity is repeatable and knows its content length, which is the other entity case
		// ResponseParser meets.
		response.setEntity(new StringEntity("<div id=\"messagetext\"><p>已读到</p></div>", "UTF-8"));
		assertEquals("已读到", ForumParser.parseMessageText(new ResponseParser(response)));
	}

	@Test
	public void postsAndOptionsSurviveAParcelAndABoardSurvivesSerialization() throws Exception {
		PostsEntity post = new PostsEntity();
		post.setTitle("传过去的帖");
		SelectOptionEntity option = new SelectOptionEntity();
		option.setIcon("求助");
		Bundle bundle = new Bundle();
		bundle.putParcelable("post", post);
		bundle.putParcelable("option", option);
		Parcel parcel = Parcel.obtain();
		bundle.writeToParcel(parcel, 0);
		// Rewinds before reading; otherwise readBundle would start at the end of the written data.
		parcel.setDataPosition(0);
		// The test's class loader lets the Bundle resolve the app's Parcelable classes.
		Bundle back = parcel.readBundle(getClass().getClassLoader());
		assertEquals("传过去的帖", ((PostsEntity) back.getParcelable("post")).getTitle());
		assertEquals("求助", ((SelectOptionEntity) back.getParcelable("option")).getIcon());

		// No assertion follows on purpose. writeObject throws NotSerializableException if
		// ForumBoard or any field it writes is not Serializable, and that fails the test.
		ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
		out.writeObject(new ForumBoard(RuntimeEnvironment.getApplication().getResources(), 3));
	}
}
