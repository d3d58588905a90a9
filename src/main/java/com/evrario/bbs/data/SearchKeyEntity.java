/*
 * Plain holder of a row id and its keyword, both Strings.
 */
package com.evrario.bbs.data;

/**
 * A search keyword, as stored in t_searchkey.
 */
public class SearchKeyEntity {

	public String id;
	public String keyword;
}
