/*
 * Recreates a SelectOptionEntity from a Parcel by reading key, label, icon and description through
 * the setters.
 */
package com.evrario.bbs.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectOptionEntityCreator implements Parcelable.Creator {
	 public final Object createFromParcel(Parcel stream) {
		 SelectOptionEntity item = new SelectOptionEntity(
				 
		 );
		 
		 item.setKey( stream.readString() );
		 item.setLabel( stream.readString() );
		 // Icon is read before description to match the order in SelectOptionEntity.writeToParcel.
		 item.setIcon( stream.readString() );
		 item.setDescription( stream.readString() );
        
		 return item;
	 }
	 public final Object[] newArray(int size) {
	     return new SelectOptionEntity[size];
	 }
}
