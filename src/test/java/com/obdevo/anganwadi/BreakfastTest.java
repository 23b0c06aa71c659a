/*
 * Drives the breakfast screens the way a user would, through the Ui helpers under Robolectric, and
 * checks the two stores behind them: stock balance rows and daily spend rows. Tests seed stock
 * straight into the balance store, start BreakfastActivity, type a student count, tap check, and
 * then read the computed use and balance fields. A save is expected to write one spend row and a
 * new balance row with the typed date. The menu screens show the latest balance or the spend list
 * and delete rows by date or all at once. The numbers use 37 students throughout.
 */
package com.obdevo.anganwadi;

import static com.obdevo.anganwadi.Ui.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.obdevo.anganwadi.db.BalanceDatabase;
import com.obdevo.anganwadi.db.BreakfastDataDatabase;
import com.obdevo.anganwadi.model.BreakfastBalanceRecord;
import com.obdevo.anganwadi.model.BreakfastDataRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BreakfastTest {
    /**
     * Both stores open on the Robolectric application, which is rebuilt for every test, so each
     * test starts with no rows.
     */
    private final BalanceDatabase balances = new BalanceDatabase(RuntimeEnvironment.getApplication());
    private final BreakfastDataDatabase spends = new BreakfastDataDatabase(RuntimeEnvironment.getApplication());

    /**
     * Inserts a balance row directly, skipping the add-stock screen, so a test can set the stock
     * that check reads.
     */
    private void stock(String date, String milk, String sugar, String wheat, String oil) {
        balances.insertBalance(new BreakfastBalanceRecord(date, milk, sugar, wheat, oil));
    }

    /**
     * Starts a fresh breakfast screen, enters the count and taps check; later steps act on the
     * returned screen.
     */
    private BreakfastActivity checked(String students) {
        BreakfastActivity breakfast = start(BreakfastActivity.class);
        type(breakfast, R.id.studentNo, students);
        tap(breakfast, R.id.check);
        return breakfast;
    }

    @Test
    public void addStockFromTheMenuSavesOneBalanceRow() {
        BreakfastActivity breakfast = start(BreakfastActivity.class);
        menu(breakfast, R.id.addBalance);
        AddBreakfastBalance add = next(breakfast, AddBreakfastBalance.class);
        type(add, R.id.milkBalance, "10");
        type(add, R.id.sugarBalance, "5");
        type(add, R.id.wheatBalance, "20");
        type(add, R.id.oilBalance, "2");
        type(add, R.id.dateln, "5");
        type(add, R.id.monthln, "3");
        type(add, R.id.yearln, "2024");
        tap(add, R.id.addBalance);

        // Only one row exists, so the latest is the one just saved; day 5, month 3 and year 2024
        // are joined as 5/3/2024.
        BreakfastBalanceRecord saved = balances.getLatestBalance().get(0);
        assertEquals("5/3/2024", saved.getDate());
        assertArrayEquals(new String[]{"10", "5", "20", "2"}, new String[]{saved.getMilkBalance(),
                saved.getSugarBalance(), saved.getWheatBalance(), saved.getOilBalance()});
        assertEquals("", text(add, R.id.milkBalance));
    }

    @Test
    public void emptyMilkIsRefused() {
        AddBreakfastBalance add = start(AddBreakfastBalance.class);
        type(add, R.id.sugarBalance, "5");
        tap(add, R.id.addBalance);
        // The refusal is marked on the milk field, and the store must stay empty.
        assertEquals("Fields can't be empty", error(add, R.id.milkBalance));
        assertTrue(balances.getLatestBalance().isEmpty());
    }

    @Test
    public void checkWorksOutUseAndBalanceAgainstTheLatestStock() {
        // The 2/3/2024 row is both later and inserted last, so check must ignore the 99s.
        stock("1/3/2024", "99", "99", "99", "99");
        stock("2/3/2024", "10", "5", "20", "0.1");
        BreakfastActivity breakfast = checked("37");
        // Each use is 37 times a fixed amount per student, for example 37 × 0.015 = 0.555 milk and
        // 37 × 0.003 = 0.111 oil.
        assertArrayEquals(new String[]{"0.555", "0.518", "0.925", "0.111"},
                texts(breakfast, R.id.milkqty, R.id.sugarqty, R.id.wheatqty, R.id.oilqty));
        // Oil goes below zero and is shown so.
        assertArrayEquals(new String[]{"9.445", "4.482", "19.075", "-0.011"},
                texts(breakfast, R.id.milkbal, R.id.sugarbal, R.id.wheatbal, R.id.oilbal));

        // Amounts left empty on the add-stock screen count as none.
        stock("3/3/2024", "10", "", "", "");
        // Milk is 10 - 0.555 = 9.445, and sugar is 0 - 0.518 = -0.518.
        breakfast = checked("37");
        assertArrayEquals(new String[]{"9.445", "-0.518", "-0.925", "-0.111"},
                texts(breakfast, R.id.milkbal, R.id.sugarbal, R.id.wheatbal, R.id.oilbal));
    }

    @Test
    public void checkWithoutStockOffersToAddItAndNeedsACount() {
        BreakfastActivity breakfast = checked("37");
        // With no balance row, check asks the user to add stock instead of filling the fields.
        assertEquals("No Stock Data", dialogTitle());
        confirm();
        next(breakfast, AddBreakfastBalance.class);
        assertEquals("", text(breakfast, R.id.milkqty));

        stock("1/3/2024", "10", "5", "20", "2");
        // An empty count stops check before any field is filled, even when stock exists.
        breakfast = checked("");
        assertEquals("Please Enter The Number Of Student", error(breakfast, R.id.studentNo));
        assertEquals("", text(breakfast, R.id.milkbal));
    }

    @Test
    public void saveStoresTheSpendAndTheRemainingBalance() {
        stock("1/3/2024", "10", "5", "20", "2");
        BreakfastActivity breakfast = checked("37");
        type(breakfast, R.id.bdate, "2");
        type(breakfast, R.id.bmonth, "3");
        type(breakfast, R.id.byear, "2024");
        tap(breakfast, R.id.saveData);

        BreakfastDataRecord spend = spends.getAllSpends().get(0);
        // The spend row carries the typed date, the count and the use from the last check.
        assertArrayEquals(new String[]{"2/3/2024", "37", "0.555", "0.518", "0.925", "0.111"},
                new String[]{spend.getDate(), spend.getStudentNo(), spend.getMilkSpend(),
                        spend.getSugarSpend(), spend.getWheatSpend(), spend.getOilSpend()});
        BreakfastBalanceRecord left = balances.getLatestBalance().get(0);
        // A new balance row with the spend's date becomes the latest, holding each stock less its
        // use, for example oil 2 - 0.111 = 1.889.
        assertArrayEquals(new String[]{"2/3/2024", "9.445", "4.482", "19.075", "1.889"},
                new String[]{left.getDate(), left.getMilkBalance(), left.getSugarBalance(),
                        left.getWheatBalance(), left.getOilBalance()});
        assertArrayEquals(new String[]{"", "", "", ""},
                texts(breakfast, R.id.bdate, R.id.studentNo, R.id.milkqty, R.id.milkbal));
    }

    @Test
    public void saveNamesWhatIsMissingAndClearEmptiesEveryField() {
        BreakfastActivity breakfast = start(BreakfastActivity.class);
        type(breakfast, R.id.bdate, "2");
        // With only the day given, each missing part gets its own error, and the balance field
        // asks for check first.
        tap(breakfast, R.id.saveData);
        assertEquals("Month", error(breakfast, R.id.bmonth));
        assertEquals("Year", error(breakfast, R.id.byear));
        assertEquals("Press Check Quantity", error(breakfast, R.id.milkbal));

        type(breakfast, R.id.bmonth, "3");
        type(breakfast, R.id.byear, "2024");
        tap(breakfast, R.id.saveData);
        assertEquals("Please Enter Student", error(breakfast, R.id.studentNo));

        type(breakfast, R.id.studentNo, "37");
        tap(breakfast, R.id.saveData);
        // Even with a date and a count, save refuses until check has filled the balances, and
        // neither store gains a row.
        assertEquals("Press Check Quantity", error(breakfast, R.id.milkbal));
        assertTrue(spends.getAllSpends().isEmpty());
        assertTrue(balances.getLatestBalance().isEmpty());

        // After check, a missing date part saves neither row, so the stock is not deducted.
        stock("1/3/2024", "10", "5", "20", "2");
        breakfast = checked("37");
        type(breakfast, R.id.bdate, "2");
        tap(breakfast, R.id.saveData);
        assertTrue(spends.getAllSpends().isEmpty());
        // The seeded stock row is still the latest, so nothing was deducted.
        assertEquals("1/3/2024", balances.getLatestBalance().get(0).getDate());
        // Clear is expected to empty all twelve fields: four inputs, four use fields and four
        // balance fields.
        tap(breakfast, R.id.clear);
        for (String value : texts(breakfast, R.id.bdate, R.id.bmonth, R.id.byear, R.id.studentNo,
                R.id.milkqty, R.id.sugarqty, R.id.wheatqty, R.id.oilqty,
                R.id.milkbal, R.id.sugarbal, R.id.wheatbal, R.id.oilbal)) {
            assertEquals("", value);
        }
    }

    @Test
    public void balanceScreenShowsTheLatestAndDeletesByDateOrAll() {
        stock("1/3/2024", "10", "5", "20", "2");
        stock("2/3/2024", "9", "4", "19", "1");
        // Two rows share 2/3/2024; the screen shows the one inserted last, with milk 8.
        stock("2/3/2024", "8", "3", "18", "0.5");
        BreakfastActivity breakfast = start(BreakfastActivity.class);
        menu(breakfast, R.id.showBalance);
        ShowBreakfastBalanceActivity shown = next(breakfast, ShowBreakfastBalanceActivity.class);
        assertEquals("2/3/2024", text(shown, R.id.lastdate));
        assertEquals("8", text(shown, R.id.milkBalance));
        assertEquals("0.5", text(shown, R.id.oilBalance));

        // Deleting the last stock removes every row with the shown date, both 2/3/2024 rows, and
        // closes the screen, so 1/3/2024 becomes the latest.
        menu(shown, R.id.deleteLastStock);
        assertTrue(shown.isFinishing());
        assertEquals("1/3/2024", balances.getLatestBalance().get(0).getDate());

        menu(breakfast, R.id.showBalance);
        menu(next(breakfast, ShowBreakfastBalanceActivity.class), R.id.deleteAllStock);
        assertTrue(balances.getLatestBalance().isEmpty());

        menu(breakfast, R.id.showBalance);
        // Once no rows are left, the menu shows the no-stock dialog instead of the screen.
        assertEquals("No Stock Data", dialogTitle());
    }

    @Test
    public void spendListOpensDetailsAndDeletesByDateOrAll() {
        // Two of the three spends share a date, so deleting by date can be told apart from
        // deleting a single row.
        spends.insertSpend(new BreakfastDataRecord("1/3/2024", "37", "0.555", "0.518", "0.925", "0.111"));
        spends.insertSpend(new BreakfastDataRecord("2/3/2024", "20", "0.3", "0.28", "0.5", "0.06"));
        spends.insertSpend(new BreakfastDataRecord("2/3/2024", "10", "0.15", "0.14", "0.25", "0.03"));
        BreakfastActivity breakfast = start(BreakfastActivity.class);
        menu(breakfast, R.id.showData);
        ShowDataBfActivity list = next(breakfast, ShowDataBfActivity.class);
        ListView rows = list.findViewById(R.id.dataList);
        assertEquals("1/3/2024", rows.getAdapter().getItem(0).toString());

        // Position 1 is the second inserted spend, with 20 students, and the details screen is
        // built from the Intent the tap sent.
        rows.performItemClick(null, 1, 1);
        DataDetailsListBFActivity details = next(list, DataDetailsListBFActivity.class);
        assertEquals("2/3/2024", text(details, R.id.dateShow));
        assertArrayEquals(new String[]{"20", "0.3", "0.28", "0.5", "0.06"}, new String[]{
                text(details, R.id.studentNo), text(details, R.id.milkqty), text(details, R.id.sugarqty),
                text(details, R.id.wheatqty), text(details, R.id.oilqty)});

        // A long press and confirm delete by the pressed row's date: the store drops both 2/3/2024
        // rows and keeps one, while the list goes from three entries to two.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        confirm();
        assertEquals("Delete Successfull", ShadowToast.getTextOfLatestToast());
        List<BreakfastDataRecord> left = spends.getAllSpends();
        assertEquals(1, left.size());
        assertEquals(2, rows.getAdapter().getCount());

        // Delete all empties the store and closes the list screen.
        tap(list, R.id.deleteAll);
        assertTrue(spends.getAllSpends().isEmpty());
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptySpendListSaysSo() {
        start(ShowDataBfActivity.class);
        assertEquals("NO DATA FOUND", dialogTitle());
    }
}
