/*
 * Carries one record made of an id and eight integer slots, filled either through the
 * nine-argument constructor or field by field through the setters. No value is checked or derived:
 * each getter returns exactly what was last stored, and a slot that was never set reads as 0.
 */
package com.example.kolkataff;

/**
 * Response of getbazitimedk.php. Same shape and getters as BaziTime, but a distinct class, so a
 * value of one cannot be passed where the other is expected.
 */
public class DkBaziTime {

    int Id;

    /**
     * The slots run first through eight in declaration order, the same order in which the
     * constructor takes them after the id.
     */
    int First_bazi;
    int Second_bazi;
    int Third_Bazi;
    int Forth_Bazi;
    int Fifth_Bazi;
    int Six_Bazi;
    int Seven_Bazi;
    int Eight_Bazi;

    /**
     * Leaves Id and all eight slots at 0 until something sets them.
     */
    public DkBaziTime() {
    }

    /**
     * Same slot order as the BaziTime constructor: first through eight.
     */
    public DkBaziTime(int id, int first_bazi, int second_bazi, int third_Bazi, int forth_Bazi, int fifth_Bazi, int six_Bazi, int seven_Bazi, int eight_Bazi) {
        Id = id;
        First_bazi = first_bazi;
        Second_bazi = second_bazi;
        Third_Bazi = third_Bazi;
        Forth_Bazi = forth_Bazi;
        Fifth_Bazi = fifth_Bazi;
        Six_Bazi = six_Bazi;
        Seven_Bazi = seven_Bazi;
        Eight_Bazi = eight_Bazi;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getFirst_bazi() {
        return First_bazi;
    }

    public void setFirst_bazi(int first_bazi) {
        First_bazi = first_bazi;
    }

    public int getSecond_bazi() {
        return Second_bazi;
    }

    public void setSecond_bazi(int second_bazi) {
        Second_bazi = second_bazi;
    }

    public int getThird_Bazi() {
        return Third_Bazi;
    }

    public void setThird_Bazi(int third_Bazi) {
        Third_Bazi = third_Bazi;
    }

    public int getForth_Bazi() {
        return Forth_Bazi;
    }

    public void setForth_Bazi(int forth_Bazi) {
        Forth_Bazi = forth_Bazi;
    }

    public int getFifth_Bazi() {
        return Fifth_Bazi;
    }

    public void setFifth_Bazi(int fifth_Bazi) {
        Fifth_Bazi = fifth_Bazi;
    }

    public int getSix_Bazi() {
        return Six_Bazi;
    }

    public void setSix_Bazi(int six_Bazi) {
        Six_Bazi = six_Bazi;
    }

    public int getSeven_Bazi() {
        return Seven_Bazi;
    }

    public void setSeven_Bazi(int seven_Bazi) {
        Seven_Bazi = seven_Bazi;
    }

    public int getEight_Bazi() {
        return Eight_Bazi;
    }

    public void setEight_Bazi(int eight_Bazi) {
        Eight_Bazi = eight_Bazi;
    }
}
