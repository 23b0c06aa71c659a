package com.obdevo.anganwadi;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import com.obdevo.anganwadi.model.LunchDataRecord;

/**
 * Read-only view of one lunch usage record received through the launching Intent.
 */
public class DataDetailsListActivity extends AppCompatActivity {

    TextView dateView;
    EditText studentNoField, riceQtyField, fireQtyField, daalQtyField, bariQtyField, oilQtyField, saltQtyField, vegQtyField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_details_list);
        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();

        dateView = findViewById(R.id.dateShow);

        studentNoField = findViewById(R.id.studentNo);
        riceQtyField = findViewById(R.id.riceqty);
        daalQtyField = findViewById(R.id.daalqty);
        bariQtyField = findViewById(R.id.bariqty);
        oilQtyField = findViewById(R.id.oilqty);
        saltQtyField = findViewById(R.id.saltqty);
        vegQtyField = findViewById(R.id.vegqty);
        fireQtyField = findViewById(R.id.fireqty);

        // getExtras returns null when the Intent has no extras, and the next line would then
        // throw. The sender must put a LunchDataRecord under the key "QuantitySend".
        Bundle bundle = getIntent().getExtras();

        // The cast fails with ClassCastException if a different type was stored under this key.
        LunchDataRecord lunchDataRecord = (LunchDataRecord) bundle.getSerializable("QuantitySend");

        dateView.setText(lunchDataRecord.getDate());
        studentNoField.setText(lunchDataRecord.getStudentNo());
        riceQtyField.setText(lunchDataRecord.getRiceSpend());
        daalQtyField.setText(lunchDataRecord.getDaalSpend());
        bariQtyField.setText(lunchDataRecord.getBariSpend());
        oilQtyField.setText(lunchDataRecord.getOilSpend());
        saltQtyField.setText(lunchDataRecord.getSaltSpend());
        vegQtyField.setText(lunchDataRecord.getVegSpend());
        fireQtyField.setText(lunchDataRecord.getFireSpend());
    }
}
