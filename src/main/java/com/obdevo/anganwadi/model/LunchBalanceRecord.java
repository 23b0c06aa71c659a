/*
 * Holds one lunch stock balance: an optional date plus seven amounts, in the order rice, daal,
 * bari, oil, salt, veg, fire. All are strings fixed at construction and exposed only through
 * getters.
 */
package com.obdevo.anganwadi.model;

import java.io.Serializable;

/**
 * One lunch stock balance row. It travels in Intent extras, so it is Serializable.
 */
public class LunchBalanceRecord implements Serializable {
    /**
     * Stored as passed; no value is parsed, trimmed or checked for being empty.
     */
    private String date, riceBalance, daalBalance, bariBalance, oilBalance, saltBalance,
            vegBalance, fireBalance;

    public LunchBalanceRecord(String date, String riceBalance, String daalBalance,
                              String bariBalance, String oilBalance, String saltBalance,
                              String vegBalance, String fireBalance) {
        // A this(...) call has to come first, so the seven amounts go through the date-less
        // constructor before the date is added.
        this(riceBalance, daalBalance, bariBalance, oilBalance, saltBalance, vegBalance,
                fireBalance);
        this.date = date;
    }

    /**
     * Leaves the date unset.
     */
    public LunchBalanceRecord(String riceBalance, String daalBalance, String bariBalance,
                              String oilBalance, String saltBalance, String vegBalance,
                              String fireBalance) {
        // When this constructor is called on its own, date stays null and getDate returns null.
        this.riceBalance = riceBalance;
        this.daalBalance = daalBalance;
        this.bariBalance = bariBalance;
        this.oilBalance = oilBalance;
        this.saltBalance = saltBalance;
        this.vegBalance = vegBalance;
        this.fireBalance = fireBalance;
    }

    public String getDate() {
        return date;
    }

    public String getRiceBalance() {
        return riceBalance;
    }

    public String getDaalBalance() {
        return daalBalance;
    }

    public String getBariBalance() {
        return bariBalance;
    }

    public String getOilBalance() {
        return oilBalance;
    }

    public String getSaltBalance() {
        return saltBalance;
    }

    public String getVegBalance() {
        return vegBalance;
    }

    public String getFireBalance() {
        return fireBalance;
    }
}
