/*
 * Carries the same four values as DkMatkaPatti, a bazi, Rs, Number and a UID string, with an empty
 * constructor, a full constructor and a getter and setter for each. Nothing is validated, and the
 * no-argument form leaves the ints at 0 and UID null.
 */
package com.example.kolkataff;

public class DkMatkaSingle {
    
    //variable
    int Bazi, Rs, Number;
    String UID;

    //constructor
    public DkMatkaSingle() {
    }

    /**
     * Arguments follow field order: bazi, Rs, Number, then UID.
     */
    public DkMatkaSingle(int bazi, int rs, int number, String UID) {
        Bazi = bazi;
        Rs = rs;
        Number = number;
        this.UID = UID;
    }

    //method
    public int getBazi() {
        return Bazi;
    }

    public void setBazi(int bazi) {
        Bazi = bazi;
    }

    public int getRs() {
        return Rs;
    }

    public void setRs(int rs) {
        Rs = rs;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
