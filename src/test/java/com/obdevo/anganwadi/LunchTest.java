/*
 * Drives the lunch screens as a user would through the Ui helpers, and checks the two stores
 * behind them: stock balance rows and daily spend rows. Tests seed stock directly, start
 * LunchActivity, type a student count and tap check. They then read seven use fields and seven
 * balance fields in rice, daal, bari, oil, salt, veg, fire order. Save must add a spend row and a
 * new balance row with the typed date. The menu screens show the latest balance, list the spends,
 * and delete by date or all at once.
 */
package com.obdevo.anganwadi;

import static com.obdevo.anganwadi.Ui.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.obdevo.anganwadi.db.LunchBalanceDatabase;
import com.obdevo.anganwadi.db.LunchSpendHelper;
import com.obdevo.anganwadi.model.LunchBalanceRecord;
import com.obdevo.anganwadi.model.LunchDataRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LunchTest {
    /**
     * QTY and BAL follow the same order as the stock amounts and balanceOf, so the arrays compare
     * item by item.
     */
    private static final int[] QTY = {R.id.riceqty, R.id.daalqty, R.id.bariqty, R.id.oilqty, R.id.saltqty,
            R.id.vegqty, R.id.fireqty};
    private static final int[] BAL = {R.id.ricebal, R.id.daalbal, R.id.baribal, R.id.oilbal, R.id.saltbal,
            R.id.vegbal, R.id.firebal};
    /**
     * The expected use for 37 students at a fixed amount each, for example rice 37 × 0.08 = 2.96,
     * salt 37 × 0.3 = 11.1 and fire 37 × 0.45 = 16.65.
     */
    private static final String[] USE_37 = {"2.96", "0.555", "0.185", "0.111", "11.1", "24.05", "16.65"};

    /**
     * Opened on the Robolectric application, which is new for every test, so both stores start
     * empty.
     */
    private final LunchBalanceDatabase balances = new LunchBalanceDatabase(RuntimeEnvironment.getApplication());
    private final LunchSpendHelper spends = new LunchSpendHelper(RuntimeEnvironment.getApplication());

    /**
     * Needs at least seven amounts in rice-to-fire order; fewer throw
     * ArrayIndexOutOfBoundsException, and any extra amounts are ignored.
     */
    private void stock(String date, String... amounts) {
        balances.insertBalance(new LunchBalanceRecord(date, amounts[0], amounts[1], amounts[2], amounts[3],
                amounts[4], amounts[5], amounts[6]));
    }

    /**
     * Starts a new screen on each call, so the values from an earlier check never carry into the
     * next one.
     */
    private LunchActivity checked(String students) {
        LunchActivity lunch = start(LunchActivity.class);
        type(lunch, R.id.number, students);
        tap(lunch, R.id.check);
        return lunch;
    }

    private static String[] balanceOf(LunchBalanceRecord r) {
        return new String[]{r.getRiceBalance(), r.getDaalBalance(), r.getBariBalance(), r.getOilBalance(),
                r.getSaltBalance(), r.getVegBalance(), r.getFireBalance()};
    }

    @Test
    public void addStockFromTheMenuSavesOneBalanceRow() {
        LunchActivity lunch = start(LunchActivity.class);
        menu(lunch, R.id.addBalance);
        AddLunchBalanceActivity add = next(lunch, AddLunchBalanceActivity.class);
        int[] ids = {R.id.riceBalance, R.id.daalBalance, R.id.bariBalance, R.id.oilBalance, R.id.saltBalance,
                R.id.vegBalance, R.id.fireBalance};
        for (int i = 0; i < ids.length; i++) {
            // The amounts 1 to 7 make every field distinct, so a swapped column fails the array
            // check.
            type(add, ids[i], String.valueOf(i + 1));
        }
        type(add, R.id.dateln, "5");
        type(add, R.id.monthln, "3");
        type(add, R.id.yearln, "2024");
        tap(add, R.id.firstStock);

        LunchBalanceRecord saved = balances.getLatestBalance().get(0);
        // Day, month and year are joined as d/m/y with no padding.
        assertEquals("5/3/2024", saved.getDate());
        assertArrayEquals(new String[]{"1", "2", "3", "4", "5", "6", "7"}, balanceOf(saved));
        assertEquals("", text(add, R.id.riceBalance));
    }

    @Test
    public void emptyRiceIsRefused() {
        AddLunchBalanceActivity add = start(AddLunchBalanceActivity.class);
        type(add, R.id.daalBalance, "5");
        tap(add, R.id.firstStock);
        // The refusal is marked on the rice field, and nothing is stored.
        assertEquals("Fields Can't Be Empty.", error(add, R.id.riceBalance));
        assertTrue(balances.getLatestBalance().isEmpty());
    }

    @Test
    public void checkWorksOutUseAndBalanceAgainstTheLatestStock() {
        // Check must ignore this row and use the 2/3/2024 row, which is inserted last.
        stock("1/3/2024", "99", "99", "99", "99", "99", "99", "99");
        stock("2/3/2024", "3", "0.5", "1", "1", "20", "30", "20");
        LunchActivity lunch = checked("37");
        // The balances below are stock less use, for example rice 3 - 2.96 = 0.04 and daal 0.5 -
        // 0.555 = -0.055.
        assertArrayEquals(USE_37, texts(lunch, QTY));
        // Daal goes below zero and is shown so.
        assertArrayEquals(new String[]{"0.04", "-0.055", "0.815", "0.889", "8.9", "5.95", "3.35"},
                texts(lunch, BAL));

        // Amounts left empty on the add-stock screen count as none.
        stock("3/3/2024", "3", "", "", "", "", "", "");
        // Only rice has stock, so rice is 3 - 2.96 = 0.04 and every other balance is its use
        // negated.
        lunch = checked("37");
        assertArrayEquals(new String[]{"0.04", "-0.555", "-0.185", "-0.111", "-11.1", "-24.05", "-16.65"},
                texts(lunch, BAL));
    }

    @Test
    public void checkWithoutStockOffersToAddItAndNeedsACount() {
        LunchActivity lunch = checked("37");
        // With no stock, check asks the user to add some instead of filling the fields.
        assertEquals("No Stock Data", dialogTitle());
        confirm();
        // Confirming must open the add screen while the use fields stay blank.
        next(lunch, AddLunchBalanceActivity.class);
        assertEquals("", text(lunch, R.id.riceqty));

        stock("1/3/2024", "10", "10", "10", "10", "20", "30", "20");
        lunch = checked("");
        // An empty count is refused before anything is computed, even though stock exists.
        assertEquals("Please Enter The Number Of Student", error(lunch, R.id.number));
        assertEquals("", text(lunch, R.id.ricebal));
    }

    @Test
    public void saveStoresEachQuantityInItsOwnColumnAndTheBalance() {
        stock("1/3/2024", "10", "10", "10", "10", "20", "30", "20");
        LunchActivity lunch = checked("37");
        type(lunch, R.id.ldate, "2");
        type(lunch, R.id.lmonth, "3");
        type(lunch, R.id.lyear, "2024");
        // Save takes the use and balances from the last check and the date typed here.
        tap(lunch, R.id.saveData);

        LunchBalanceRecord left = balances.getLatestBalance().get(0);
        assertEquals("2/3/2024", left.getDate());
        // The saved balance is the seeded stock less USE_37, for example rice 10 - 2.96 = 7.04 and
        // fire 20 - 16.65 = 3.35.
        assertArrayEquals(new String[]{"7.04", "9.445", "9.815", "9.889", "8.9", "5.95", "3.35"}, balanceOf(left));
        assertArrayEquals(new String[]{"", "", "", ""},
                texts(lunch, R.id.ldate, R.id.number, R.id.riceqty, R.id.ricebal));

        menu(lunch, R.id.showData);
        ShowDataActivity list = next(lunch, ShowDataActivity.class);
        ((ListView) list.findViewById(R.id.dataList)).performItemClick(null, 0, 0);
        DataDetailsListActivity details = next(list, DataDetailsListActivity.class);
        assertEquals("2/3/2024", text(details, R.id.dateShow));
        assertEquals("37", text(details, R.id.studentNo));
        // The details of the only saved spend show each use in its own field, so each value was
        // stored in its matching column.
        assertArrayEquals(USE_37, texts(details, QTY));
    }

    @Test
    public void saveNamesWhatIsMissingAndClearEmptiesEveryField() {
        LunchActivity lunch = start(LunchActivity.class);
        type(lunch, R.id.lmonth, "3");
        tap(lunch, R.id.saveData);
        // Each missing date part is named on its own field, here the day and the year.
        assertEquals("Date", error(lunch, R.id.ldate));
        assertEquals("Year", error(lunch, R.id.lyear));
        assertEquals("Press Check Quantity", error(lunch, R.id.ricebal));

        type(lunch, R.id.ldate, "2");
        type(lunch, R.id.lyear, "2024");
        tap(lunch, R.id.saveData);
        assertEquals("Please Enter Student", error(lunch, R.id.number));

        type(lunch, R.id.number, "37");
        tap(lunch, R.id.saveData);
        // Once the date and count are set, the check-first error is expected on the rice use
        // field, and neither store gains a row.
        assertEquals("Press Check Quantity", error(lunch, R.id.riceqty));
        assertTrue(spends.getAllSpends().isEmpty());
        assertTrue(balances.getLatestBalance().isEmpty());

        // After check, a missing date part saves neither row, so the stock is not deducted.
        stock("1/3/2024", "10", "10", "10", "10", "20", "30", "20");
        lunch = checked("37");
        type(lunch, R.id.ldate, "2");
        tap(lunch, R.id.saveData);
        assertTrue(spends.getAllSpends().isEmpty());
        // The seeded stock is still the latest, so nothing was deducted.
        assertEquals("1/3/2024", balances.getLatestBalance().get(0).getDate());
        tap(lunch, R.id.clear);
        // Clear must empty all eighteen fields: seven use fields, seven balance fields and the
        // four inputs.
        for (int[] ids : new int[][]{QTY, BAL, {R.id.ldate, R.id.lmonth, R.id.lyear, R.id.number}}) {
            for (String value : texts(lunch, ids)) {
                assertEquals("", value);
            }
        }
    }

    @Test
    public void balanceScreenShowsTheLatestAndDeletesByDateOrAll() {
        stock("1/3/2024", "10", "10", "10", "10", "20", "30", "20");
        stock("2/3/2024", "9", "9", "9", "9", "19", "29", "19");
        // Two rows share 2/3/2024; the screen must show the one inserted last.
        stock("2/3/2024", "8", "7", "6", "5", "4", "3", "2");
        LunchActivity lunch = start(LunchActivity.class);
        menu(lunch, R.id.showBalance);
        ShowLunchBalanceActivity shown = next(lunch, ShowLunchBalanceActivity.class);
        assertEquals("2/3/2024", text(shown, R.id.lastdate));
        assertArrayEquals(new String[]{"8", "7", "6", "5", "4", "3", "2"}, texts(shown, R.id.riceBalance,
                R.id.daalBalance, R.id.bariBalance, R.id.oilBalance, R.id.saltBalance, R.id.vegBalance,
                R.id.fireBalance));

        // Deleting removes every 2/3/2024 row and closes the screen, so 1/3/2024 becomes the
        // latest.
        menu(shown, R.id.deleteLastStock);
        assertTrue(shown.isFinishing());
        assertEquals("1/3/2024", balances.getLatestBalance().get(0).getDate());

        menu(lunch, R.id.showBalance);
        menu(next(lunch, ShowLunchBalanceActivity.class), R.id.deleteAllStock);
        assertTrue(balances.getLatestBalance().isEmpty());

        menu(lunch, R.id.showBalance);
        // Once no rows are left, the menu shows the no-stock dialog.
        assertEquals("No Stock Data", dialogTitle());
    }

    @Test
    public void spendListOpensDetailsAndDeletesByDateOrAll() {
        spends.insertSpend(new LunchDataRecord("1/3/2024", "37", "1", "2", "3", "4", "5", "6", "7"));
        spends.insertSpend(new LunchDataRecord("2/3/2024", "20", "1", "1", "1", "1", "1", "1", "1"));
        spends.insertSpend(new LunchDataRecord("2/3/2024", "10", "1", "1", "1", "1", "1", "1", "1"));
        LunchActivity lunch = start(LunchActivity.class);
        menu(lunch, R.id.showData);
        ShowDataActivity list = next(lunch, ShowDataActivity.class);
        ListView rows = list.findViewById(R.id.dataList);
        // The second list entry is a 2/3/2024 spend, shown by its date.
        assertEquals("2/3/2024", rows.getAdapter().getItem(1).toString());

        // Position 0 opens the 1/3/2024 spend, whose amounts 1 to 7 show the column order.
        rows.performItemClick(null, 0, 0);
        DataDetailsListActivity details = next(list, DataDetailsListActivity.class);
        assertEquals("1/3/2024", text(details, R.id.dateShow));
        assertArrayEquals(new String[]{"1", "2", "3", "4", "5", "6", "7"}, texts(details, QTY));

        // A long press and confirm delete by the pressed row's date: the store keeps one row,
        // while the list goes from three entries to two.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        confirm();
        assertEquals("Delete Successfull", ShadowToast.getTextOfLatestToast());
        assertEquals(1, spends.getAllSpends().size());
        assertEquals(2, rows.getAdapter().getCount());

        // Delete all empties the store and closes the list screen.
        tap(list, R.id.deleteAll);
        assertTrue(spends.getAllSpends().isEmpty());
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptySpendListSaysSo() {
        start(ShowDataActivity.class);
        assertEquals("NO DATA FOUND", dialogTitle());
    }
}
