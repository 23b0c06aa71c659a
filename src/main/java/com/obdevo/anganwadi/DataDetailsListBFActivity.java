package com.obdevo.anganwadi;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import com.obdevo.anganwadi.model.BreakfastDataRecord;

/**
 * Read-only view of one breakfast usage record received through the launching Intent.
 */
public class DataDetailsListBFActivity extends AppCompatActivity {


    TextView dateView;
    EditText studentNoField, milkQtyField, sugarQtyField, wheatQtyField,
            oilQtyField;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_details_list_bf);
        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();

        dateView = findViewById(R.id.dateShow);

        studentNoField = findViewById(R.id.studentNo);
        milkQtyField = findViewById(R.id.milkqty);
        sugarQtyField = findViewById(R.id.sugarqty);
        wheatQtyField = findViewById(R.id.wheatqty);
        oilQtyField = findViewById(R.id.oilqty);

        // The sender must supply a BreakfastDataRecord under the key "QuantitySend". Missing
        // extras give null here, and a different type fails the cast.
        Bundle bundle = getIntent().getExtras();
        BreakfastDataRecord breakfastDataRecord = (BreakfastDataRecord)bundle.getSerializable("QuantitySend");

        dateView.setText(breakfastDataRecord.getDate());
        studentNoField.setText(breakfastDataRecord.getStudentNo());
        milkQtyField.setText(breakfastDataRecord.getMilkSpend());
        sugarQtyField.setText(breakfastDataRecord.getSugarSpend());
        wheatQtyField.setText(breakfastDataRecord.getWheatSpend());
        oilQtyField.setText(breakfastDataRecord.getOilSpend());
    }
}
