/*
 * SQLite helper that creates two tables when the database is first created. One holds navigation
 * routes with start and end names, details and coordinates. The other holds points with a name,
 * details and coordinates. Both table names must be set through the setters before the database is
 * first opened, because onCreate builds its SQL from them.
 */
package com.weltevan.thecartheworld.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NaviDbOpenHelper extends SQLiteOpenHelper {
	private String tag = "SR_SqliteDBHelper";
	private String naviTableName;
	private String poiTableName;
	private int version;

	public NaviDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.version = version;
	}
	public void setNaviTableName(String tableName) {
		naviTableName = tableName;
	}
	public void setPoiTableName(String tableName) {
		poiTableName = tableName;
	}
	
	public void onCreate(SQLiteDatabase db) {
		// Both statements share one try, so if the first fails the second never runs and the error
		// is only logged.
		try {

			StringBuffer sql = new StringBuffer();			
	        sql.append("").append("create table ")
							.append(naviTableName+"(")
							.append("_id integer primary key autoincrement,")
							.append("start_name varchar(20),start_detailinfo varchar(100),startlon double, startlat double,")
							.append("end_name varchar(20),end_detailinfo varchar(100),endlon double, endlat double")
							.append(")");
					
			db.execSQL(sql.toString());
			sql = new StringBuffer();
	        sql.append("").append("create table ")
							.append(poiTableName+"(")
							.append("_index integer primary key autoincrement,")
							.append("poi_name varchar(20),poi_detailinfo varchar(100),poilon double, poilat double")
							.append(")");
					
			db.execSQL(sql.toString());
			Log.i(tag,"SR_SqliteDBHelper create table ok!");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(tag,"SR_SqliteDBHelper create table exception!");
		}
	}

	/**
	 * Upgrades do nothing, so a higher version number leaves the existing tables as they are.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
