/*
 * Holds one day's lunch use: a date, the student count and seven spent amounts in the same
 * rice-to-fire order as the balance record. All are strings fixed in the constructor and read
 * through getters.
 */
package com.obdevo.anganwadi.model;

import java.io.Serializable;

/**
 * One day's lunch spend. It travels in Intent extras, so it is Serializable.
 */
public class LunchDataRecord implements Serializable {
    /**
     * Kept as raw strings, so any arithmetic on them is left to the code that reads the record.
     */
    private String date, studentNo, riceSpend, daalSpend, bariSpend, oilSpend, saltSpend,
            vegSpend, fireSpend;

    public LunchDataRecord(String date, String studentNo, String riceSpend, String daalSpend,
                           String bariSpend, String oilSpend, String saltSpend, String vegSpend,
                           String fireSpend) {
        this.date = date;
        this.studentNo = studentNo;
        this.riceSpend = riceSpend;
        this.daalSpend = daalSpend;
        this.bariSpend = bariSpend;
        this.oilSpend = oilSpend;
        this.saltSpend = saltSpend;
        this.vegSpend = vegSpend;
        this.fireSpend = fireSpend;
    }

    public String getDate() {
        return date;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getRiceSpend() {
        return riceSpend;
    }

    public String getDaalSpend() {
        return daalSpend;
    }

    public String getBariSpend() {
        return bariSpend;
    }

    public String getOilSpend() {
        return oilSpend;
    }

    public String getSaltSpend() {
        return saltSpend;
    }

    public String getVegSpend() {
        return vegSpend;
    }

    public String getFireSpend() {
        return fireSpend;
    }

    /**
     * The spend list shows each row by its date, the value a row is deleted by.
     */
    @Override
    public String toString() {
        // Two records with the same date give the same string here, so the list text alone cannot
        // tell them apart.
        return date;
    }
}
