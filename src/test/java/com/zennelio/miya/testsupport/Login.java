package com.zennelio.miya.testsupport;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zennelio.miya.sqlite.dbmanger.UserDBManager;
import com.zennelio.miya.uitls.ApplicationUtil;

import stubservice.StubWebService;

/** Signs a user of the stub service's data in, the way the missing login does: preferences and the user row. */
public final class Login {

	public static void signIn(StubWebService service, String miyaid) {
		StubWebService.User user = service.users.get(miyaid);
		ApplicationUtil app = ApplicationUtil.getInstance();
		app.getSharedPreferences("config", 0).edit().putString("miyaid", user.miyaid)
				.putString("nickname", user.nickname).putString("pic", user.pic).commit();
		app.getDbManager(UserDBManager.class, miyaid).getUser(); // creates the schema
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("miya_" + miyaid + ".db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		ContentValues row = new ContentValues();
		row.put("miyaid", user.miyaid);
		row.put("nickname", user.nickname);
		row.put("expected", user.expected);
		row.put("pic", user.pic);
		db.insertWithOnConflict("users", null, row, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
	}
}
