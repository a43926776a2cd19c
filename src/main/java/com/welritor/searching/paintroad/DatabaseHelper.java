/*
 * Opens or creates the SQLite file mydata.db at schema version 3, creating a single user table
 * with an autoincrement id and three fixed-width text columns the first time.
 */
package com.welritor.searching.paintroad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	
    
    
public DatabaseHelper(Context context) {
	super(context, "mydata.db", null, 3);
}
	@Override
	public final void onCreate(SQLiteDatabase db) {
		String table="create table user("	
			+" _id INTEGER PRIMARY KEY AUTOINCREMENT,"	
			+"userstart" + " CHAR(10),"
			+"chewei" + " CHAR(60),"
			+"time" + " CHAR(40)"
			+");";
		
		db.execSQL(table);
	}
	/**
	 * An upgrade from an older version changes nothing, so an existing table keeps its schema.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
