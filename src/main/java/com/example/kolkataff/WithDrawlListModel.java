/*
 * Holds one withdrawal entry: id, amount, request number R_id, an integer status, date and time
 * strings, and a UID. WithdrawAdapter reads R_id, amount, date and status from it to fill a list
 * row, showing status 1, 2 and 3 as Pending, Approve and Rejected. Its fields and accessors match
 * WithdrawModel one for one, and nothing is validated.
 */
package com.example.kolkataff;

public class WithDrawlListModel {
    int id;
    int Amount;
    int R_id;
    int Status;
    String Date;
    String Time;
    String UID;

    public WithDrawlListModel() {
    }

    public WithDrawlListModel(int id, int amount, int r_id, int status, String date, String time, String UID) {
        this.id = id;
        Amount = amount;
        R_id = r_id;
        Status = status;
        Date = date;
        Time = time;
        this.UID = UID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public int getR_id() {
        return R_id;
    }

    public void setR_id(int r_id) {
        R_id = r_id;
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

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
