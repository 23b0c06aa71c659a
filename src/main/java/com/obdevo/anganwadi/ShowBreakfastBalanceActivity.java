/*
 * Shows one breakfast stock record handed over by the caller and lets the user delete that record
 * or every stock row in BalanceDatabase. onCreate reads the record from the "data" extra and fills
 * the text views. Each delete shows the outcome in a toast, blanks the views on success, and the
 * screen then closes.
 */
package com.obdevo.anganwadi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.obdevo.anganwadi.model.BreakfastBalanceRecord;
import com.obdevo.anganwadi.db.BalanceDatabase;

public class ShowBreakfastBalanceActivity extends AppCompatActivity {
    TextView milkBalanceView,sugarBalanceView,wheatBalanceView,oilBalanceView,lastDateView;
    BreakfastBalanceRecord breakfastBalance;
    /**
     * Blanks only the views; breakfastBalance still holds the record.
     */
    public void clear(){
        lastDateView.setText("");
        milkBalanceView.setText("");
        sugarBalanceView.setText("");
        wheatBalanceView.setText("");
        oilBalanceView.setText("");
    }
    /**
     * Deletes through BalanceDatabase by the shown record's date, so the date is what links this
     * screen to its row. A count above 0 is taken as success.
     */
    public void deleteLastStock(){
        String date=breakfastBalance.getDate();
        int value=new BalanceDatabase(this).deleteByDate(date);
        if(value>0){
            Toast.makeText(ShowBreakfastBalanceActivity.this,"Delete Successfull",Toast.LENGTH_SHORT).show();
            clear();
        }else{
            Toast.makeText(ShowBreakfastBalanceActivity.this,"Delete Unsuccessfull",Toast.LENGTH_SHORT).show();
        }
    }
    public void deleteAllStock(){
        int  value = new BalanceDatabase(this).deleteAll();
        if (value > 0) {
            Toast.makeText(ShowBreakfastBalanceActivity.this, "Delete Successfull", Toast.LENGTH_SHORT).show();
            clear();
        } else {
            Toast.makeText(ShowBreakfastBalanceActivity.this, "Delete Unsuccessfull", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_breakfast_balance);
        android.support.v7.app.ActionBar myActionBar=getSupportActionBar();
        myActionBar.setTitle("Stock Area");
        lastDateView=findViewById(R.id.lastdate);
        milkBalanceView=findViewById(R.id.milkBalance);
        sugarBalanceView=findViewById(R.id.sugarBalance);
        wheatBalanceView=findViewById(R.id.wheatBalance);
        oilBalanceView=findViewById(R.id.oilBalance);
        // The caller must put a serializable BreakfastBalanceRecord in the extras under "data";
        // each view takes its text straight from one getter.
        Bundle stocks=getIntent().getExtras();
        breakfastBalance=(BreakfastBalanceRecord)stocks.getSerializable("data");
        lastDateView.setText(breakfastBalance.getDate());
        milkBalanceView.setText(breakfastBalance.getMilkBalance());
        sugarBalanceView.setText(breakfastBalance.getSugarBalance());
        wheatBalanceView.setText(breakfastBalance.getWheatBalance());
        oilBalanceView.setText(breakfastBalance.getOilBalance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // finish follows either delete whatever the outcome, so the toast is the only sign of
        // success or failure.
        switch(item.getItemId()){
            case R.id.deleteAllStock:
                deleteAllStock();
                finish();
                break;
            case R.id.deleteLastStock:
                deleteLastStock();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
