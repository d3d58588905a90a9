/*
 * Rebuilds a SearchKeyEntity from a Parcel, reading id and then keyword, so the entity must write
 * them in that order.
 */
package com.evrario.bbs.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchKeyEntityCreator implements Parcelable.Creator {
	 public final Object createFromParcel(Parcel stream) {
		 SearchKeyEntity item = new SearchKeyEntity();
		 
		 item.id = stream.readString();
		 item.keyword = stream.readString();
	        
		 return item;
	 }
	 public final Object[] newArray(int size) {
	     return new SearchKeyEntity[size];
	 }
	 
}
