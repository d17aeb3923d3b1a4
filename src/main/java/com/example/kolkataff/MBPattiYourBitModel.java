/*
 * Data record for one entry listed by MBPattiYourBitsAdapter. It holds an Id, the Bazi slot, an Rs
 * amount, the chosen Number, a Status code, text date and time fields, a Name and a UID, with a
 * no-argument constructor plus getters and setters.
 */
package com.example.kolkataff;

public class MBPattiYourBitModel {
    int	Id;
    /**
     * The adapter shows values 1 to 8 as "1 Bazi" to "8 Bazi".
     */
    int Bazi;
    int Rs;
    int Number;
    /**
     * The adapter maps 1 to Pending, 2 to Win and 3 to Lose; it sets no status text for any other
     * code.
     */
    int Status;
    /**
     * Date, Time and TimeStamp are kept as plain strings with no parsing; the adapter displays
     * Date exactly as given.
     */
    String Date;
    String Time;
    String TimeStamp;
    String Name;
    String UID;

    public MBPattiYourBitModel() {
    }
    public MBPattiYourBitModel(int id, int bazi, int rs, int number, int status, String date, String time, String timeStamp, String name, String UID) {
        Id = id;
        Bazi = bazi;
        Rs = rs;
        Number = number;
        Status = status;
        Date = date;
        Time = time;
        TimeStamp = timeStamp;
        Name = name;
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
