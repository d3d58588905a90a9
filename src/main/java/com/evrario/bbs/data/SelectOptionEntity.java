/*
 * Holds one selectable option as key, label, description and icon strings, and can travel through
 * a Parcel, with SelectOptionEntityCreator recreating it.
 */
package com.evrario.bbs.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectOptionEntity implements Parcelable{
	
	public String key;
	public String label;
	public String description;
	public String icon;
	
	public final String getKey() {
		return key;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	public final String getLabel() {
		return label;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getDescription() {
		return description;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getIcon() {
		return icon;
	}
	public final void setIcon(String icon) {
		this.icon = icon;
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * Icon is written before description. SelectOptionEntityCreator reads icon third and
	 * description fourth, so both sequences must stay in step when fields change.
	 */
	public void writeToParcel(Parcel p, int flags) {
		p.writeString( key );
        p.writeString( label );
        p.writeString( icon );
        p.writeString( description );
	}
	
	public static final Parcelable.Creator CREATOR = new SelectOptionEntityCreator();

}
