/*
 * Holds one bet record as plain mutable fields: an id, the bazi slot, the amount, the chosen
 * number, a status code, date and time strings, a timestamp, a name and a user UID. The
 * no-argument constructor leaves every int at zero and every String null. The ten-argument
 * constructor fills all fields. Each getter and setter only reads or writes its matching field,
 * and the adapter reads bazi, date, number, amount and status through them.
 */
package com.example.kolkataff;

public class GunYourBitModel {
    /**
     * Fields are package-private, so classes in this package can read or write them directly as
     * well as through the accessors.
     */
    int Id;
    int Bazi;
    int Rs;
    int Number;
    int Status;
    String Date;
    String Time;
    String TimeStamp;
    String Name;
    String UID;

    public GunYourBitModel() {
    }

    /**
     * The first five arguments are all ints, so swapping two of them, such as rs and number, still
     * compiles and silently stores the wrong values.
     */
    public GunYourBitModel(int id, int bazi, int rs, int number, int status, String date, String time, String timeStamp, String name, String uid) {
        this.Id = id;
        this.Bazi = bazi;
        this.Rs = rs;
        this.Number = number;
        this.Status = status;
        this.Date = date;
        this.Time = time;
        this.TimeStamp = timeStamp;
        this.Name = name;
        this.UID = uid;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getBazi() {
        return Bazi;
    }

    public void setBazi(int bazi) {
        this.Bazi = bazi;
    }

    public int getRs() {
        return Rs;
    }

    public void setRs(int rs) {
        this.Rs = rs;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        this.Number = number;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.TimeStamp = timeStamp;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
