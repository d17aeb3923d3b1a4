package com.example.kolkataff;

/**
 * Has the same four fields and accessors as GunturFFPatti, with the same behavior: an empty
 * constructor leaves the ints at 0 and UID null, while the four-argument constructor fills every
 * field.
 */
public class GunturFFSingle {

    int Bazi;
    int Rs;
    int Number;
    String UID;

    public GunturFFSingle() {
    }

    public GunturFFSingle(int bazi, int rs, int number, String UID) {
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
