package com.obdevo.anganwadi.model;

import java.io.Serializable;

/**
 * One day's breakfast spend. It travels in Intent extras, so it is Serializable.
 */
public class BreakfastDataRecord implements Serializable {
    private String date, studentNo, milkSpend, sugarSpend, wheatSpend, oilSpend;

    public BreakfastDataRecord(String date, String studentNo, String milkSpend, String sugarSpend,
                               String wheatSpend, String oilSpend) {
        this.date = date;
        this.studentNo = studentNo;
        this.milkSpend = milkSpend;
        this.sugarSpend = sugarSpend;
        this.wheatSpend = wheatSpend;
        this.oilSpend = oilSpend;
    }

    public String getDate() {
        return date;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getMilkSpend() {
        return milkSpend;
    }

    public String getSugarSpend() {
        return sugarSpend;
    }

    public String getWheatSpend() {
        return wheatSpend;
    }

    public String getOilSpend() {
        return oilSpend;
    }

    /**
     * The spend list shows each row by its date, the value a row is deleted by.
     */
    @Override
    public String toString() {
        return date;
    }
}
