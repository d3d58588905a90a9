/*
 * Stores and reads forum rows in t_sgforum and saved posts in t_favorite through a BaseDao built
 * from the shared DatabaseManager helper. Each insert or delete first runs a COUNT(*) check
 * through BaseDao.exists on a readable database, and only then opens a writable one. So callers
 * get -1 both when the check skips the write and when the database call itself fails. Reads go
 * through the private query helper with no grouping, filtering of groups or ordering.
 */
package com.evrario.bbs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrario.bbs.data.ForumEntity;
import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public final class ForumDao {
	private BaseDao baseDao;
	
    /**
     * Leaves baseDao unset; only the Context constructor prepares the object for database calls.
     */
    public ForumDao(){
    	
    }
	
	public ForumDao( Context context ){
		SQLiteOpenHelper dbHelper = DatabaseManager.getInstance(context).getDbHelper();
		baseDao = new BaseDao( dbHelper );
	}
	
	/**
	 * The caller owns the returned cursor and must close it; rows come back in whatever order
	 * SQLite returns them.
	 */
	private final Cursor query(String table, String[] columns, String selection, String[] selectionArgs){
		return baseDao.getDatabase(false).query(table, columns, selection, selectionArgs, null, null, null);
	}
	
	/**
	 * A forum is skipped only when both gid and forum_name match an existing row. For example, gid
	 * "3" with name "A" is skipped if that pair is stored, but gid "4" with "A" is still inserted.
	 * Returns the new row id or -1.
	 */
	public final long insertForum(ForumEntity forumEntity){
		long result = -1;
		
		StringBuilder buf = new StringBuilder();
		buf.append("");
		buf.append("SELECT COUNT(*)");
		buf.append(" FROM t_sgforum WHERE gid =? AND forum_name =?");
		boolean isExists = baseDao.exists( buf.toString(), new String[]{forumEntity.getGid(), forumEntity.getForumName()} );
		
		if( !isExists ){
			SQLiteDatabase db = baseDao.getDatabase(true);
			ContentValues values = new ContentValues();
			values.put( "gid", forumEntity.getGid() );
			values.put( "forum_name", forumEntity.getForumName() );
			values.put( "forum_link", forumEntity.forumLink );
			result = db.insert( "t_sgforum", null, values );
		}
		
		return result;
	}
	
	/**
	 * Duplicates are judged by tid alone, so saving the same post again leaves the first stored
	 * row unchanged and returns -1.
	 */
	public final long insertPost( PostsEntity postsEntity ){
		long result = -1;
		
		StringBuilder buf = new StringBuilder();
		buf.append("");
		buf.append("SELECT COUNT(*)");
		buf.append(" FROM t_favorite WHERE tid =?");
		boolean isExists = baseDao.exists( buf.toString(), new String[]{postsEntity.getTid()} );
		
		if( !isExists ){
			SQLiteDatabase db = baseDao.getDatabase(true);
			ContentValues values = new ContentValues();
			values.put( "tid", postsEntity.getTid() );
			values.put( "theme", postsEntity.getTheme() );
			values.put( "title", postsEntity.getTitle() );
			values.put( "moderator", postsEntity.getModerator() );
			values.put( "plate", postsEntity.getPlate() );
			values.put( "time", postsEntity.getTime() );
			values.put( "links", postsEntity.getLinks() );
			result = db.insert( "t_favorite", null, values );
		}
		
		return result;
	}
	
	
	
	/**
	 * The argument is matched against forum_name as a substring: passing "abc" becomes the pattern
	 * %abc%, and the forum_link of the first matching row is returned. With no match, the fixed
	 * placeholder message assigned above is returned instead.
	 */
	public final String getForumLink( String gid ){
		String result = "没有找到所属板块名称";
		
		String[] columns = new String[]{ "gid", "forum_link" };
		String selection = "forum_name like ?";
		String[] selectionArgs = new String[]{ "%" + gid + "%" };
		Cursor c = query( "t_sgforum", columns, selection, selectionArgs );
		try{
			if( c.moveToFirst() ){
				int columnIndex = c.getColumnIndex( "forum_link" );
				result = c.getString(columnIndex);
			}
		}finally{
			c.close();
		}
		
		return result;
	}
	
	
	/**
	 * Builds PostsEntity objects carrying only title, moderator, plate and links; id, tid, theme
	 * and time stay null. On an empty table the loop body never runs and an empty list is
	 * returned. Any exception while reading makes the method return null, and the cursor is still
	 * closed in finally.
	 */
	public final List getFavorites(){
		List list = new ArrayList();
		String[] columns = new String[]{ "title", "moderator", "plate", "links" };
		Cursor c = query( "t_favorite", columns, null, null );
		try{
			c.moveToFirst();
            while (!c.isAfterLast()) { 
            	PostsEntity item = new PostsEntity();
            	
            	String title = c.getString(c.getColumnIndex("title"));
            	String links = c.getString(c.getColumnIndex("links"));
            	String plate = c.getString(c.getColumnIndex("plate"));
            	String moderator = c.getString(c.getColumnIndex("moderator"));
            	
            	item.setTitle( title );
            	item.setLinks( links );
            	item.setPlate( plate );
            	item.setModerator( moderator );

            	list.add(item);
            	c.moveToNext();
            }
		}catch( Exception e){
			return null;
		}finally{ 
			c.close();
		}
		
		return list;	
	}

	
	/**
	 * Matches rows by exact title, so all favorites sharing that title are removed together.
	 * Returns the number of deleted rows, or -1 when the pre-check found none.
	 */
	public final long deleteFavorite( String key ){
		long result = -1;
		
		StringBuilder buf = new StringBuilder();
		buf.append("");
		buf.append("SELECT COUNT(*)");
		buf.append(" FROM t_favorite WHERE title =?");
		boolean isexists = baseDao.exists( buf.toString(), new String[]{key} );
		boolean ret = isexists;
		if(ret){
			SQLiteDatabase db = baseDao.getDatabase(true);
			result = db.delete( "t_favorite", "title=?", new String[]{key} );
		}
		
		return result;
	}

}
