package com.example.kolkataff;

/**
 * An add-money request as addmoneylist.php and addmoneyrequst.php return it. The field names are
 * that endpoint's lowercase keys.
 */
public class AddMonyModel {
    int id;
    int amount;
    int r_id;
    int status;
    String methed;
    String date;
    String time;
    String phone_number;
    String trans_id;
    String uid;

    public AddMonyModel() {
    }

    public int getAmount() {
        return amount;
    }

    public int getR_id() {
        return r_id;
    }

    public int getStatus() {
        return status;
    }

    public String getMethed() {
        return methed;
    }

    public String getDate() {
        return date;
    }
}
