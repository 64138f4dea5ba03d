/*
 * Opens a SQLite database at version 1 and creates two tables the first time it opens: one for
 * system messages and one for missed calls. Both CREATE statements share one try block, so if the
 * first fails the second is skipped and the error is only logged. onUpgrade only logs the two
 * versions and leaves the schema unchanged.
 */
package com.org.wohome.video.library.conversation.message.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.org.wohome.video.library.logs.DebugLogs;

public class CstDBOpenHelper extends SQLiteOpenHelper {
	public static final String TAG = "CstDBOpenHelper";
	protected static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "customized";

	public CstDBOpenHelper(Context mContext) {
		super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public CstDBOpenHelper(Context mContext, String name,
			SQLiteDatabase.CursorFactory cursorFactory, int version,
			DatabaseErrorHandler databaseErrorHandler) {
		super(mContext, name, cursorFactory, version,
				databaseErrorHandler);
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase) {
		try {
			// contentType accepts only 0, 1 or 2, so inserting any other value fails the check
			// constraint.
			sqliteDatabase
					.execSQL("create table SystemMessage("
							+ "_id integer primary key autoincrement not null,"
							+ "user text not null,sendTime text not null,"
							+ "title text ,"
							+ "content text not null,"
							+ "contentType integer not null check (contentType=0 or contentType=1 or contentType=2)"
							+ ");");
			// callTime is unique, so inserting a second row with an existing callTime is rejected.
			sqliteDatabase
					.execSQL("create table MissedCall("
							+ "_id integer primary key autoincrement not null,"
							+ "user text not null,sendTime text not null,"
							+ "callTime text unique not null,callNumber text not null);");
		} catch (SQLException e) {
			// The exception is swallowed, so onCreate returns normally even when a table was not
			// created.
			DebugLogs.e(TAG,
					"CstDBOpenHelper-> onCreate, failed to create table system_message");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion,
			int newVersion) {
		// No migration runs, and existing tables and rows are kept as they are.
		DebugLogs.e(TAG, "CstDBOpenHelper-> onUpgrade, oldVersion=" + oldVersion
				+ ", newVersion=" + newVersion);
	}

}
