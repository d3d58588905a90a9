/*
 * Holds one forum post as eight string fields with accessors and flattens them into a Parcel so it
 * can be passed between Android components. PostsEntityCreator rebuilds it from the same field
 * order.
 */
package com.evrario.bbs.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PostsEntity implements Parcelable{
	
	public String id;
	public String tid;
	public String theme;
	public String title;
	public String moderator;
	public String plate;
	public String time;
	public String links;
	
	public final String getId() {
		return id;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getTid() {
		return tid;
	}
	public final void setTid(String tid) {
		this.tid = tid;
	}
	public final String getTheme() {
		return theme;
	}
	public final void setTheme(String theme) {
		this.theme = theme;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getModerator() {
		return moderator;
	}
	public final void setModerator(String moderator) {
		this.moderator = moderator;
	}
	public final String getPlate() {
		return plate;
	}
	public final void setPlate(String plate) {
		this.plate = plate;
	}
	/**
	 * time has a getter but no setter, so PostsEntityCreator assigns the field directly.
	 */
	public final String getTime() {
		return time;
	}
	
	public final void setLinks(String links) {
		this.links = links;
	}
	public final String getLinks() {
		return links;
	}
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Parcel values carry no names, so PostsEntityCreator must read these fields back in exactly
	 * this sequence. Adding or moving a field means changing both places.
	 */
	public void writeToParcel(Parcel p, int flags) {
		p.writeString( id );
        p.writeString( tid );
        p.writeString( theme );
        p.writeString( title );
        p.writeString( moderator );
        p.writeString( plate );
        p.writeString( time );
        p.writeString( links );
	}
	
	/**
	 * Android finds this field by name when unparceling, so it must stay public, static and named
	 * CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new PostsEntityCreator();

}
