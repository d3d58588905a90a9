/*
 * Rebuilds a ProfileEntity by reading eleven strings from a Parcel, from id through extra. The
 * sequence has to mirror the writing order, because Parcel values carry no field names and a
 * shifted order would put each value into the wrong field.
 */
package com.evrario.bbs.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfileEntityCreator implements Parcelable.Creator {
	 public final Object createFromParcel(Parcel stream) {
		 ProfileEntity item = new ProfileEntity();
		 
		 item.id = stream.readString();
		 item.uid = stream.readString();
		 item.username = stream.readString();
		 item.level = stream.readString();
		 item.integral = stream.readString();
		 item.postsCount = stream.readString();
		 item.gold = stream.readString();
		 item.popular = stream.readString();
		 item.online = stream.readString();
		 item.lastline = stream.readString();
		 item.extra = stream.readString();
	        
		 return item;
	 }
	 public final Object[] newArray(int size) {
	     return new ProfileEntity[size];
	 }
	 
}
