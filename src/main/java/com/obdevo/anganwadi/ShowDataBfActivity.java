/*
 * Lists every saved breakfast row from BreakfastDataDatabase. A tap opens the row's details, a
 * confirmed long press deletes that day, and a button deletes every row. The adapter shares the
 * dataItems list, so removing a record from it and calling notifyDataSetChanged keeps the view in
 * step with the database without a reload. When nothing is saved, a dialog offers to leave the
 * screen.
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

import com.obdevo.anganwadi.model.BreakfastDataRecord;
import com.obdevo.anganwadi.db.BreakfastDataDatabase;

import java.util.List;

public class ShowDataBfActivity extends AppCompatActivity {
    ListView dataList;
    List<BreakfastDataRecord> dataItems;
    /**
     * Set by the long-press Yes handler to the record being deleted; the tap handler uses a local
     * variable of the same name instead.
     */
    BreakfastDataRecord selectedItem;
    BreakfastDataDatabase dataStore;
    ArrayAdapter<BreakfastDataRecord> dataAdapter;
    Button deleteAllButton;

    /**
     * Add Data only finishes this screen and returns to whatever screen started it; the caller
     * shows the returned builder.
     */
    public AlertDialog.Builder buildNoDataDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("NO DATA FOUND");
        builder.setMessage("First add the data from Breakfast Menu");
        builder.setPositiveButton("Add Data", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShowDataBfActivity.this.finish();
            }
        });
        return builder;
    }

    /**
     * Uses a new database object. If any row is deleted the screen closes, and the list is not
     * emptied first; if none is deleted the screen stays open with a toast.
     */
    public void deleteAllData() {
        int value = new BreakfastDataDatabase(this).deleteAll();
        if (value > 0) {
            Toast.makeText(ShowDataBfActivity.this, "Delete Successfull", Toast.LENGTH_SHORT).show();
            ShowDataBfActivity.this.finish();
        } else {
            Toast.makeText(ShowDataBfActivity.this, "Delete Unsuccessfull", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data_bf);
        android.support.v7.app.ActionBar myActionBar = getSupportActionBar();
        myActionBar.hide();

        dataList = findViewById(R.id.dataList);
        dataStore = new BreakfastDataDatabase(this);
        dataItems = dataStore.getAllSpends();

        // The adapter keeps a reference to dataItems and shows each record's toString on one line.
        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dataItems);
        dataList.setAdapter(dataAdapter);
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped record goes to DataDetailsListBFActivity as the "QuantitySend" extra.
                BreakfastDataRecord selectedItem = ShowDataBfActivity.this.dataItems.get(position);
                Intent intent = new Intent(ShowDataBfActivity.this, DataDetailsListBFActivity.class);
                intent.putExtra("QuantitySend", selectedItem);
                startActivity(intent);
            }
        });
        dataList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShowDataBfActivity.this);
                dialogBuilder.setMessage(R.string.deleteWarnig);
                dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is looked up from the final position only when Yes is pressed
                        // and kept in selectedItem, which the removal below reads.
                        ShowDataBfActivity.this.selectedItem = ShowDataBfActivity.this.dataItems.get(position);
                        String date = selectedItem.getDate();
                        // Deletion is by date. Only a count above 0 removes the record from the
                        // list and refreshes the adapter.
                        int value = dataStore.deleteByDate(date);
                        if (value > 0) {
                            Toast.makeText(ShowDataBfActivity.this, "Delete Successfull", Toast.LENGTH_SHORT).show();
                            ShowDataBfActivity.this.dataItems.remove(ShowDataBfActivity.this.selectedItem);
                            ShowDataBfActivity.this.dataAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ShowDataBfActivity.this, "Delete Unsuccessfull", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogBuilder.setNegativeButton(R.string.no, null);
                dialogBuilder.show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

        deleteAllButton = findViewById(R.id.deleteAll);
        deleteAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowDataBfActivity.this.deleteAllData();
            }
        });

        // Checked after every listener is attached, so the dialog opens over a screen that is
        // already set up.
        if (ShowDataBfActivity.this.dataItems.isEmpty()) {
            buildNoDataDialog(this).show();
        }
    }

}
