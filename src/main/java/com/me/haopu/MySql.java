/*
 * Keeps the save as text values in a SQLite table keyed by (id, name), read back by id as a
 * name-to-value map.
 */
package com.me.haopu;

import java.util.HashMap;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The save: one table of (id, name, value) rows.
 */
public class MySql extends SQLiteOpenHelper {
	public MySql(Context context) {
		super(context, "tank.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table data(id integer, name text, value text, primary key(id, name))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void updateData(int id, String name, String value) {
		// The (id, name) primary key makes insert or replace overwrite the old value instead of
		// adding a second row.
		getWritableDatabase().execSQL("insert or replace into data(id, name, value) values(?, ?, ?)",
				new Object[] { id, name, value });
	}

	/** Every value saved under id, by name. */
	public HashMap<String, String> readData(int id) {
		HashMap<String, String> data = new HashMap<String, String>();
		Cursor cursor = getReadableDatabase().rawQuery("select name, value from data where id = ?",
				new String[] { "" + id });
		while (cursor.moveToNext()) {
			// Values come back as the strings written, for the caller to parse.
			data.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
		return data;
	}
}
