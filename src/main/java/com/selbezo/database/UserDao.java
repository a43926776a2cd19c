/*
 * Stores parking records in the "user" table through DatabaseHelper, opening and closing a
 * database on every call. queryAll turns every row into a ParkingRecord, and insert adds one row
 * with a labelled chewei value. The delete and reinsert methods pick rows by their 0-based
 * position in the same "select * from user" order that queryAll returns.
 */
package com.selbezo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selbezo.node.ParkingRecord;
import com.welritor.searching.paintroad.DatabaseHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class UserDao {
	DatabaseHelper helper;

	public UserDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	/**
	 * Reads values by column position: 0 is the _id, and 1, 2 and 3 become stopPlace, chewei and
	 * savedTime. An empty table gives an empty list.
	 */
	public final List queryAll() {
		List list = new ArrayList();
		SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
		Cursor cursor = sqlitedatabase.rawQuery(
				"select * from user", null);
		do {
			if (!cursor.moveToNext())
				break;
			String stopPlace = cursor.getString(1);
			String savedTime = cursor.getString(3);
			String chewei = cursor.getString(2);
			list.add(new ParkingRecord(savedTime, stopPlace,chewei));
		} while (true);
		cursor.close();
		sqlitedatabase.close();
		// maxMemory is in bytes, so a limit of 268435456 bytes is logged as 262144 KB.
		Log.i("应用程序最高可用内存",
				"应用程序最高可用内存 Max memory is " + (int) (Runtime.getRuntime().maxMemory() / 1024L) + "KB");
		return list;
	}

	/**
	 * i is a 0-based position in query order, as in queryAll, not an _id: the row at that position
	 * is deleted. If i is out of range, nothing is deleted.
	 */
	public final void deleteById(int i) {
		SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
		Cursor cursor = sqlitedatabase.rawQuery("select * from user", null);
		if (cursor.moveToPosition(i))
		sqlitedatabase.execSQL((new StringBuilder("delete from user where _id=")).append(cursor.getInt(0)).toString());
		cursor.close();
		sqlitedatabase.close();
	}

	/**
	 * data is stored in userstart, and chewei is stored after a fixed label. The string "null",
	 * not a null reference, makes it store a fixed fallback text instead of the value.
	 */
	public final void insert(String chewei,String data,String time) {
		SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
		if("null".equals(chewei))
		sqlitedatabase.execSQL("INSERT INTO user (userstart,chewei,time) VALUES (?, ?, ?)",
				new Object[] { String.valueOf(data), "周围车位:无", String.valueOf(time) });
		else
		sqlitedatabase.execSQL("INSERT INTO user (userstart,chewei,time) VALUES (?, ?, ?)",
				new Object[] { String.valueOf(data), "周围车位:" + chewei, String.valueOf(time) });
		sqlitedatabase.close();
		Log.i("数据库插入数据", "二维码："+data+"车位："+chewei+"时间："+time);
	}

	public final void deleteAll() {
		SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
		sqlitedatabase.delete("user", null, null);
		sqlitedatabase.close();
	}

	/**
	 * Copies the row at 0-based position i into a new row with the same userstart and chewei and
	 * the current time as "yyyy-MM-dd HH:mm:ss". The original row stays in place, and an i outside
	 * the rows inserts nothing. For example, i = 2 duplicates the third row.
	 */
	public final void reinsertWithTime(int i) {
		int j = 0;
		SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
		Cursor cursor = sqlitedatabase.rawQuery(
				"select * from user", null);
		System.out.println("id=========" + (i + 1));
		do {
			if (!cursor.moveToNext())
				break;
			String stopPlace = cursor.getString(1);
			String chewei = cursor.getString(2);
			System.out.println("_id==========" + j);
			if (j == i) {
				SQLiteDatabase sqlitedatabase1 = helper.getWritableDatabase();
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date(System.currentTimeMillis()));
				sqlitedatabase1.execSQL("INSERT INTO user (userstart,chewei,time) VALUES (?, ?, ?)",
						new Object[] { String.valueOf(stopPlace), String.valueOf(chewei), time });
				sqlitedatabase1.close();
			}
			j++;
		} while (true);
		System.out.println("sssssssssss" + cursor.getCount());
		cursor.close();
		sqlitedatabase.close();
	}
}
