/*
 * Opens the head.db SQLite database at version 1 and, on first creation, makes a Head table with
 * an autoincrement id and a url column. onUpgrade is empty, so raising VERSION would run it and
 * leave the table as it is.
 */
package com.bravofen.ht.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String NAME = "head.db";
	private static final int VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table Head (id integer primary key autoincrement, url text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
