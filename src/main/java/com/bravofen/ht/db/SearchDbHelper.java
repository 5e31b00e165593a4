package com.bravofen.ht.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of the keywords searched lately: table "homehistory", one row a search
 * (_id, history = the keyword), oldest first.
 */
public class SearchDbHelper extends SQLiteOpenHelper {
	private static final String NAME = "search_history.db";
	private static final int VERSION = 1;

	public SearchDbHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table homehistory (_id integer primary key autoincrement, history text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
