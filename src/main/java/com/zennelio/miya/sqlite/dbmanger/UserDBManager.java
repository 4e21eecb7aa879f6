/*
 * Reads the signed-in user's row from a per-user SQLite file named from the id; the first open
 * creates a single users table keyed by miyaid, and getUser looks up the id given at construction.
 */
package com.zennelio.miya.sqlite.dbmanger;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennelio.miya.bean.Users;

/**
 * 用户表，每个登录用户一个数据库
 */
public class UserDBManager {

	private final String miyaid;
	private final SQLiteOpenHelper helper;

	public UserDBManager(Context context, String miyaid) {
		this.miyaid = miyaid;
		// Version 1 with an empty onUpgrade, so raising the version leaves the existing schema as
		// it is.
		helper = new SQLiteOpenHelper(context, "miya_" + miyaid + ".db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE users (miyaid TEXT PRIMARY KEY, nickname TEXT, expected TEXT, pic TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public Users getUser() {
		// The id is bound as a parameter rather than placed in the SQL text.
		Cursor cursor = helper.getReadableDatabase().rawQuery(
				"SELECT miyaid, nickname, expected, pic FROM users WHERE miyaid = ?", new String[] { miyaid });
		try {
			if (!cursor.moveToFirst()) {
				// Null when no row matches; the finally block still closes the cursor.
				return null;
			}
			// Column indexes follow the SELECT order: id, nickname, expected, pic.
			return new Users(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
		} finally {
			cursor.close();
		}
	}
}
