/*
 * Mutable forum row whose setters do not follow the field names: setFid writes gid, setName writes
 * forumName and setUrl writes forumLink; id and forumLink have no getter.
 */
package com.evrario.bbs.data;

/**
 * One forum of the index, as stored in t_sgforum: gid is the forum id taken from its link.
 */
public class ForumEntity {

	public String id;
	public String gid;
	public String forumName;
	public String forumLink;

	public final String getGid() {
		return gid;
	}
	public final void setFid(String fid) {
		this.gid = fid;
	}
	public final String getForumName() {
		return forumName;
	}
	public final void setName(String name) {
		this.forumName = name;
	}
	public final void setUrl(String url) {
		this.forumLink = url;
	}
}
