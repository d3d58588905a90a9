/*
 * Plain holder whose figures are all Strings, so counts such as postsCount or gold stay unparsed
 * and are null until set.
 */
package com.evrario.bbs.data;

/**
 * A user's profile figures, with the columns of t_profile plus extra.
 */
public class ProfileEntity {

	public String id;
	public String uid;
	public String username;
	public String level;
	public String integral;
	public String postsCount;
	public String gold;
	public String popular;
	public String online;
	public String lastline;
	public String extra;
}
