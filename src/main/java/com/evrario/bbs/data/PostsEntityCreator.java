/*
 * Reconstructs a PostsEntity from a Parcel in the same field order that PostsEntity.writeToParcel
 * uses.
 */
package com.evrario.bbs.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsEntityCreator implements Parcelable.Creator {
	 public final Object createFromParcel(Parcel stream) {
		 PostsEntity item = new PostsEntity();
		 
		 item.setId( stream.readString() );
		 item.setTid( stream.readString() );
		 item.setTheme( stream.readString() );
		 item.setTitle( stream.readString() );
		 item.setModerator( stream.readString() );
		 item.setPlate( stream.readString() );
		 // Assigned directly because PostsEntity offers no setter for time.
		 item.time = stream.readString();
		 item.setLinks( stream.readString() );
        
		 return item;
	 }
	 public final Object[] newArray(int size) {
	     return new PostsEntity[size];
	 }
	 
}
