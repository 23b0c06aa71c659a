/*
 * Stores breakfast stock balances in a single SQLite table in breakfastBalance.db, one row per
 * saved entry with a date and milk, sugar, wheat and oil amounts kept as text. The insert methods
 * copy a BreakfastBalanceRecord's getters into named columns. The read methods rebuild a record
 * from the last row returned by column position, so the CREATE TABLE column order and those
 * indexes must stay in step. Deletions work by exact date match or over the whole table, and they
 * return the row count.
 */
package com.obdevo.anganwadi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdevo.anganwadi.model.BreakfastBalanceRecord;

import java.util.ArrayList;
import java.util.List;

public class BalanceDatabase extends SQLiteOpenHelper {
    public BalanceDatabase(Context context) {
        // Version 1; raising it triggers onUpgrade, which discards all stored balances.
        super(context, "breakfastBalance.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The table has no key column, so nothing stops two rows from sharing the same date.
        db.execSQL("CREATE TABLE breakfast_table_balance( date TEXT NOT NULL," +
                "milkBalance TEXT NOT NULL," +
                "sugarBalance TEXT NOT NULL," +
                "wheatBalance TEXT NOT NULL," +
                "oilBalance TEXT NOT NULL" +
                " )");
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and rebuilds it empty rather than migrating rows.
        db.execSQL("DROP TABLE IF EXISTS breakfast_table_balance");
        onCreate(db);
    }


    public long insertBalance(BreakfastBalanceRecord breakfaststockRecord)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues =  new ContentValues();
        contentValues.put("date",breakfaststockRecord.getDate());
        contentValues.put("milkBalance",breakfaststockRecord.getMilkBalance());
        contentValues.put("sugarBalance",breakfaststockRecord.getSugarBalance());
        contentValues.put("wheatBalance",breakfaststockRecord.getWheatBalance());
        contentValues.put("oilBalance",breakfaststockRecord.getOilBalance());
        // Returns the new row ID, or -1 if SQLite rejects the insert, for example when a getter
        // returns null for one of these NOT NULL columns.
        return db.insert("breakfast_table_balance",null,contentValues);
    }

    public List<BreakfastBalanceRecord> getLatestBalance()
    {
        List<BreakfastBalanceRecord> breakfastBalanceRecords = new ArrayList<BreakfastBalanceRecord>();
        String selectQuery = "SELECT * from breakfast_table_balance";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        // SELECT * has no ORDER BY, so the row taken is whichever SQLite returns last. An empty
        // table skips the block and yields an empty list; otherwise the list holds exactly one
        // record built from indexes 0 to 4.
        if(cursor.moveToLast())
        {

            String date = cursor.getString(0);
            String milkBalance = cursor.getString(1);
            String sugarBalance = cursor.getString(2);
            String wheatBalance = cursor.getString(3);
            String oilBalance = cursor.getString(4);
            BreakfastBalanceRecord breakfastBalanceRecord = new BreakfastBalanceRecord(date,milkBalance,sugarBalance,wheatBalance,oilBalance);
            breakfastBalanceRecords.add(breakfastBalanceRecord);

        }
        cursor.close();
        return breakfastBalanceRecords;
    }

    public int deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row and returns how many were removed, which is 0 for
        // an empty table.
        return db.delete("breakfast_table_balance",null,null);
    }


    public int deleteByDate(String date)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the stored text exactly, so a date saved in another format is not removed; every
        // row with that exact text is deleted.
        return db.delete("breakfast_table_balance","date=?",new String[]{date});
    }

    /**
     * Writes the same five columns as insertBalance and returns the row ID or -1 in the same way.
     */
    public long insertBalanceRow(BreakfastBalanceRecord breakfastBalanceRecord)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues =  new ContentValues();
        contentValues.put("date",breakfastBalanceRecord.getDate());
        contentValues.put("milkBalance",breakfastBalanceRecord.getMilkBalance());
        contentValues.put("sugarBalance",breakfastBalanceRecord.getSugarBalance());
        contentValues.put("wheatBalance",breakfastBalanceRecord.getWheatBalance());
        contentValues.put("oilBalance",breakfastBalanceRecord.getOilBalance());
        return db.insert("breakfast_table_balance",null,contentValues);
    }


    /**
     * Same single-last-row read as getLatestBalance, returning an empty list when the table is
     * empty.
     */
    public List<BreakfastBalanceRecord> getLatestBalances()
    {
        List<BreakfastBalanceRecord> breakfastBalanceRecords = new ArrayList<BreakfastBalanceRecord>();
        String selectQuery = "SELECT * from breakfast_table_balance";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        if(cursor.moveToLast())
        {

            String date = cursor.getString(0);
            String milkBalance = cursor.getString(1);
            String sugarBalance = cursor.getString(2);
            String wheatBalance = cursor.getString(3);
            String oilBalance = cursor.getString(4);
            BreakfastBalanceRecord breakfastBalanceRecord = new BreakfastBalanceRecord(date,milkBalance,sugarBalance,wheatBalance,oilBalance);
            breakfastBalanceRecords.add(breakfastBalanceRecord);

        }
        cursor.close();
        return breakfastBalanceRecords;
    }
}
