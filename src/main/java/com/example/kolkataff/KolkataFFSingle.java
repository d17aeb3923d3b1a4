/*
 * Plain data holder with the same four fields as KolkataFFPatti (Bazi, Rs, Number, UID), plus an
 * empty constructor, a full constructor and getters and setters.
 */
package com.example.kolkataff;

public class KolkataFFSingle {

    int	Bazi;
    int Rs;
    int Number;
    String UID;

    /**
     * Leaves the ints at 0 and UID null until the setters fill them.
     */
    public KolkataFFSingle() {
    }

    public KolkataFFSingle(int bazi, int rs, int number,String UID) {
        Bazi = bazi;
        Rs = rs;
        Number = number;
        this.UID = UID;
    }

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
