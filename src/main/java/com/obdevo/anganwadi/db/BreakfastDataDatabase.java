/*
 * Keeps a log of breakfast consumption in breakfast.db, one row per entry holding the date, the
 * number of students and the milk, sugar, wheat and oil used, all as text. Entries go in through
 * insertSpend and come back in full through getAllSpends, which rebuilds each record by column
 * position. The two delete methods clear entries by date or all at once.
 */
package com.obdevo.anganwadi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdevo.anganwadi.model.BreakfastDataRecord;

import java.util.ArrayList;
import java.util.List;

public class BreakfastDataDatabase extends SQLiteOpenHelper {
    public BreakfastDataDatabase(Context context) {
        super(context, "breakfast.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE breakfast_table_spend( date TEXT NOT NULL," +
                "studentNo TEXT NOT NULL," +
                "milkSpend TEXT NOT NULL," +
                "sugarSpend TEXT NOT NULL," +
                "wheatSpend TEXT NOT NULL," +
                "oilSpend TEXT NOT NULL" +
                " )");
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change wipes the spend log and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS breakfast_table_spend");
        onCreate(db);
    }


    public long insertSpend(BreakfastDataRecord breakfastDataRecord)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues =  new ContentValues();
        contentValues.put("date",breakfastDataRecord.getDate());
        contentValues.put("studentNo",breakfastDataRecord.getStudentNo());
        contentValues.put("milkSpend",breakfastDataRecord.getMilkSpend());
        contentValues.put("sugarSpend",breakfastDataRecord.getSugarSpend());
        contentValues.put("wheatSpend",breakfastDataRecord.getWheatSpend());
        contentValues.put("oilSpend",breakfastDataRecord.getOilSpend());
        // Returns the new row ID or -1 on failure; studentNo is stored as text, like the amounts.
        return db.insert("breakfast_table_spend",null,contentValues);
    }

    public List<BreakfastDataRecord> getAllSpends()
    {
        List<BreakfastDataRecord> breakfastDataRecords = new ArrayList<BreakfastDataRecord>();
        String selectQuery = "SELECT * from breakfast_table_spend";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        // moveToFirst is false for an empty table, which gives an empty list. Otherwise the
        // do-while reads the current row before advancing, so no row is skipped, and indexes 0 to
        // 5 follow the CREATE TABLE order.
        if(cursor.moveToFirst())
        {
            do{
                String date = cursor.getString(0);
                String studentNo = cursor.getString(1);
                String milkSpend = cursor.getString(2);
                String sugarSpend = cursor.getString(3);
                String wheatSpend = cursor.getString(4);
                String oilSpend = cursor.getString(5);
                BreakfastDataRecord breakfastDataRecord = new BreakfastDataRecord(date,studentNo,milkSpend,sugarSpend,wheatSpend,oilSpend);
                breakfastDataRecords.add(breakfastDataRecord);

            }while(cursor.moveToNext());
        }
        cursor.close();
        return breakfastDataRecords;
    }

    public int deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the whole log and returns the number of rows removed.
        return db.delete("breakfast_table_spend",null,null);
    }

    public int deleteByDate(String date)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every entry whose date text equals the argument and returns that count; 0 means
        // no match.
        return db.delete("breakfast_table_spend","date=?",new String[]{date});
    }
}
