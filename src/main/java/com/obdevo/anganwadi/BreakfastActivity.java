package com.obdevo.anganwadi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.obdevo.anganwadi.db.BalanceDatabase;
import com.obdevo.anganwadi.db.BreakfastDataDatabase;
import com.obdevo.anganwadi.model.BreakfastBalanceRecord;
import com.obdevo.anganwadi.model.BreakfastDataRecord;

import java.util.List;

/**
 * Activity that works out the day's breakfast usage from the student count, subtracts it from the
 * current stock and saves both the usage row and the remaining balance.
 */
public class BreakfastActivity extends AppCompatActivity {

    EditText studentNoField, milkQtyField, sugarQtyField, wheatQtyField,
            oilQtyField, milkBalanceField, sugarBalanceField, wheatBalanceField,
            oilBalanceField, dateField, monthField, yearField;
    private Button checkButton, saveDataButton;
    Double milkQty, sugarQty, wheatQty, oilQty;
    List<BreakfastBalanceRecord> balanceList;
    List<BreakfastBalanceRecord> stockList;
    BalanceDatabase stockDatabase;

    /**
     * Offers to open AddBreakfastBalance when no stock exists. The negative button has a null
     * listener, so it only dismisses the dialog.
     */
    public AlertDialog.Builder buildNoStockDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.no_stock_data);
        builder.setMessage(R.string.details_stock);
        builder.setPositiveButton(R.string.add_data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(BreakfastActivity.this, AddBreakfastBalance.class));
            }
        });

        builder.setNegativeButton(R.string.leave_this_time, null);
        return builder;
    }

    /**
     * Takes a View so it can serve as a click handler. The balance is computed from stock, so
     * nothing is calculated until at least one stock row exists.
     */
    public void check(View view) {

        stockDatabase = new BalanceDatabase(this);
        stockList = stockDatabase.getLatestBalances();

        if (stockList.isEmpty()) {
            buildNoStockDialog(this).show();
        } else {
            String studentNoFieldString = studentNoField.getText().toString();
            if (TextUtils.isEmpty(studentNoFieldString)) {
                studentNoField.setError("Please Enter The Number Of Student");
                return;
            }

            // Fractional counts are accepted. Non-numeric text makes parseDouble throw
            // NumberFormatException.
            double studentNo = Double.parseDouble(studentNoFieldString);


            // Usage is a fixed per-student rate rounded to three decimals. For example, 37
            // students give milk 0.555, sugar 0.518, wheat 0.925 and oil 0.111.
            milkQty = 0.015 * studentNo;
            milkQty = (double) Math.round(milkQty * 1000) / 1000;

            sugarQty = 0.014 * studentNo;
            sugarQty = (double) Math.round(sugarQty * 1000) / 1000;

            wheatQty = 0.025 * studentNo;
            wheatQty = (double) Math.round(wheatQty * 1000) / 1000;


            oilQty = 0.003 * studentNo;
            oilQty = (double) Math.round(oilQty * 1000) / 1000;


            milkQtyField.setText(String.valueOf(milkQty));
            sugarQtyField.setText(String.valueOf(sugarQty));
            wheatQtyField.setText(String.valueOf(wheatQty));
            oilQtyField.setText(String.valueOf(oilQty));


            // The first row from getLatestBalances is taken as the current stock. Stored quantities are
            // text, and an empty one (possible from AddBreakfastBalance) counts as no stock.
            BreakfastBalanceRecord balanceRecord = stockList.get(0);


            double milkStock = parseStock(balanceRecord.getMilkBalance());
            double sugarStock = parseStock(balanceRecord.getSugarBalance());
            double wheatStock = parseStock(balanceRecord.getWheatBalance());
            double oilStock = parseStock(balanceRecord.getOilBalance());


            // Remaining stock is stock minus usage, rounded to three decimals. It goes negative
            // when usage exceeds stock: 0.5 milk minus 0.555 gives -0.055.
            String milkBal = String.valueOf((double) Math.round((milkStock - milkQty) * 1000) / 1000);

            String sugarBal = String.valueOf((double) Math.round((sugarStock - sugarQty) * 1000) / 1000);

            String wheatBal = String.valueOf((double) Math.round((wheatStock - wheatQty) * 1000) / 1000);

            String oilBal = String.valueOf((double) Math.round((oilStock - oilQty) * 1000) / 1000);

            milkBalanceField.setText(milkBal);
            sugarBalanceField.setText(sugarBal);
            wheatBalanceField.setText(wheatBal);
            oilBalanceField.setText(oilBal);
        }
    }

    private static double parseStock(String amount) {
        return amount.isEmpty() ? 0 : Double.parseDouble(amount);
    }

    /**
     * Leaves the balance fields untouched. saveData calls this before reading them, so clearing
     * them here would make the balance save below fail with "Press Check Quantity".
     */
    public void clear() {
        dateField.setText("");
        monthField.setText("");
        yearField.setText("");
        studentNoField.setText("");
        milkQtyField.setText("");
        sugarQtyField.setText("");
        wheatQtyField.setText("");
        oilQtyField.setText("");
    }
    /**
     * Clears every field, including the computed balances, so a later save needs a fresh check.
     */
    public void clear(View view) {
        dateField.setText("");
        monthField.setText("");
        yearField.setText("");
        studentNoField.setText("");
        milkQtyField.setText("");
        sugarQtyField.setText("");
        wheatQtyField.setText("");
        oilQtyField.setText("");
        milkBalanceField.setText("");
        sugarBalanceField.setText("");
        wheatBalanceField.setText("");
        oilBalanceField.setText("");
    }

    public void saveData() {
        String studentNo = studentNoField.getText().toString();
        String milkQty = milkQtyField.getText().toString();
        String sugarQty = sugarQtyField.getText().toString();
        String wheatQty = wheatQtyField.getText().toString();
        String oilQty = oilQtyField.getText().toString();
        String date = dateField.getText().toString();
        String month = monthField.getText().toString();
        String year = yearField.getText().toString();

        String fullDate = date + "/" + month + "/" + year;


        boolean spendSaved = false;
        // All three date parts are required for the usage row. One error is shown on each part.
        if (date.isEmpty() || month.isEmpty() || year.isEmpty()) {
            dateField.setError("Date");
            monthField.setError("Month");
            yearField.setError("Year");
        } else if (studentNo.isEmpty()) {
            studentNoField.setError("Please Enter Student");
        } else {
            // An empty milk quantity means check has not filled the fields yet.
            if (!milkQty.isEmpty()) {

                BreakfastDataDatabase breakfastDatabase = new BreakfastDataDatabase(this);
                BreakfastDataRecord breakfastDataRecord = new BreakfastDataRecord(fullDate, studentNo,
                        milkQty, sugarQty, wheatQty, oilQty);

                long id = breakfastDatabase.insertSpend(breakfastDataRecord);
                if (id != -1) {
                    Toast.makeText(this, "Data Saved !", Toast.LENGTH_SHORT).show();
                    clear();
                    spendSaved = true;
                } else {
                    Toast.makeText(this, "Data Failed !", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The remaining balance is saved only together with the usage row, so stock is deducted once
        // per saved day.
        String milkBal = milkBalanceField.getText().toString();
        String sugarBal = sugarBalanceField.getText().toString();
        String wheatBal = wheatBalanceField.getText().toString();
        String oilBal = oilBalanceField.getText().toString();

        // An empty milk balance means check has not run since the last save or full clear.
        if (milkBal.isEmpty()) {
            milkBalanceField.setError("Press Check Quantity");
        }else if (spendSaved) {

            BalanceDatabase balanceDatabase = new BalanceDatabase(this);
            BreakfastBalanceRecord balanceRecord = new BreakfastBalanceRecord(fullDate, milkBal, sugarBal, wheatBal,
                    oilBal);

            // After success the balance fields are emptied, so saving again requires another
            // check.
            long id = balanceDatabase.insertBalanceRow(balanceRecord);
            if (id != -1) {
                clearBalanceFields();
            } else {
                Toast.makeText(this, "Data Failed !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void clearBalanceFields(){
        milkBalanceField.setText("");
        sugarBalanceField.setText("");
        wheatBalanceField.setText("");
        oilBalanceField.setText("");
    }


    public void loadBalance() {
        BalanceDatabase balanceDatabase = new BalanceDatabase(this);
        balanceList = balanceDatabase.getLatestBalance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakfast);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setTitle("Go To Home");
        actionbar.setDisplayHomeAsUpEnabled(true);

        checkButton = findViewById(R.id.check);
        studentNoField = findViewById(R.id.studentNo);
        milkQtyField = findViewById(R.id.milkqty);
        sugarQtyField = findViewById(R.id.sugarqty);
        wheatQtyField = findViewById(R.id.wheatqty);
        oilQtyField = findViewById(R.id.oilqty);

        milkBalanceField = findViewById(R.id.milkbal);
        sugarBalanceField = findViewById(R.id.sugarbal);
        wheatBalanceField = findViewById(R.id.wheatbal);
        oilBalanceField = findViewById(R.id.oilbal);

        saveDataButton = findViewById(R.id.saveData);
        dateField = findViewById(R.id.bdate);
        monthField = findViewById(R.id.bmonth);
        yearField = findViewById(R.id.byear);

        saveDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
    }

    /**
     * Inflates the lunch_menu resource. The ids handled below must be defined in it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lunch_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        Intent intent;
        switch (item.getItemId()) {

            case R.id.addBalance:

                intent = new Intent(BreakfastActivity.this, AddBreakfastBalance.class);
                startActivity(intent);
                break;

            case R.id.showBalance:
                loadBalance();
                // An empty list gets the same prompt as missing stock. Otherwise the first record
                // is sent under the key "data", which requires the record to be Serializable or
                // Parcelable.
                if (balanceList.isEmpty()) {
                    buildNoStockDialog(this).show();
                } else {
                    BreakfastBalanceRecord balanceRecord = balanceList.get(0);
                    intent = new Intent(this, ShowBreakfastBalanceActivity.class);
                    intent.putExtra("data", balanceRecord);
                    startActivity(intent);
                }
                break;

            case R.id.showData:
                intent = new Intent(BreakfastActivity.this, ShowDataBfActivity.class);
                startActivity(intent);
                break;
        }

        // Every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
