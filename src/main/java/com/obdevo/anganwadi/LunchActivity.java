/*
 * Works out a day's lunch ingredient quantities from the student count, shows the stock left after
 * them, and saves both. check reads the newest stock row from LunchBalanceDatabase and fills the
 * quantity and balance boxes. saveData then reads those same boxes back as text, so check must run
 * first or saveData stops at the empty rice boxes. A saved day writes one spend row through
 * LunchSpendHelper, then one balance row with the same date. The options menu opens the latest
 * balance, the saved days or the stock entry screen.
 */
package com.obdevo.anganwadi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obdevo.anganwadi.model.LunchBalanceRecord;
import com.obdevo.anganwadi.model.LunchDataRecord;
import com.obdevo.anganwadi.db.LunchBalanceDatabase;
import com.obdevo.anganwadi.db.LunchSpendHelper;

import java.util.List;

public class LunchActivity extends AppCompatActivity{
    private EditText numberInput;
    /**
     * Quantity boxes hold today's use and balance boxes hold the stock left after it; check writes
     * both sets, and saveData reads them back as text.
     */
    private EditText fireQtyInput,fireBalanceInput,riceQtyInput,daalQtyInput,bariQtyInput,oilQtyInput,saltQtyInput,vegQtyInput,riceBalanceInput,daalBalanceInput,bariBalanceInput,oilBalanceInput,saltBalanceInput,vegBalanceInput,dayInput,monthInput,yearInput;
    /**
     * Set by each check call and rounded to thousandths; saveData declares String locals with
     * these names and reads the boxes instead.
     */
    private Double riceQty,daalQty,bariQty,oilQty,saltQty,vegQty,fireQty;
    private LunchBalanceRecord currentBalance;
    private Button saveButton;
    /**
     * stockBalances is filled by check and savedBalances by loadBalances; only index 0 of either
     * list is ever read.
     */
    private List<LunchBalanceRecord> stockBalances,savedBalances;
    private LunchBalanceDatabase lunchBalanceStore;

    /**
     * Leaves the balance boxes filled, so saveData can still read them for the balance row after
     * the spend row is saved.
     */
    private void clearSpendFields(){
        dayInput.setText("");
        monthInput.setText("");
        yearInput.setText("");
        numberInput.setText("");
        riceQtyInput.setText("");
        daalQtyInput.setText("");
        bariQtyInput.setText("");
        oilQtyInput.setText("");
        saltQtyInput.setText("");
        vegQtyInput.setText("");
        fireQtyInput.setText("");
    }

    /**
     * Runs only after the balance insert succeeds, so a failed insert leaves the balance values on
     * screen.
     */
    private void clearBalanceFields(){
        riceBalanceInput.setText("");
        daalBalanceInput.setText("");
        bariBalanceInput.setText("");
        oilBalanceInput.setText("");
        saltBalanceInput.setText("");
        vegBalanceInput.setText("");
        fireBalanceInput.setText("");
    }

    /**
     * Returns the builder unshown so each caller shows it. Add Data opens AddLunchBalanceActivity;
     * the negative button has no listener, so it only closes the dialog.
     */
    public AlertDialog.Builder buildNoStockDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.no_stock_data);
        builder.setMessage(R.string.details_stock);
        builder.setPositiveButton(R.string.add_data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(LunchActivity.this, AddLunchBalanceActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.leave_this_time, null);
        return builder;
    }

    /**
     * The stock lookup runs before the student count is checked, so with no stock row the dialog
     * appears even when the count is empty. get(0) below is reached only when the list is
     * non-empty.
     */
    public void check(View view){
        lunchBalanceStore=new LunchBalanceDatabase(this);
        stockBalances=lunchBalanceStore.getLatestBalances();
        if(stockBalances.isEmpty()){
            AlertDialog.Builder noStockDialogBuild=buildNoStockDialog(LunchActivity.this);
            noStockDialogBuild.show();
        }else {
            String studentCount=numberInput.getText().toString();
            if(TextUtils.isEmpty(studentCount)){
                numberInput.setError("Please Enter The Number Of Student");
            }else {
                // Per-student quantities, rounded to three decimals
                double number = Integer.parseInt(studentCount);
                // Each rate is multiplied by the count, then scaled by 1000, rounded and scaled
                // back to keep three decimals, which also trims binary floating-point tails. For
                // 25 students: rice 2.0, daal 0.375, bari 0.125, oil 0.075, salt 7.5, veg 16.25,
                // fire 11.25.
                riceQty= 0.080 * number;
                riceQty=Math.round(riceQty * 1000d)/1000d;
                daalQty= 0.015 * number;
                daalQty=Math.round(daalQty * 1000d)/1000d;
                bariQty= 0.005 * number;
                bariQty=Math.round(bariQty * 1000d)/1000d;
                oilQty= 0.003 * number;
                oilQty=Math.round(oilQty * 1000d)/1000d;
                saltQty= 0.30 * number;
                saltQty=Math.round(saltQty * 1000d)/1000d;
                vegQty= 0.65 * number;
                vegQty=Math.round(vegQty * 1000d)/1000d;
                fireQty= 0.45 * number;
                fireQty=Math.round(fireQty * 1000d)/1000d;
                // String.valueOf on a Double always prints a decimal part, so 2.0 shows as "2.0",
                // not "2".
                riceQtyInput.setText(String.valueOf(riceQty));
                daalQtyInput.setText(String.valueOf(daalQty));
                bariQtyInput.setText(String.valueOf(bariQty));
                oilQtyInput.setText(String.valueOf(oilQty));
                saltQtyInput.setText(String.valueOf(saltQty));
                vegQtyInput.setText(String.valueOf(vegQty));
                fireQtyInput.setText(String.valueOf(fireQty));

                // Remaining stock after today's usage
                currentBalance=stockBalances.get(0);
                // Each stored stock value is a string; an empty one (possible from
                // AddLunchBalanceActivity) counts as no stock.
                double currentRice= parseStock(currentBalance.getRiceBalance());
                double currentDaal= parseStock(currentBalance.getDaalBalance());
                double currentBari= parseStock(currentBalance.getBariBalance());
                double currentOil= parseStock(currentBalance.getOilBalance());
                double currentSalt= parseStock(currentBalance.getSaltBalance());
                double currentVeg= parseStock(currentBalance.getVegBalance());
                double currentFire= parseStock(currentBalance.getFireBalance());
                // Each balance is stock minus today's use, rounded again to three decimals. With
                // stored rice "10" and 25 students this gives "8.0"; an empty stored value counts
                // as 0 and gives "-2.0", so results can be negative.
                String usefulRice=String.valueOf(Math.round((currentRice - riceQty) * 1000d) / 1000d);
                String usefulDaal=String.valueOf(Math.round((currentDaal - daalQty) * 1000d) / 1000d);
                String usefulBari=String.valueOf(Math.round((currentBari - bariQty) * 1000d) / 1000d);
                String usefulOil=String.valueOf(Math.round((currentOil - oilQty) * 1000d) / 1000d);
                String usefulSalt=String.valueOf(Math.round((currentSalt - saltQty) * 1000d) / 1000d);
                String usefulVeg=String.valueOf(Math.round((currentVeg - vegQty) * 1000d) / 1000d);
                String usefulFire=String.valueOf(Math.round((currentFire - fireQty) * 1000d) / 1000d);
                riceBalanceInput.setText(usefulRice);
                daalBalanceInput.setText(usefulDaal);
                bariBalanceInput.setText(usefulBari);
                oilBalanceInput.setText(usefulOil);
                saltBalanceInput.setText(usefulSalt);
                vegBalanceInput.setText(usefulVeg);
                fireBalanceInput.setText(usefulFire);
            }
        }
    }
    /**
     * Text that is not a number makes Double.parseDouble throw NumberFormatException.
     */
    private static double parseStock(String amount){
        return amount.isEmpty() ? 0 : Double.parseDouble(amount);
    }
    /**
     * Empties every box, both the spend set and the balance set; the View parameter lets it serve
     * as a click handler.
     */
    public void clear(View view){
        dayInput.setText("");
        monthInput.setText("");
        yearInput.setText("");
        numberInput.setText("");
        riceQtyInput.setText("");
        daalQtyInput.setText("");
        bariQtyInput.setText("");
        oilQtyInput.setText("");
        saltQtyInput.setText("");
        vegQtyInput.setText("");
        riceBalanceInput.setText("");
        daalBalanceInput.setText("");
        bariBalanceInput.setText("");
        oilBalanceInput.setText("");
        saltBalanceInput.setText("");
        vegBalanceInput.setText("");
        fireQtyInput.setText("");
        fireBalanceInput.setText("");
    }
    /**
     * onOptionsItemSelected calls this just before it reads savedBalances.
     */
    public void loadBalances(){
        LunchBalanceDatabase lunchBalanceStore=new LunchBalanceDatabase(this);
        savedBalances=lunchBalanceStore.getLatestBalance();
    }

    /**
     * The balance part below saves the remaining balance only when the spend part saved its row,
     * so stock is deducted once per saved day.
     */
    public void saveData(){
        // Everything stored is the boxes' current text, so any edit the user makes after check is
        // what gets saved.
        String number=numberInput.getText().toString();
        String riceQty=riceQtyInput.getText().toString();
        String daalQty=daalQtyInput.getText().toString();
        String bariQty=bariQtyInput.getText().toString();
        String oilQty=oilQtyInput.getText().toString();
        String saltQty=saltQtyInput.getText().toString();
        String vegQty=vegQtyInput.getText().toString();
        String fireQty=fireQtyInput.getText().toString();
        String day=dayInput.getText().toString();
        String month=monthInput.getText().toString();
        String year=yearInput.getText().toString();
        // Day, month and year are joined with slashes and not checked. The date is built before
        // clearSpendFields runs, so the balance row gets the same date as the spend row.
        String date=day+"/"+month+"/"+year;
        boolean spendSaved=false;
        // A missing date part flags all three boxes, and spendSaved stays false, so no row of
        // either kind is written.
        if (day.isEmpty() || month.isEmpty() || year.isEmpty()) {
            dayInput.setError("Date");
            monthInput.setError("Month");
            yearInput.setError("Year");
        }else if (number.isEmpty()) {
            numberInput.setError("Please Enter Student");
        }else{
            // An empty rice quantity means check has not filled the form, so the spend insert is
            // skipped.
            if (!riceQty.isEmpty()){
         long spendId= new LunchSpendHelper(this).insertSpend(new LunchDataRecord(date,number, riceQty, daalQty, bariQty,oilQty, saltQty, vegQty,fireQty));
            // -1 is taken as a failed insert; any other id clears the spend boxes and allows the
            // balance row.
            if (spendId != -1) {
            Toast.makeText(LunchActivity.this, "Data Saved !", Toast.LENGTH_SHORT).show();
            clearSpendFields();
            spendSaved=true;
                 } else {
            Toast.makeText(LunchActivity.this, "Data Failed !", Toast.LENGTH_SHORT).show();
                 }
         } else {
            riceQtyInput.setError("Press Check Quantity");
        }
        }
        String riceBal=riceBalanceInput.getText().toString();
        String daalBal=daalBalanceInput.getText().toString();
        String bariBal=bariBalanceInput.getText().toString();
        String oilBal=oilBalanceInput.getText().toString();
        String saltBal=saltBalanceInput.getText().toString();
        String vegBal=vegBalanceInput.getText().toString();
        String fireBal=fireBalanceInput.getText().toString();
        // This part runs even after a validation error above. An empty rice balance only shows an
        // error.
        if (riceBal.isEmpty()){
            riceBalanceInput.setError("Press Check Quantity");
        }else if (spendSaved){
        long balanceId= new LunchBalanceDatabase(this).insertBalanceRow(new LunchBalanceRecord(date,riceBal,daalBal,bariBal,oilBal,saltBal,vegBal,fireBal));
        // If this insert fails, the spend row saved above stays and the balance boxes keep their
        // values.
        if (balanceId !=-1){
            clearBalanceFields();
        }else{
            Toast.makeText(LunchActivity.this,"Data Failed !",Toast.LENGTH_SHORT).show();
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below can find these views.
        setContentView(R.layout.activity_lunch);
        android.support.v7.app.ActionBar myActionBar=getSupportActionBar();
        myActionBar.setTitle("Go To Home");
        myActionBar.setDisplayHomeAsUpEnabled(true);
        numberInput=findViewById(R.id.number);
        riceQtyInput=findViewById(R.id.riceqty);
        daalQtyInput=findViewById(R.id.daalqty);
        bariQtyInput=findViewById(R.id.bariqty);
        oilQtyInput=findViewById(R.id.oilqty);
        saltQtyInput=findViewById(R.id.saltqty);
        vegQtyInput=findViewById(R.id.vegqty);
        fireQtyInput=findViewById(R.id.fireqty);
        riceBalanceInput=findViewById(R.id.ricebal);
        daalBalanceInput=findViewById(R.id.daalbal);
        bariBalanceInput=findViewById(R.id.baribal);
        oilBalanceInput=findViewById(R.id.oilbal);
        saltBalanceInput=findViewById(R.id.saltbal);
        vegBalanceInput=findViewById(R.id.vegbal);
        fireBalanceInput=findViewById(R.id.firebal);
        dayInput=findViewById(R.id.ldate);
        monthInput=findViewById(R.id.lmonth);
        yearInput=findViewById(R.id.lyear);
        saveButton = findViewById(R.id.saveData);
        // Each press runs saveData, which validates the form and inserts the rows in one pass.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.lunch_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every case falls through to the superclass call, whose result is returned; that call
        // also handles the up arrow.
        switch(item.getItemId()){
            case R.id.showBalance:
                loadBalances();
                // With no saved balance, the same no-stock dialog as in check appears. Otherwise
                // the first row goes to ShowLunchBalanceActivity as the "data" extra.
                if(savedBalances.isEmpty()){
                    AlertDialog.Builder noStockDialogBuild=buildNoStockDialog(LunchActivity.this);
                    noStockDialogBuild.show();
                }else {
                    LunchBalanceRecord balance=savedBalances.get(0);
                    Intent intent = new Intent(LunchActivity.this, ShowLunchBalanceActivity.class);
                    intent.putExtra("data",balance);
                    startActivity(intent);
                }
                break;
            case R.id.showData:
                Intent intent=new Intent(this,ShowDataActivity.class);
                startActivity(intent);
                break;
            case R.id.addBalance:
                Intent i =new Intent(this,AddLunchBalanceActivity.class);
                startActivity(i);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
