/*
 * Lists every saved lunch spend row from LunchSpendHelper. A tap opens the row's details, a
 * confirmed long press deletes that day, and a button deletes every row. The ArrayAdapter is built
 * on the same dataItems list, so removing a record from that list and notifying the adapter keeps
 * the list in step with the database without a reload. An empty list shows a dialog that closes
 * the screen.
 */
package com.obdevo.anganwadi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.obdevo.anganwadi.model.LunchDataRecord;
import com.obdevo.anganwadi.db.LunchSpendHelper;

import java.util.List;

public class ShowDataActivity extends AppCompatActivity {
    ListView dataList;
    /**
     * Loaded once in onCreate and also backs the adapter, so any change must go through this list
     * and be followed by notifyDataSetChanged.
     */
    public List<LunchDataRecord> dataItems;
    LunchSpendHelper dataStore;
    ArrayAdapter<LunchDataRecord> dataAdapter;
    Button deleteAllButton;
    /**
     * Add Data only finishes this screen, returning to whatever screen started it; the builder is
     * returned unshown.
     */
    public AlertDialog.Builder buildNoDataDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("NO DATA FOUND");
        builder.setMessage("First add the data from Lunch Menu");
        builder.setPositiveButton("Add Data", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShowDataActivity.this.finish();
            }
        });
        return builder;
    }

    /**
     * Uses a new helper. If any row is deleted the screen closes instead of emptying the list; if
     * none is deleted it stays open.
     */
    public void deleteAllData() {

        int value = new LunchSpendHelper(this).deleteAll();
        if (value > 0) {
            Toast.makeText(ShowDataActivity.this, "Delete Successfull", Toast.LENGTH_SHORT).show();
            ShowDataActivity.this.finish();
        } else {
            Toast.makeText(ShowDataActivity.this, "Delete Unsuccessfull", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data);
        android.support.v7.app.ActionBar myActionBar=getSupportActionBar();
        myActionBar.hide();

        dataList=findViewById(R.id.dataList);
        dataStore=new LunchSpendHelper(this);
        dataItems=dataStore.getAllSpends();

        // simple_list_item_1 shows each record's toString as one line of text.
        dataAdapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,dataItems);
        dataList.setAdapter(dataAdapter);
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped record goes to DataDetailsListActivity as the "QuantitySend"
                    // extra.
                    LunchDataRecord selectedItem=dataItems.get(position);
                    Intent intent=new Intent(ShowDataActivity.this,DataDetailsListActivity.class);
                    intent.putExtra("QuantitySend",selectedItem);
                    startActivity(intent);
            }
        });
        dataList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShowDataActivity.this);
                dialogBuilder.setMessage(R.string.deleteWarnig);
                dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is final so this handler can read it; the record is looked up
                        // only when Yes is pressed.
                        LunchDataRecord selectedItem=dataItems.get(position);
                        String date=selectedItem.getDate();
                        // Deletion is by the record's date. Only a count above 0 removes the
                        // record from the list and refreshes the adapter.
                        int value=dataStore.deleteByDate(date);
                        if(value>0){
                            Toast.makeText(ShowDataActivity.this,"Delete Successfull",Toast.LENGTH_SHORT).show();
                            dataItems.remove(selectedItem);
                            dataAdapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(ShowDataActivity.this,"Delete Unsuccessfull",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogBuilder.setNegativeButton(R.string.no,null);
                dialogBuilder.show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

        deleteAllButton = findViewById(R.id.deleteAll);
        deleteAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    deleteAllData();
            }
        });

        // Checked after all listeners are attached, so the empty-data dialog opens over a screen
        // that is already set up.
        if(dataItems.isEmpty()){
            buildNoDataDialog(this).show();
        }
    }

}
