/*
 * Holds one result row: an id, a date string, and the open and close patti and single values, all
 * kept as strings, with getters and setters for each.
 */
package com.example.kolkataff;

public class MbResultModel {
    int id;
    String date;
    String open_patti ,open_single,close_patti,close_single;

    /**
     * The no-argument constructor leaves id at 0 and every string null until the setters run.
     */
    public MbResultModel(){
    }

    /**
     * Assigns the values as given, with no checks. Note the order of the parameters: patti comes
     * before single for both open and close.
     */
    public MbResultModel(int id,String date,String open_patti,String open_single,String close_patti,String close_single){
        this.id=id;
        this.date=date;
        this.open_patti=open_patti;
        this.open_single=open_single;
        this.close_patti=close_patti;
        this.close_single=close_single;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOpen_patti() {
        return open_patti;
    }

    public void setOpen_patti(String open_patti) {
        this.open_patti = open_patti;
    }

    public String getOpen_single() {
        return open_single;
    }

    public void setOpen_single(String open_single) {
        this.open_single = open_single;
    }

    public String getClose_patti() {
        return close_patti;
    }

    public void setClose_patti(String close_patti) {
        this.close_patti = close_patti;
    }

    public String getClose_single() {
        return close_single;
    }

    public void setClose_single(String close_single) {
        this.close_single = close_single;
    }
}
