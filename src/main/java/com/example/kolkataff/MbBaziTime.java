/*
 * Holds the get_mb_Bazitime response: an Id and two int slots, set by the constructor or setters
 * and returned unchanged.
 */
package com.example.kolkataff;

public class MbBaziTime {

    int Id;
    int First_bazi;
    int Second_bazi;

    public MbBaziTime() {
    }

    /**
     * Takes the Id first, then the two slots in order.
     */
    public MbBaziTime(int id, int first_bazi, int second_bazi) {
        Id = id;
        First_bazi = first_bazi;
        Second_bazi = second_bazi;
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
}
