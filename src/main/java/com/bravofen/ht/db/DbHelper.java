/*
 * Opens site_history.db at version 1 and creates a history table with siteId and history text
 * columns. The table has no key or unique constraint, so duplicate rows for one siteId are
 * allowed.
 */
package com.bravofen.ht.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	private static final String NAME = "site_history.db";
	private static final int VERSION = 1;

	public DbHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table history (siteId text, history text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
