/*
 * A Parcelable row object holding post and floor fields inherited from PostBase. Besides plain
 * getters and setters it has alias accessors that reuse the same fields under other meanings.
 * writeToParcel flattens the fields, and CREATOR, a PostListCreator, reads them back in the same
 * order.
 */
package com.evrario.bbs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SG_PlatePostLists_DTO extends PostBase implements Parcelable{
    public SG_PlatePostLists_DTO(){}

    public final String getBoardName() {return boardName;}

	public final void setThreadId(Integer id) {this.threadId = id;}

    public final void setBoardName(String boardName) {this.boardName = boardName;}

	public final String getFormHash() {return this.formhash;}

	public final void setFormHash(String formhash) {this.formhash = formhash;}

	public final String getTitle() {return title;}

	public final void setTitle(String title) {this.title = title;}

	public final String getTime() {return this.time;}

	public final void setTime(String time) {this.time = time;}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {return 0;}

	public final String getContent() {return this.content;}

	public final void setAuthor(String author) {this.author = author;}

	public final String getAuthor() {return this.author;}

	public final void setLastReply(String lastReply) {this.lastReply = lastReply;}

	public final String getLastReply() {return this.lastReply;}

	public final void setSignature(String signature) {this.signature = signature;}

	public final String getSignature() {return this.signature;}

	public final Integer getThreadId() {return this.threadId;}

	/* A thread-list row is a title and its link */
	public final void setKey(String title) {this.title = title;}

	/**
	 * setValue and getLink share the signature field, so setting a link replaces any signature and
	 * getSignature then returns the link.
	 */
	public final void setValue(String link) {this.signature = link;}

	public final String getLink() {return this.signature;}

	/* A floor's heading: the first of its two links, the thread's theme */
	public final String getTheme() {return this.boardName;}

	/**
	 * Reads the same boardName field as getTheme and getBoardName, so all three return the same
	 * value.
	 */
	public final String getPlate() {return this.boardName;}

	/* The floor label, the first word of the poster line */
	public final String getFloor() {return this.lastReply;}

	/**
	 * Same author field as getAuthor; parsePostList fills it with the poster link text.
	 */
	public final String getPostsAuthor() {return this.author;}

	public final void setContent(String content) {this.content = content;}

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must keep that name
     * and stay public and static.
     */
    public static final Parcelable.Creator CREATOR = new PostListCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match PostListCreator.createFromParcel: eight strings, then
		// undoneReadCount, replyCount, viewCount and threadId as ints.
		dest.writeString(this.boardName);
		dest.writeString(this.formhash);
		dest.writeString(this.title);
		dest.writeString(this.time);
		dest.writeString(this.content);
		dest.writeString(this.author);
		dest.writeString(this.lastReply);
		dest.writeString(this.signature);
		dest.writeInt(this.undoneReadCount);
		dest.writeInt(this.replyCount);
		dest.writeInt(this.viewCount);
		dest.writeInt(this.threadId);
	}

}
