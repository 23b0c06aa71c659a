package com.obdevo.anganwadi;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.obdevo.anganwadi.db.BalanceDatabase;
import com.obdevo.anganwadi.model.BreakfastBalanceRecord;

/**
 * Activity that records the breakfast stock on hand as a single balance row, with milk, sugar,
 * wheat and oil quantities kept as entered text.
 */
public class AddBreakfastBalance extends AppCompatActivity {

    EditText milkBalanceField,sugarBalanceField,wheatBalanceField,oilBalanceField,dateField,monthField,yearField;
    Button addButton;
    BalanceDatabase balanceDatabase;
    BreakfastBalanceRecord balanceRecord;

    private void clear(){
        dateField.setText("");
        monthField.setText("");
        yearField.setText("");
        milkBalanceField.setText("");
        sugarBalanceField.setText("");
        wheatBalanceField.setText("");
        oilBalanceField.setText("");
    }

    public void saveBalance(){

        String milkQty = milkBalanceField.getText().toString();
        String sugarQty = sugarBalanceField.getText().toString();
        String wheatQty = wheatBalanceField.getText().toString();
        String oilQty = oilBalanceField.getText().toString();
        String date = dateField.getText().toString();
        String month = monthField.getText().toString();
        String year = yearField.getText().toString();

        // Date parts are joined as typed, with no padding or range check. For example 5, 3 and
        // 2024 give "5/3/2024", and three empty fields give "//".
        String fullDate = date + "/" + month + "/" + year;

        // Milk is the only required field. Sugar, wheat, oil and every date part may be stored
        // empty, and other screens that parse these values must handle that.
        if(milkQty.isEmpty()){
            milkBalanceField.setError("Fields can't be empty");
        }
        else {

            balanceDatabase = new BalanceDatabase(this);
            balanceRecord = new BreakfastBalanceRecord(fullDate,milkQty,sugarQty,wheatQty,oilQty);

            long id = balanceDatabase.insertBalance(balanceRecord);

            // -1 is treated as failure. The inputs are cleared only after a successful insert, so
            // a failed entry can be retried without retyping it.
            if(id != -1){
                Toast.makeText(this, "Balance Saved !", Toast.LENGTH_SHORT).show();
                clear();
            }else{
                Toast.makeText(this, "Balance Failed !", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_breakfast_balance);
        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();
        milkBalanceField = findViewById(R.id.milkBalance);
        sugarBalanceField = findViewById(R.id.sugarBalance);
        wheatBalanceField = findViewById(R.id.wheatBalance);
        oilBalanceField = findViewById(R.id.oilBalance);

        dateField = findViewById(R.id.dateln);
        monthField = findViewById(R.id.monthln);
        yearField = findViewById(R.id.yearln);

        addButton = findViewById(R.id.addBalance);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBalance();
            }
        });

    }

}
