/*
 * Singleton store for the point search history, backed by NaviDbOpenHelper with the app's database
 * name and history table names. insertPoiHistory skips names that are already stored, drops the
 * oldest row when the table is full, then appends the new point. queryPoiHistory returns all rows,
 * newest first. Both methods catch their own failures and report them through the return value.
 */
package com.weltevan.thecartheworld.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;
import com.weltevan.thecartheworld.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class PoiHistoryDb {

	private String tag = "DBOperateHelper";
	private NaviDbOpenHelper dbHelper;
	private static PoiHistoryDb instance = null;
	private static Object lock = new Object();

	/**
	 * Construction errors are swallowed, leaving dbHelper null, so later calls fail inside their
	 * own try blocks.
	 */
	private PoiHistoryDb(Context context) {
		try {
			dbHelper = new NaviDbOpenHelper(context, AppConstants.appName, null,
					AppConstants.configVersion);
			dbHelper.setPoiTableName(AppConstants.poiHistoryName);
			dbHelper.setNaviTableName(AppConstants.routeHistoryName);
		} catch (Exception e) {

		}

	}

	public static PoiHistoryDb getInstance(Context context) {
		if (null == instance) {
			synchronized (lock) {
				instance = new PoiHistoryDb(context);
			}
		}
		return instance;
	}


	/**
	 * Returns 0 when the point was added or its name already exists, and -1 on any error. For
	 * example, if maxHistorySize were 10 and 10 rows were stored, the row with the smallest _index
	 * is deleted and the new row takes the next autoincrement index.
	 */
	public int insertPoiHistory(Navi_PoiInfoMode poi) {
		try {
			String sql = String.format("SELECT poi_name  FROM %s WHERE poi_name=?", 
					AppConstants.poiHistoryName);		
			// Duplicates are matched by name only, so a point with the same name but other
			// coordinates is not stored.
			Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[] { String.valueOf(poi.getName()) });
			if (cursor != null && cursor.getCount() > 0) {
				Log.i(tag, "insertPoiHistory table info:exists this record!");
				cursor.close();
				return 0;
			}
			if (cursor != null) {
				cursor.close();
			}
			// Rows are counted by loading the whole table. Only one row is removed per insert, so
			// a table already above the limit stays above it.
			sql = String.format("SELECT *  FROM %s ", 
					AppConstants.poiHistoryName);		
			cursor  = dbHelper.getReadableDatabase().rawQuery(sql, null);
			// history is full: drop the oldest entry
			if (cursor != null && cursor.getCount() >= AppConstants.maxHistorySize) {
				try {
					dbHelper.getReadableDatabase().execSQL(String.format(
							"delete from %1$s where _index=(select min(_index) from %1$s)", AppConstants.poiHistoryName));
	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer
					.append("INSERT INTO ")
					.append(AppConstants.poiHistoryName)
					.append("(")
					.append("poi_name,poi_detailinfo ,poilon, poilat ")
					.append(")")
					.append("values(")
					.append("?,?,?,?)");
			String[] args = new String[] {  
					poi.getName(),  
					poi.getDetail(),
					poi.getLongitude()+"",
					poi.getLatitude()+""
			};  
			dbHelper.getReadableDatabase().execSQL(stringBuffer.toString(), args);
			
			Log.i(tag, "insertPoiHistory table ok!");
		} catch (Exception e) {
			Log.i(tag, "insertPoiHistory table exception!");
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	public List<Navi_PoiInfoMode> queryPoiHistory() {
		List<Navi_PoiInfoMode> poiList = new ArrayList<Navi_PoiInfoMode>();
		try {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer
					.append("select poi_name,poi_detailinfo ,poilon, poilat from ")
					.append(AppConstants.poiHistoryName)
					.append(" ORDER BY _index DESC");

			Cursor cursor = dbHelper.getReadableDatabase().rawQuery(stringBuffer.toString(), null);
			
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Navi_PoiInfoMode entity = new Navi_PoiInfoMode();
					entity.setName(cursor.getString(0));
					entity.setDetail(cursor.getString(1));
					entity.setLongitude(cursor.getDouble(2));
					entity.setLatitude(cursor.getDouble(3));
					poiList.add(entity);
				}
				Log.i(tag, "queryPoiHistory ok");
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "queryPoiHistory table exception!");
			e.printStackTrace();
			// On error this returns null rather than an empty list, so callers must check for
			// null.
			poiList = null;
		}
		return poiList;
	}

	
}
