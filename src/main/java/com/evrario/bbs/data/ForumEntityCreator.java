/*
 * Rebuilds a ForumEntity from a Parcel by reading id, gid, forumName and forumLink in that order;
 * the order has to match the one used to write the entity.
 */
package com.evrario.bbs.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumEntityCreator implements Parcelable.Creator {
	 public final Object createFromParcel(Parcel stream) {
		 ForumEntity item = new ForumEntity();
		 
		 item.id = stream.readString();
		 item.gid = stream.readString();
		 item.forumName = stream.readString();
		 item.forumLink = stream.readString();
	        
		 return item;
	 }
	 public final Object[] newArray(int size) {
	     return new ForumEntity[size];
	 }
	 
}
