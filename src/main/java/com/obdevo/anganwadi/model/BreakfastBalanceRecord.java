/*
 * Holds one breakfast stock balance as five strings: a date and the milk, sugar, wheat and oil
 * amounts. They are set once in the constructor and read back through getters, and nothing here
 * parses or checks them.
 */
package com.obdevo.anganwadi.model;

import java.io.Serializable;

/**
 * One breakfast stock balance row. It travels in Intent extras, so it is Serializable.
 */
public class BreakfastBalanceRecord implements Serializable {
    /**
     * Each value is kept exactly as passed, so an empty or non-numeric amount goes through
     * unchanged.
     */
    private String date, milkBalance, sugarBalance, wheatBalance, oilBalance;

    public BreakfastBalanceRecord(String date, String milkBalance, String sugarBalance,
                                  String wheatBalance, String oilBalance) {
        this.date = date;
        this.milkBalance = milkBalance;
        this.sugarBalance = sugarBalance;
        this.wheatBalance = wheatBalance;
        this.oilBalance = oilBalance;
    }

    public String getDate() {
        return date;
    }

    public String getMilkBalance() {
        return milkBalance;
    }

    public String getSugarBalance() {
        return sugarBalance;
    }

    public String getWheatBalance() {
        return wheatBalance;
    }

    public String getOilBalance() {
        return oilBalance;
    }
}
