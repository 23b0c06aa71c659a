package com.obdevo.anganwadi;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.obdevo.anganwadi.db.LunchBalanceDatabase;
import com.obdevo.anganwadi.model.LunchBalanceRecord;

/**
 * Activity that records the lunch stock on hand as a single balance row covering rice, daal, bari,
 * oil, salt, veg and fire quantities.
 */
public class AddLunchBalanceActivity extends AppCompatActivity {

    EditText riceBalanceField, fireBalanceField, daalBalanceField, bariBalanceField,
            oilBalanceField, saltBalanceField, vegBalanceField,dateField,monthField,yearField;
    LunchBalanceDatabase lunchDatabase;
    LunchBalanceRecord lunchRecord;
    private Button addButton;

    private void clear(){
        dateField.setText("");
        monthField.setText("");
        yearField.setText("");
        riceBalanceField.setText("");
        daalBalanceField.setText("");
        bariBalanceField.setText("");
        oilBalanceField.setText("");
        saltBalanceField.setText("");
        vegBalanceField.setText("");
        fireBalanceField.setText("");
    }

    public void saveBalance() {
        String riceQty = riceBalanceField.getText().toString();
        String daalQty = daalBalanceField.getText().toString();
        String bariQty = bariBalanceField.getText().toString();
        String oilQty = oilBalanceField.getText().toString();
        String saltQty = saltBalanceField.getText().toString();
        String vegQty = vegBalanceField.getText().toString();
        String fireQty = fireBalanceField.getText().toString();

        String date = dateField.getText().toString();
        String month = monthField.getText().toString();
        String year = yearField.getText().toString();

        // Date parts are joined as typed, with no padding or range check. For example 5, 3 and
        // 2024 give "5/3/2024".
        String fullDate = date + "/" + month + "/" + year;


        // Rice is the only required field. The other quantities and the date may be saved empty.
        if(riceQty.isEmpty()){
            riceBalanceField.setError("Fields Can't Be Empty.");
        }else {

            lunchDatabase = new LunchBalanceDatabase(this);
            // Argument order is rice, daal, bari, oil, salt, veg, fire, which differs from the
            // field declaration order. It must follow the LunchBalanceRecord constructor, because
            // every value is a String and a swap would still compile.
            lunchRecord = new LunchBalanceRecord(fullDate, riceQty, daalQty, bariQty, oilQty,
                    saltQty, vegQty, fireQty);

            long id = lunchDatabase.insertBalance(lunchRecord);

            // -1 is treated as failure. The inputs are cleared only on success, so a failed entry
            // keeps what was typed.
            if (id != -1) {
                Toast.makeText(this, "Balance Data Saved !", Toast.LENGTH_SHORT).show();
                clear();
            } else {
                Toast.makeText(this, "Balance Data Failed !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lunch_balance);

        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();

        riceBalanceField = findViewById(R.id.riceBalance);
        daalBalanceField = findViewById(R.id.daalBalance);
        bariBalanceField = findViewById(R.id.bariBalance);
        oilBalanceField = findViewById(R.id.oilBalance);
        saltBalanceField = findViewById(R.id.saltBalance);
        vegBalanceField = findViewById(R.id.vegBalance);
        fireBalanceField = findViewById(R.id.fireBalance);

        dateField = findViewById(R.id.dateln);
        monthField = findViewById(R.id.monthln);
        yearField = findViewById(R.id.yearln);


        // This screen's save button uses the id firstStock, not addBalance.
        addButton = findViewById(R.id.firstStock);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBalance();
            }
        });

    }
}
