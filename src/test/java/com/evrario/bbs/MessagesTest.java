/*
 * Covers the private-message screens against the forum: each test logs a user in, seeds messages
 * with forum.sendPm, opens a screen by its intent action and reads rows back through the screen's
 * adapter. conversationWith passes the link of the conversation with the friend's uid and the name
 * shown in its header. Gestures go through pullDown, tapHeader and performItemClick, each followed
 * by settle so loaded rows are in place before the assertions.
 */
package com.evrario.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evrario.bbs.adapter.MessageDetailAdapter;
import com.evrario.bbs.bean.MessageItem;
import com.evrario.bbs.standin.ForumStandIn;
import com.evrario.bbs.ui.base.SG_Application;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs Private messages, Read and answer a conversation, and Send a message. */
public class MessagesTest extends AppTestBase {

	SG_MessageListActivity messageList() throws Exception {
		return open(new Intent("com.evrario.bbs.intent.action.messagelist"));
	}

	SG_ViewMessageActivity conversationWith(ForumStandIn.User friend) throws Exception {
		return open(new Intent("com.evrario.bbs.intent.action.viewmessage")
				.putExtra("messagelink", "http://bbs.community.example/home.php?mod=space&do=pm&subop=view&touid=" + friend.uid)
				.putExtra("whosaywho", friend.name));
	}

	@Test
	public void theMessageListShowsEachConversationReloadsWhenPulledAndARowOpensIt() throws Exception {
		ForumStandIn.User me = logIn("pm_reader");
		ForumStandIn.User friend = forum.addUser("pm_friend", "pw");
		// Both messages belong to one conversation, so the list below has a single row.
		forum.sendPm(friend, me, "在吗？");
		forum.sendPm(me, friend, "在的");
		SG_PersonCenterActivity centre = open(new Intent("com.evrario.bbs.intent.action.personcenter"));
		centre.findViewById(R.id.LookMyReply).performClick();
		SG_MessageListActivity list = openNext(centre);
		assertEquals(1, list.adapter.getCount());
		View row = list.adapter.getView(0, null, list.messageList);
		assertEquals("pm_friend", text(row, R.id.message_saykeyword));
		// The row is named after the other user and previews the last message with its sender's
		// name: the later message, 在的, came from pm_reader.
		assertEquals("pm_reader: 在的", text(row, R.id.message_othersay));
		// The time shows a four-digit year, month and day, then hours and minutes.
		assertTrue(text(row, R.id.message_content).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		forum.sendPm(forum.addUser("pm_other", "pw"), me, "新朋友的消息");
		// A pull reloads the list, which now has 2 rows with the newest conversation, from
		// pm_other, first.
		pullDown(list.messageList);
		settle();
		assertEquals(2, list.adapter.getCount());
		assertEquals("pm_other", text(list.adapter.getView(0, null, list.messageList), R.id.message_saykeyword));
		// A tap on the header row is not a pull, so the list keeps its 2 rows.
		tapHeader(list.messageList);
		assertEquals(2, list.adapter.getCount());

		// Position 0 is the header, so position 2 is adapter row 1, the older conversation with
		// pm_friend.
		list.messageList.performItemClick(null, 2, 2);
		SG_ViewMessageActivity talk = openNext(list);
		assertEquals("pm_friend", text(talk.findViewById(android.R.id.content), R.id.viewmsg_whosaywho));
		assertEquals(2, talk.adapter.getCount());
	}

	@Test
	public void aConversationShowsOwnMessagesOnTheRightAndAReplyAppearsWhenItReloads() throws Exception {
		ForumStandIn.User me = logIn("pm_talker");
		ForumStandIn.User friend = forum.addUser("pm_partner", "pw");
		forum.sendPm(friend, me, "第一条");
		forum.sendPm(me, friend, "第二条");
		SG_ViewMessageActivity talk = conversationWith(friend);
		// Row 0 is the friend's first message and row 1 the user's own, which is laid out on the
		// END side.
		View theirs = talk.adapter.getView(0, null, talk.messageList);
		View mine = talk.adapter.getView(1, null, talk.messageList);
		assertEquals("第一条", text(theirs, R.id.msg_details_content));
		assertEquals(Gravity.END, ((LinearLayout) mine).getGravity() & Gravity.END);
		assertTrue(((ImageView) theirs.findViewById(R.id.msg_details_avatar)).getDrawable() instanceof BitmapDrawable);

		// An empty box is refused with a toast; after typing, a send and reload give 3 rows with
		// the reply last and the box cleared.
		talk.findViewById(R.id.msg_sendbutton).performClick();
		assertEquals("回复内容不能为空.", ShadowToast.getTextOfLatestToast());
		((EditText) talk.findViewById(R.id.send_msg_content)).setText("第三条，我的回复");
		talk.findViewById(R.id.msg_sendbutton).performClick();
		settle();
		assertEquals(3, talk.adapter.getCount());
		assertEquals("第三条，我的回复", text(talk.adapter.getView(2, null, talk.messageList), R.id.msg_details_content));
		assertEquals("", ((EditText) talk.findViewById(R.id.send_msg_content)).getText().toString());
	}

	@Test
	public void scrolledRowsKeepTheirSideAndAMissingAvatarLeavesTheTextShown() throws Exception {
		ForumStandIn.User me = logIn("pm_scroller");
		ForumStandIn.User friend = forum.addUser("pm_chatty", "pw");
		// The first 15 messages come from the friend and the last 15 from the user, so each row's
		// side follows from its text prefix.
		for (int i = 1; i <= 30; i++) {
			if (i <= 15)
				forum.sendPm(friend, me, "他说 " + i);
			else
				forum.sendPm(me, friend, "我说 " + i);
		}
		SG_ViewMessageActivity talk = conversationWith(friend);
		ListView list = talk.messageList;
		// 60 scrolls of 60 px make the list reuse row views, so a recycled row must take the side
		// of its new message.
		for (int i = 0; i < 60; i++) {
			list.scrollListBy(60);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(list.getChildCount() > 0);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Header and footer children have no adapter position and are skipped.
			int position = list.getFirstVisiblePosition() + i - list.getHeaderViewsCount();
			if (position < 0 || position >= talk.adapter.getCount())
				continue;
			boolean mine = text(list.getChildAt(i), R.id.msg_details_content).startsWith("我说");
			assertEquals(mine, (((LinearLayout) list.getChildAt(i)).getGravity() & Gravity.END) == Gravity.END);
		}

		// A row built straight from an adapter over one hand-made message must still show its
		// content and time.
		MessageItem stranger = new MessageItem();
		stranger.sender = "0";
		stranger.content = "没有头像的人";
		stranger.time = "2026-12-16 10:00";
		View row = new MessageDetailAdapter(talk, Collections.singletonList(stranger), true).getView(0, null, list);
		assertEquals("没有头像的人", text(row, R.id.msg_details_content));
		assertEquals("2026-12-16 10:00", text(row, R.id.msg_details_time));
	}

	@Test
	public void aSentMessageOpensTheListAndReachesTheRecipient() throws Exception {
		logIn("pm_sender");
		forum.addUser("pm_recipient", "pw-recipient");
		SG_MessageListActivity list = messageList();
		// The footer button of the message list opens the compose screen.
		list.findViewById(R.id.footbar_lptextview).performClick();
		SG_SendMessageActivity send = openNext(list);

		// With both fields empty, and again with only the recipient filled, the same toast refuses
		// to send.
		send.findViewById(R.id.msg_sendbutton).performClick();
		assertEquals("发送人或内容不能为空...", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.send_msg_username)).setText("pm_recipient");
		send.findViewById(R.id.msg_sendbutton).performClick();
		assertEquals("发送人或内容不能为空...", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.send_msgedit_content)).setText("你好，收到请回复");
		send.findViewById(R.id.msg_sendbutton).performClick();
		settle();
		// A sent message leads back to the message list.
		assertEquals("com.evrario.bbs.intent.action.messagelist", shadowOf(send).getNextStartedActivity().getAction());

		// Logging the client in as the recipient shows their list, with a row for the sender
		// previewing the new message.
		SG_Application.apiClient.login("pm_recipient", "pw-recipient");
		SG_MessageListActivity theirs = messageList();
		assertEquals("pm_sender", text(theirs.adapter.getView(0, null, theirs.messageList), R.id.message_saykeyword));
		assertEquals("pm_sender: 你好，收到请回复", text(theirs.adapter.getView(0, null, theirs.messageList), R.id.message_othersay));
	}
}
