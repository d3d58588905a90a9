/*
 * Rebuilds an SG_PlatePostLists_DTO from a Parcel by reading eight strings and then four ints, in
 * exactly the order writeToParcel writes them. Any change to the order or count on one side must
 * be mirrored on the other.
 */
package com.evrario.bbs.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PostListCreator implements Parcelable.Creator {
	 @Override
	 public final Object createFromParcel(Parcel in) {
		 SG_PlatePostLists_DTO pl = new SG_PlatePostLists_DTO();
		 pl.boardName = in.readString();
		 pl.formhash = in.readString();
		 pl.title = in.readString();
		 pl.time = in.readString();
		 pl.content = in.readString();
		 pl.author = in.readString();
		 pl.lastReply = in.readString();
		 pl.signature = in.readString();
		 pl.undoneReadCount = in.readInt();
		 pl.replyCount = in.readInt();
		 pl.viewCount = in.readInt();
		 pl.threadId = in.readInt();
		 return pl;
	 }
	 @Override
	 public final Object[] newArray(int size) {
		 return new SG_PlatePostLists_DTO[size];
	 }
 }
