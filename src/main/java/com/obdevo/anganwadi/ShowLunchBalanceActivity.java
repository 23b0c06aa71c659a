/*
 * Displays one lunch stock balance record passed in through the launching Intent and lets the user
 * delete it, or every stored lunch balance, from the options menu. onCreate binds eight TextViews
 * and fills them from the record's strings. The menu handler calls one of the two delete methods,
 * each of which opens a LunchBalanceDatabase, reports the outcome in a Toast and blanks the fields
 * on success, and then the activity finishes.
 */
package com.obdevo.anganwadi;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.obdevo.anganwadi.db.LunchBalanceDatabase;
import com.obdevo.anganwadi.model.LunchBalanceRecord;

public class ShowLunchBalanceActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the Intent; deleteLastBalance reads its date, so it must be
     * non-null before any menu delete runs.
     */
    LunchBalanceRecord record;

    TextView lastDate,riceBalance, daalBalance, bariBalance, oilBalance, saltBalance, vegBalance, fireBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_lunch_balance);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Stock Area");

        lastDate = findViewById(R.id.lastdate);

        riceBalance = findViewById(R.id.riceBalance);
        daalBalance = findViewById(R.id.daalBalance);
        bariBalance = findViewById(R.id.bariBalance);
        oilBalance = findViewById(R.id.oilBalance);
        saltBalance = findViewById(R.id.saltBalance);
        vegBalance = findViewById(R.id.vegBalance);
        fireBalance = findViewById(R.id.fireBalance);

        // Expects the launching Intent to carry a LunchBalanceRecord under the key "data"; the
        // record shown here is the same one whose date is later used for deletion.
        record = (LunchBalanceRecord) getIntent().getExtras().getSerializable("data");

        lastDate.setText(record.getDate());
        riceBalance.setText(record.getRiceBalance());
        daalBalance.setText(record.getDaalBalance());
        bariBalance.setText(record.getBariBalance());
        oilBalance.setText(record.getOilBalance());
        saltBalance.setText(record.getSaltBalance());
        vegBalance.setText(record.getVegBalance());
        fireBalance.setText(record.getFireBalance());


    }

    /**
     * Blanks every displayed value; it is called only after a delete reports at least one removed
     * row.
     */
    public void clear(){
        lastDate.setText("");
        riceBalance.setText("");
        daalBalance.setText("");
        bariBalance.setText("");
        oilBalance.setText("");
        saltBalance.setText("");
        vegBalance.setText("");
        fireBalance.setText("");

    }

    public void deleteLastBalance()
    {
        String date = record.getDate();
        LunchBalanceDatabase db = new LunchBalanceDatabase(ShowLunchBalanceActivity.this);
        // deleteByDate removes every row whose datebal equals this date, so two balances saved
        // with the same date both go; a count of zero means nothing matched.
        if(db.deleteByDate(date)>0)
        {
            Toast.makeText(ShowLunchBalanceActivity.this, "Delete Successfull", Toast.LENGTH_SHORT).show();
            clear();
        }
        else
        {
            Toast.makeText(ShowLunchBalanceActivity.this, "Delete Unsuccessfull", Toast.LENGTH_SHORT).show();
        }
    }

    public void deleteAllBalances()
    {
        LunchBalanceDatabase db = new LunchBalanceDatabase(ShowLunchBalanceActivity.this);
        // A result above zero means at least one row existed; deleting from an empty table returns
        // 0 and takes the failure branch.
        if(db.deleteAll()>0)
        {
            Toast.makeText(ShowLunchBalanceActivity.this, "Delete Successfull", Toast.LENGTH_SHORT).show();
            clear();
        }
        else
        {
            Toast.makeText(ShowLunchBalanceActivity.this, "Delete Unsuccessfull", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.deleteLastStock:
                deleteLastBalance();

                // The activity closes right after the delete whatever its outcome, so the fields
                // blanked by clear are visible only briefly.
                finish();
                break;

            case R.id.deleteAllStock:
                deleteAllBalances();
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
