/*
 * Wraps the SQLite database "db_kuis", shipped as an asset and opened through SQLiteAssetHelper,
 * as a process-wide singleton. getInstance opens the writable database once into the static db,
 * and every query method works on that handle, so getInstance must run before any of them.
 * Questions are read for the category held in MainActivity.kategori. Categories are listed, and
 * scores are inserted, read and cleared in tb_nilai. forceDatabaseReload makes the stored copy be
 * replaced by the asset.
 */
package com.evlatec.kuisindonesiapintar.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlatec.kuisindonesiapintar.Kategori;
import com.evlatec.kuisindonesiapintar.MainActivity;
import com.evlatec.kuisindonesiapintar.Nilai;
import com.evlatec.kuisindonesiapintar.entity.Quiz;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter extends SQLiteAssetHelper {
	private static DBAdapter dbInstance = null;	
	private final static String DB_NAME = "db_kuis";
	private final static int DB_VER = 2;

	/**
	 * Shared by all instances and set only in getInstance; close() clears dbInstance but leaves
	 * this field pointing at the closed handle.
	 */
	private static SQLiteDatabase db;

	public static final String TABLE_KATEGORI = "tb_kategori";
	public static final String TABLE_SOAL = "tb_soal";
	public static final String TABLE_NILAI = "tb_nilai";

	
	public static final String COL_SOAL_ID = "_id";
	public static final String COL_SOAL_SOAL = "soal";
	public static final String COL_SOAL_JAWABAN_A = "jawaban_a";
	public static final String COL_SOAL_JAWABAN_B = "jawaban_b";
	public static final String COL_SOAL_JAWABAN_C = "jawaban_c";
	public static final String COL_SOAL_JAWABAN_D = "jawaban_d";
	public static final String COL_SOAL_JAWABAN_BENAR = "jawaban_benar";
	
	public static final String COL_NILAI = "nilai";
	public static final String COL_GRADE = "grade";
	public static final String COL_ID_NILAI = "_id";
	public static final String COL_KATEGORI_NILAI = "kategori";
	
	public static final String COL_ID_KATEGOI = "_id";
	public static final String COL_KATEGORI = "kategori";
	
	public DBAdapter(Context context) {
		super(context, DB_NAME, null, DB_VER);
		// The forced upgrade version equals DB_VER. With it, a device database below version 2 is
		// overwritten by the asset copy on open rather than upgraded in place, and rows saved in
		// tb_nilai are replaced along with it.
		setForcedUpgradeVersion(DB_VER);
	}

	// Force the database to be upgraded/reloaded
	public static void forceDatabaseReload(Context context) {
		// The shared handle would go on reading the old file, so it is closed first
		if (dbInstance != null)
			dbInstance.close();
		DBAdapter tmpDbHelper = new DBAdapter(context);
		tmpDbHelper.setForcedUpgradeVersion(DB_VER);
		SQLiteDatabase tmpDb = tmpDbHelper.getWritableDatabase();
		// -1 is below DB_VER, so the next open treats the file as outdated and overwrites it with
		// the asset.
		tmpDb.setVersion(-1);
		tmpDb.close();
		// Reopening here performs that reload at once instead of on next use; the helper is then closed.
		tmpDbHelper.getWritableDatabase();
		tmpDbHelper.close();
	}
	
	/**
	 * The first caller's application context is kept for the whole process; later contexts are
	 * ignored until close() clears the instance.
	 */
	public static DBAdapter getInstance(Context context) {
		if (dbInstance == null)	{
			// The application context lives as long as the process, so the singleton does not keep
			// an Activity alive.
			dbInstance = new DBAdapter(context.getApplicationContext());
			db = dbInstance.getWritableDatabase();
		}
		return dbInstance;
	}
	
	@Override
	public synchronized void close() {
		super.close();
		// Drop the singleton so the next getInstance() opens a fresh database
		if (dbInstance == this)	{
			dbInstance = null;
		}
	}
	
	public List<Quiz> getAllSoal(){
		List<Quiz> soalQuiz = new ArrayList<Quiz>();
		
		Cursor cursor = db.query(TABLE_SOAL, 
				new String[] {COL_SOAL_ID , COL_SOAL_SOAL, COL_SOAL_JAWABAN_A, COL_SOAL_JAWABAN_B, COL_SOAL_JAWABAN_C, COL_SOAL_JAWABAN_D, COL_SOAL_JAWABAN_BENAR},  
				"kategori=?", new String[] {String.valueOf(MainActivity.kategori)}, null, null, null);
		// An empty result skips the loop and returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				Quiz quiz = new Quiz();
				quiz.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SOAL_ID)));
				quiz.setSoal(cursor.getString(cursor.getColumnIndexOrThrow(COL_SOAL_SOAL)));
				quiz.setJawaban_a(cursor.getString(cursor.getColumnIndexOrThrow(COL_SOAL_JAWABAN_A)));
				quiz.setJawaban_b(cursor.getString(cursor.getColumnIndexOrThrow(COL_SOAL_JAWABAN_B)));
				quiz.setJawaban_c(cursor.getString(cursor.getColumnIndexOrThrow(COL_SOAL_JAWABAN_C)));
				quiz.setJawaban_d(cursor.getString(cursor.getColumnIndexOrThrow(COL_SOAL_JAWABAN_D)));
				quiz.setJawaban_benar(cursor.getString(cursor.getColumnIndexOrThrow(COL_SOAL_JAWABAN_BENAR)));
                
                soalQuiz.add(quiz);
			} while (cursor.moveToNext()); // perintah bergerak ke data selanjutnya jika ada
		}
		cursor.close();
		return soalQuiz;
	}
	
	public List<Kategori> getAllKategori(){
		List<Kategori> kategori = new ArrayList<Kategori>();
		
		Cursor cursor = db.query(TABLE_KATEGORI, 
				new String[] {COL_ID_KATEGOI , COL_KATEGORI},  
				null, null , null, null, null);
		if (cursor.moveToFirst()) {
			do {
				Kategori kgr = new Kategori();
				kgr.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID_KATEGOI)));
				kgr.setKategori(cursor.getString(cursor.getColumnIndexOrThrow(COL_KATEGORI)));
                
                kategori.add(kgr);
			} while (cursor.moveToNext()); // perintah bergerak ke data selanjutnya jika ada
		}
		cursor.close();
		return kategori;
	}
	
	public Cursor getAllData() {
        // The order clause rides on the table name. SQLiteDatabase.query places the table right
        // after FROM, and with no selection, grouping or orderBy it ends up as "FROM tb_kategori
        // ORDER BY kategori ASC". The caller must close the returned cursor.
        return db.query(TABLE_KATEGORI+" ORDER BY kategori ASC", 
        		new String[] {COL_ID_KATEGOI, COL_KATEGORI}, 
        		null, null, null, null, null); 
    }
	
	public void SaveNilai(Nilai mNilai) {
        ContentValues cValues = new ContentValues();
        cValues.put(COL_KATEGORI_NILAI, mNilai.getKategori());
        cValues.put(COL_NILAI, mNilai.getNilai());
        cValues.put(COL_GRADE, mNilai.getGrade());
        db.insert(TABLE_NILAI, null, cValues);
    }
	
	public Cursor getAllNilai() {
        // Rows come back in table order with no sort. The caller owns and must close the cursor.
        return db.query(TABLE_NILAI, 
        		new String[] {COL_KATEGORI_NILAI , COL_NILAI , COL_GRADE},  
				null, null, null, null, null);
    }
	
	public boolean delete_nilai() {
        // Returns true only when at least one row was removed, so an already empty table gives
        // false.
        return db.delete(TABLE_NILAI, null, null) > 0;
    }
	
}
