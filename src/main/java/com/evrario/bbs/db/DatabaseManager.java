/*
 * Keeps one process-wide DatabaseHelper behind a lazily created singleton and hands it to DAOs.
 * Also checks whether the database file exists and how many forum rows it holds.
 */
package com.evrario.bbs.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * 描述：数据库管理类
 */
public class DatabaseManager {
	
	static final String TAG = DatabaseManager.class.getSimpleName();

	private static DatabaseManager instance = null;

	private DatabaseHelper dbHelper = null;
	private Context context = null;

	private DatabaseManager(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * The Context passed on the first call is kept for the life of the instance; later calls
	 * ignore their argument until close resets the singleton.
	 */
	public synchronized static DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}

		return instance;
	}
	
	public final SQLiteOpenHelper getDbHelper(){
		return dbHelper;
	}
	
	/**
	 * After close, the next getInstance call builds a new manager and a new helper.
	 */
	public final void close(){
		if( instance != null ){
			dbHelper.close();
			instance = null;
		}
	}
	
	// 是否存在
	public final boolean databaseExists(){
		File file = context.getDatabasePath( "sgamerbbs.db" );
		return file.exists();
	}
	
	
	/**
	 * Returns the count as text, or an empty string if the query yields no row.
	 */
	public final String getForumCount() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "SELECT count(*) FROM t_sgforum";
		Cursor c = db.rawQuery(sql, null);
		String size = "";
		if(c.moveToFirst()){
			size = c.getString(0);
		}
		c.close();
		return size;
	}

}
