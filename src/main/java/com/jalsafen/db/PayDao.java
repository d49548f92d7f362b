/*
 * Keeps rows of eight text fields (package name, data, two times, cid, sign, device id, store
 * name) in the xddp table of the shared SQLite database, and reads them back. Each method gets the
 * helper's writable database itself, so the only setup a caller needs is construction. insert,
 * update and clear write the table; queryLast copies a row into a DbDto and count reports how many
 * rows there are. clear, insert and update drop any exception silently, while queryLast and count
 * print the stack trace and return whatever they had built so far.
 */
package com.jalsafen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsafen.plugin.dto.DbDto;

public class PayDao {

	/**
	 * Comes from PayDbHelper.getInstance, so every PayDao instance works on the same helper and
	 * database file.
	 */
	private PayDbHelper dbHelper = null;

	public PayDao(Context context) {
		dbHelper = PayDbHelper.getInstance(context);
	}

	/**
	 * 清空表
	 * */
	public void clear(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM xddp");
		} catch (Exception e) {

		}
	}

	/**
	 * 保存数据表
	 * */
	public void insert(String packageName ,String data ,String service_time ,String pos_time ,
	                   String cid ,String sign,String deviceId,String storename){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// The bound arguments fill the eight columns in the order listed, and a null argument
			// is stored as SQL NULL.
			db.execSQL("insert into xddp (packageName,data,service_time,pos_time,cid,sign,deviceId,storename) values(?,?,?,?,?,?,?,?)",
					new Object[]{packageName ,data ,service_time ,pos_time ,cid ,sign,deviceId,storename});
			db.close();
		} catch (Exception e) {

		}
	}

	/**
	 * 查询订单表
	 * */
	public DbDto queryLast(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		DbDto orderDto = new DbDto();
		try{
			Cursor cursor = db.rawQuery("select * from xddp", null);
			// Each row overwrites the same DbDto, so the result holds the last row the cursor
			// returns. On an empty table the loop never runs and the DbDto keeps its initial field
			// values.
			while (cursor.moveToNext()) {
				orderDto.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
				orderDto.service_time = cursor.getString(cursor.getColumnIndex("service_time"));
				orderDto.data = cursor.getString(cursor.getColumnIndex("data"));
				orderDto.pos_time = cursor.getString(cursor.getColumnIndex("pos_time"));
				orderDto.cid = cursor.getString(cursor.getColumnIndex("cid"));
				orderDto.sign = cursor.getString(cursor.getColumnIndex("sign"));
				orderDto.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
				orderDto.storename = cursor.getString(cursor.getColumnIndex("storename"));
			}
			cursor.close();
			db.close();
		}catch (Exception e){
			e.printStackTrace();
		}

		return orderDto;
	}

	public void update(String packageName ,String data ,String service_time ,String pos_time ,
	                   String cid ,String sign,String deviceId,String storename){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// The statement has no WHERE clause, so every row in xddp receives these values. With
			// one stored row this acts as an overwrite, and with none it changes nothing.
			db.execSQL("update xddp set packageName=?,data=? ,service_time=?,pos_time=?,cid=?,sign=?,deviceId=?,storename=?",
					new Object[]{packageName ,data ,service_time ,pos_time ,cid ,sign,deviceId,storename});
		}catch (Exception e){

		}
	}

	public int count(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		try {
			Cursor cursor = db.rawQuery("select * from xddp ", null);
			// getCount gives the number of rows the query matched. If an exception is thrown,
			// count stays 0.
			count = cursor.getCount();
			cursor.close();
			db.close();
		}catch (Exception e){
			e.printStackTrace();
		}
		return count;
	}
	
}
