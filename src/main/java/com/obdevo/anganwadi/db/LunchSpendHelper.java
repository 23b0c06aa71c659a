/*
 * Records lunch consumption per entry in lunch.db: the date, the student count and the rice, daal,
 * bari, oil, salt, veg and fire used, all stored as text. insertSpend maps a LunchDataRecord onto
 * the nine columns. getAllSpends reads every row back into records by column position in cursor
 * order, and the delete methods remove rows by exact date or all at once.
 */
package com.obdevo.anganwadi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdevo.anganwadi.model.LunchDataRecord;

import java.util.ArrayList;
import java.util.List;

public class LunchSpendHelper extends SQLiteOpenHelper {
    public LunchSpendHelper(Context context) {
        super(context, "lunch.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The order of these nine columns fixes the indexes 0 to 8 read in getAllSpends, so adding
        // or reordering columns means changing both.
        db.execSQL("CREATE TABLE lunch_table_spend( date TEXT NOT NULL," +
                "studentNo TEXT NOT NULL," +
                "riceSpend TEXT NOT NULL," +
                "daalSpend TEXT NOT NULL," +
                "bariSpend TEXT NOT NULL," +
                "oilSpend TEXT NOT NULL," +
                "saltSpend TEXT NOT NULL," +
                "vegSpend TEXT NOT NULL," +
                "fireSpend TEXT NOT NULL" +
                " )");
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the spend log rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS lunch_table_spend");
        onCreate(db);
    }

    public long insertSpend(LunchDataRecord lunchDataRecord)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues =  new ContentValues();
        contentValues.put("date",lunchDataRecord.getDate());
        contentValues.put("studentNo",lunchDataRecord.getStudentNo());
        contentValues.put("riceSpend",lunchDataRecord.getRiceSpend());
        contentValues.put("daalSpend",lunchDataRecord.getDaalSpend());
        contentValues.put("bariSpend",lunchDataRecord.getBariSpend());
        contentValues.put("oilSpend",lunchDataRecord.getOilSpend());
        contentValues.put("saltSpend",lunchDataRecord.getSaltSpend());
        contentValues.put("vegSpend",lunchDataRecord.getVegSpend());
        contentValues.put("fireSpend",lunchDataRecord.getFireSpend());
        // Returns the new row ID, or -1 when the insert fails, for example when a NOT NULL column
        // gets a null value.
        return db.insert("lunch_table_spend",null,contentValues);
    }

    public List<LunchDataRecord> getAllSpends()
    {
        List<LunchDataRecord> lunchDataRecords = new ArrayList<LunchDataRecord>();
        String selectQuery = "SELECT * from lunch_table_spend";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        // An empty table returns an empty list. The do-while processes the current row before
        // calling moveToNext, so the first row is included and the loop ends after the last one.
        if(cursor.moveToFirst())
        {
            do{
                String date = cursor.getString(0);
                String studentNo = cursor.getString(1);
                String riceSpend = cursor.getString(2);
                String daalSpend = cursor.getString(3);
                String bariSpend = cursor.getString(4);
                String oilSpend = cursor.getString(5);
                String saltSpend = cursor.getString(6);
                String vegSpend = cursor.getString(7);
                String fireSpend = cursor.getString(8);

                LunchDataRecord lunchDataRecord = new LunchDataRecord(date,studentNo,riceSpend,daalSpend,bariSpend,oilSpend,saltSpend,vegSpend,fireSpend);
                lunchDataRecords.add(lunchDataRecord);

            }while(cursor.moveToNext());
        }
        cursor.close();
        return lunchDataRecords;
    }

    public int deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // With a null where clause, every row is deleted and the count of removed rows is
        // returned.
        return db.delete("lunch_table_spend",null,null);
    }

    public int deleteByDate(String date)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Each row whose date text equals the argument is removed, and the return value is that
        // count.
        return db.delete("lunch_table_spend","date=?",new String[]{date});
    }
}
