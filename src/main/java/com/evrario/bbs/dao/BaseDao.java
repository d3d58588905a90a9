/*
 * Wraps an SQLiteOpenHelper so DAO classes can pick a readable or writable database and run
 * count-style existence checks.
 */
package com.evrario.bbs.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：基础数据库操作
 */
public final class BaseDao {
	protected String idColumn = "_id";
	protected SQLiteOpenHelper dbHelper;
	
    public BaseDao( SQLiteOpenHelper helper ){
    	dbHelper = helper;
    }
    
    public final SQLiteDatabase getDatabase(boolean isCanWrite){
    	if( isCanWrite )
    		return dbHelper.getWritableDatabase();
    	else
    		return dbHelper.getReadableDatabase();
    }
    
	// 是否存在
    public final boolean exists( String sql, String[] selectionArgs ){
    	// The query must return a number in its first column, such as SELECT COUNT(*). No row or a
    	// zero count gives false, and the cursor is closed even if reading throws.
    	Cursor cursor = getDatabase(false).rawQuery(sql, selectionArgs);
    	
		try{ 
		    return cursor.moveToFirst() && cursor.getInt(0) > 0;
		}finally{
			cursor.close();
		}
    }

}
