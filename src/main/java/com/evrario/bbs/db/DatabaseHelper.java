/*
 * Defines the SQLite file sgamerbbs.db at schema version 2 and creates its five tables the first
 * time the file is opened. An upgrade keeps no stored data: every table is dropped and recreated
 * empty through onCreate. Open, create, upgrade and close are logged under the DatabaseManager
 * tag.
 */
package com.evrario.bbs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 描述：数据库帮助类
 */
final class DatabaseHelper extends SQLiteOpenHelper {
	
	public DatabaseHelper(Context context) {
		// When this version number is raised above the one stored in an existing file,
		// SQLiteOpenHelper calls onUpgrade, which wipes all tables.
		super(context, "sgamerbbs.db", null, 2);
	}
	
	@Override
	public final synchronized void close() {
		Log.d(DatabaseManager.TAG, "Close Database.");
		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.d(DatabaseManager.TAG, "Create Database.");

		String sql;

		// This string is only printed to standard output; the statements actually executed below
		// spell out the SQL separately.
		sql = "t_sgforum(_id INTEGER PRIMARY KEY AUTOINCREMENT, gid TEXT, forum_name TEXT, forum_link TEXT );";
		System.out.println( "/////////////////CREATE TABLE " + sql );
		db.execSQL("CREATE TABLE t_sgforum"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, gid TEXT, forum_name TEXT, forum_link TEXT );");
		// t_favorite and t_lastposts share the same post columns, which line up with the
		// PostsEntity fields other than id.
		db.execSQL("CREATE TABLE t_favorite"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, tid TEXT, theme TEXT, title TEXT, moderator TEXT, plate TEXT, time TEXT, links TEXT );");
		db.execSQL("CREATE TABLE t_searchkey"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT , keyword TEXT );");
		db.execSQL("CREATE TABLE t_profile"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, username TEXT, level TEXT, integral TEXT, posts_count TEXT, gold TEXT, popular TEXT, online TEXT, lastline TEXT );");
		db.execSQL("CREATE TABLE t_lastposts"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, tid TEXT, theme TEXT, title TEXT, moderator TEXT, plate TEXT, time TEXT, links TEXT );");
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {
		Log.d(DatabaseManager.TAG, "Open Database.");
		super.onOpen(db);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(DatabaseManager.TAG, "Upgrade Database.");

		// IF EXISTS lets each drop run even when that table is not present in the older file.
		db.execSQL("DROP TABLE IF EXISTS t_sgforum");
		db.execSQL("DROP TABLE IF EXISTS t_favorite");
		db.execSQL("DROP TABLE IF EXISTS t_searchkey");
		db.execSQL("DROP TABLE IF EXISTS t_profile");
		db.execSQL("DROP TABLE IF EXISTS t_lastposts");
		// Recreating through onCreate keeps the table definitions in one place.
		onCreate(db);
	}

}
