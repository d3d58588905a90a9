/*
 * Fields are package-private, so only classes in com.evrario.bbs.bean reach them; the three counts
 * default to 0 and the boxed threadId to null.
 */
package com.evrario.bbs.bean;

/**
 * The fields of a list row or thread floor; SG_PlatePostLists_DTO reads and writes them.
 */
public class PostBase {
	String boardName;
	String formhash;
	String title;
	String time;
	String content;
	String author;
	String lastReply;
	String signature;
	int undoneReadCount;
	int replyCount;
	int viewCount;
	Integer threadId;
}
