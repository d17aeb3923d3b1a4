/*
 * Carries four plain values, a bazi, Rs, Number and a UID string, with an empty constructor, a
 * full constructor and a getter and setter for each. No value is checked, so any int or a null UID
 * is stored as given.
 */
package com.example.kolkataff;

public class DkMatkaPatti {
    
    //variable
    int Bazi , Rs , Number;
    String UID;

    //constructor
    public DkMatkaPatti() {
    }

    /**
     * Arguments follow field order: bazi, Rs, Number, then UID.
     */
    public DkMatkaPatti(int bazi, int rs, int number, String UID) {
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
