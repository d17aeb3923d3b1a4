/*
 * Holds one record of five int fields and five String fields, with a get/set pair for each; no
 * method checks or converts any value.
 */
package com.example.kolkataff;

public class KolPattiYourBitModel {
    /**
     * Fields are package-private and capitalised, so code in the same package can reach them
     * directly as well as through the accessors.
     */
    int Id, Bazi, Rs, Number, Status;
    String Date, Time, TimeStamp, Name, UID;

    /**
     * Leaves the ints at 0 and the Strings at null, so the object can be built field by field
     * through the setters.
     */
    public KolPattiYourBitModel() {
    }

    /**
     * Arguments come in field order, all five ints before the five Strings. Swapping two arguments
     * of the same type, such as date and time, still compiles but stores them in the wrong fields.
     */
    public KolPattiYourBitModel(int id, int bazi, int rs, int number, int status, String date, String time, String timeStamp, String name, String UID) {
        Id = id;
        Bazi = bazi;
        Rs = rs;
        Number = number;
        Status = status;
        Date = date;
        Time = time;
        TimeStamp = timeStamp;
        Name = name;
        // this. is needed only here because the parameter UID has the field's exact name; the
        // other parameters differ in case and assign without it.
        this.UID = UID;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
