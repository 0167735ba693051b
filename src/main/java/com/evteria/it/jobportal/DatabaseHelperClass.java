/*
 * Stores saved content entries in one SQLite table whose columns mirror ContentListItems: id,
 * title, date, image URL, content URL and base URL. The helper creates the table on first open. On
 * a version change it drops and recreates the table, so stored rows do not survive an upgrade.
 * Callers add rows with insert, remove them by id with delete, test membership with isInDatabase
 * and read everything through getAllData.
 */
package com.evteria.it.jobportal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperClass extends SQLiteOpenHelper {
    public static final String DATABASE_NAME="CONTENTS";
    public static final String TABLE_NAME="CONTENT_DESCRIPTION";
    public static final String COL_1="CONTENT_ID";
    public static final String COL_2="JOB_TITLE";
    public static final String COL_3="DATE";
    public static final String COL_4="IMAGE_URL";
    public static final String COL_5="CONTENT_URL";
    public static final String COL_6="BASE_URL";
    /**
     * Schema version 1; raising it triggers onUpgrade.
     */
    public DatabaseHelperClass(Context context){
        super(context,DATABASE_NAME,null,1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // CONTENT_ID is an INTEGER PRIMARY KEY, so ids must convert to whole numbers and each id
        // can be stored only once.
        db.execSQL("CREATE TABLE "+TABLE_NAME+"("+COL_1+" INTEGER PRIMARY KEY, "+COL_2+" VARCHAR(250), "+COL_3+" VARCHAR(150), "+COL_4+" VARCHAR(250), "+COL_5+" VARCHAR(250),"+COL_6+" VARCHAR(250))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }
    public boolean insert(String contentId,String title,String date, String imageUrl, String contentUrl, String baseUrl){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(COL_1,contentId);
        values.put(COL_2,title);
        values.put(COL_3,date);
        values.put(COL_4,imageUrl);
        values.put(COL_5,contentUrl);
        values.put(COL_6,baseUrl);
        // db.insert returns -1 on failure, such as a repeated id, which is reported as false.
        long rowId=db.insert(TABLE_NAME,null,values);
        if(rowId==-1){
            return false;
        }
        else
            return true;
    }
    public Integer delete(String contentId){
        SQLiteDatabase db=this.getWritableDatabase();
        // Returns how many rows were removed, 0 when the id was not stored.
        return db.delete(TABLE_NAME,"CONTENT_ID = ?",new String[]{ contentId});
    }
    public boolean isInDatabase(String contentId){
        SQLiteDatabase db=this.getWritableDatabase();
        // Scans every row and compares column 0, CONTENT_ID, as text against the given id, without
        // stopping at the first match.
        Cursor res=db.rawQuery("SELECT * FROM "+TABLE_NAME,null);
        boolean isInDb=false;
        String id;
        while(res.moveToNext()){
            id=res.getString(0);
            if(contentId.equals(id)){
                isInDb=true;
            }
        }
        res.close();
        return isInDb;
    }
    public Cursor getAllData(){
        SQLiteDatabase db=this.getWritableDatabase();
        // The returned cursor stays open, and the caller must close it.
        Cursor res=db.rawQuery("SELECT * FROM "+TABLE_NAME,null);
        return res;
    }
}
