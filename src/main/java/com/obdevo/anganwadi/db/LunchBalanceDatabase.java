/*
 * Holds lunch stock balances in lunchbal.db, one text row per saved balance. Each row has a date,
 * stored in a column called datebal, and rice, daal, bari, oil, salt, veg and fire amounts. The
 * insert methods map a LunchBalanceRecord's getters onto those columns, and the read methods
 * rebuild a record by column index from the last row the cursor returns. ShowLunchBalanceActivity
 * deletes through deleteByDate and deleteAll, so the date it passes must match the stored datebal
 * text exactly.
 */
package com.obdevo.anganwadi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdevo.anganwadi.model.LunchBalanceRecord;

import java.util.ArrayList;
import java.util.List;

public class LunchBalanceDatabase extends SQLiteOpenHelper {
    public LunchBalanceDatabase(Context context) {
        super(context, "lunchbal.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The date column is named datebal, not date as in the other tables, so every where clause
        // and ContentValues key in this class must use that name.
        db.execSQL("CREATE TABLE lunch_table_balance( datebal TEXT NOT NULL," +
                "riceBalance TEXT NOT NULL," +
                "daalBalance TEXT NOT NULL," +
                "bariBalance TEXT NOT NULL," +
                "oilBalance TEXT NOT NULL," +
                "saltBalance TEXT NOT NULL," +
                "vegBalance TEXT NOT NULL," +
                "fireBalance TEXT NOT NULL" +
                " )");
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version passed to the constructor drops every stored lunch balance.
        db.execSQL("DROP TABLE IF EXISTS lunch_table_balance");
        onCreate(db);
    }



    public long insertBalance(LunchBalanceRecord lunchstockRecord)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues =  new ContentValues();
        // getDate is written into datebal; a null from any getter makes the NOT NULL constraint
        // fail and insert return -1.
        contentValues.put("datebal",lunchstockRecord.getDate());
        contentValues.put("riceBalance",lunchstockRecord.getRiceBalance());
        contentValues.put("daalBalance",lunchstockRecord.getDaalBalance());
        contentValues.put("bariBalance",lunchstockRecord.getBariBalance());
        contentValues.put("oilBalance",lunchstockRecord.getOilBalance());
        contentValues.put("saltBalance",lunchstockRecord.getSaltBalance());
        contentValues.put("vegBalance",lunchstockRecord.getVegBalance());
        contentValues.put("fireBalance",lunchstockRecord.getFireBalance());
        return db.insert("lunch_table_balance",null,contentValues);
    }

    public List<LunchBalanceRecord> getLatestBalance()
    {
        List<LunchBalanceRecord> lunchBalanceRecords = new ArrayList<LunchBalanceRecord>();
        String selectQuery = "SELECT * from lunch_table_balance";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        // Without ORDER BY, the row taken is the last one SQLite returns. An empty table leaves
        // the list empty; otherwise it holds one record built from indexes 0 to 7.
        if(cursor.moveToLast())
        {

            String date = cursor.getString(0);
            String riceBalance = cursor.getString(1);
            String daalBalance = cursor.getString(2);
            String bariBalance = cursor.getString(3);
            String oilBalance = cursor.getString(4);
            String saltBalance = cursor.getString(5);
            String vegBalance = cursor.getString(6);
            String fireBalance = cursor.getString(7);

            LunchBalanceRecord lunchBalanceRecord = new LunchBalanceRecord(date,riceBalance,daalBalance,bariBalance,oilBalance,saltBalance,vegBalance,fireBalance);
            lunchBalanceRecords.add(lunchBalanceRecord);

        }
        cursor.close();
        return lunchBalanceRecords;
    }

    public int deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears every balance row and returns how many were removed.
        return db.delete("lunch_table_balance",null,null);
    }

    public int deleteByDate(String datebal)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes all rows sharing this datebal text, which can be more than one since the table
        // has no key, and returns the count; the activity treats 0 as failure.
        return db.delete("lunch_table_balance","datebal=?",new String[]{datebal});
    }


    /**
     * Writes the same eight columns as insertBalance and returns the row ID or -1.
     */
    public long insertBalanceRow(LunchBalanceRecord lunchBalanceRecord)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues =  new ContentValues();
        contentValues.put("datebal",lunchBalanceRecord.getDate());
        contentValues.put("riceBalance",lunchBalanceRecord.getRiceBalance());
        contentValues.put("daalBalance",lunchBalanceRecord.getDaalBalance());
        contentValues.put("bariBalance",lunchBalanceRecord.getBariBalance());
        contentValues.put("oilBalance",lunchBalanceRecord.getOilBalance());
        contentValues.put("saltBalance",lunchBalanceRecord.getSaltBalance());
        contentValues.put("vegBalance",lunchBalanceRecord.getVegBalance());
        contentValues.put("fireBalance",lunchBalanceRecord.getFireBalance());
        return db.insert("lunch_table_balance",null,contentValues);
    }


    // Latest row without its date column
    public List<LunchBalanceRecord> getLatestBalances()
    {
        List<LunchBalanceRecord> lunchBalanceRecords = new ArrayList<LunchBalanceRecord>();
        String selectQuery = "SELECT * from lunch_table_balance";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        if(cursor.moveToLast())
        {

            // Indexes keep the table's positions, so rice is still 1 and index 0 is left unread.
            // The record comes from the seven-argument constructor, which takes no date.
            String riceBalance = cursor.getString(1);
            String daalBalance = cursor.getString(2);
            String bariBalance = cursor.getString(3);
            String oilBalance = cursor.getString(4);
            String saltBalance = cursor.getString(5);
            String vegBalance = cursor.getString(6);
            String fireBalance = cursor.getString(7);

            LunchBalanceRecord lunchBalanceRecord = new LunchBalanceRecord(riceBalance,daalBalance,bariBalance,oilBalance,saltBalance,vegBalance,fireBalance);
            lunchBalanceRecords.add(lunchBalanceRecord);

        }
        cursor.close();
        return lunchBalanceRecords;
    }
}
