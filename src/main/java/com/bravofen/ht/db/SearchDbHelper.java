/*
 * Opens search_history.db at version 1 and creates a homehistory table of history text rows.
 */
package com.bravofen.ht.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchDbHelper extends SQLiteOpenHelper {
	private static final String NAME = "search_history.db";
	private static final int VERSION = 1;

	public SearchDbHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The _id column is the name Android's CursorAdapter requires for row ids.
		db.execSQL("create table homehistory (_id integer primary key autoincrement, history text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
