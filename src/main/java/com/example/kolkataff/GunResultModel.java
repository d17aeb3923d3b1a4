/*
 * Plain holder for one result row: an int id, eight patti and single string pairs, a date and a
 * UID, with a no-argument constructor and a getter and setter for each field. GunResultAdapter
 * reads the pairs and the date. The values stay strings, so text is displayed exactly as received,
 * including any leading zeros.
 */
package com.example.kolkataff;

@SuppressWarnings("unused")
public class GunResultModel {

    /**
     * id is the only int; every other field is a String.
     */
    int id;
    /**
     * Any field the source leaves out stays null, which the adapter shows as empty text.
     */
    String
            first_patti,first_single,
            second_patti,second_single,
            third_patti,third_single,
            fourth_patti, fourth_single,
            fifth_patti,fifth_single,
            sixth_patti,sixth_single,
            seventh_patti,seventh_single,
            eighth_patti,eighth_single,
            date,
            UID;


    /**
     * Leaves every field at its default, null for strings and 0 for id, until the setters fill
     * them.
     */
    public GunResultModel() {
    }

    /**
     * Each pair is taken patti first, then single, while the adapter reads single first. Since all
     * are Strings, swapping two arguments compiles and silently swaps the displayed values.
     */
    public GunResultModel(int id,
                          String first_patti, String first_single,
                          String second_patti, String second_single,
                          String third_patti, String third_single,
                          String fourth_patti, String fourth_single,
                          String fifth_patti, String fifth_single,
                          String sixth_patti, String sixth_single,
                          String seventh_patti, String seventh_single,
                          String eighth_patti, String eighth_single,
                          String date, String UID) {
        this.id = id;
        this.first_patti = first_patti;
        this.first_single = first_single;
        this.second_patti = second_patti;
        this.second_single = second_single;
        this.third_patti = third_patti;
        this.third_single = third_single;
        this.fourth_patti = fourth_patti;
        this.fourth_single = fourth_single;
        this.fifth_patti = fifth_patti;
        this.fifth_single = fifth_single;
        this.sixth_patti = sixth_patti;
        this.sixth_single = sixth_single;
        this.seventh_patti = seventh_patti;
        this.seventh_single = seventh_single;
        this.eighth_patti = eighth_patti;
        this.eighth_single = eighth_single;
        this.date = date;
        this.UID = UID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Read by GunResultAdapter into first_s_text.
     */
    public String getFirst_patti() {
        return first_patti;
    }

    /**
     * Setters only store the value; the adapter sees it on its next bind, as the model does not
     * notify the list.
     */
    public void setFirst_patti(String first_patti) {
        this.first_patti = first_patti;
    }

    /**
     * Read into first_p_text.
     */
    public String getFirst_single() {
        return first_single;
    }

    public void setFirst_single(String first_single) {
        this.first_single = first_single;
    }

    /**
     * Second pair: patti to second_s_text, single to second_p_text.
     */
    public String getSecond_patti() {
        return second_patti;
    }

    public void setSecond_patti(String second_patti) {
        this.second_patti = second_patti;
    }

    public String getSecond_single() {
        return second_single;
    }

    public void setSecond_single(String second_single) {
        this.second_single = second_single;
    }

    /**
     * Third pair: patti to third_s_text, single to third_p_text.
     */
    public String getThird_patti() {
        return third_patti;
    }

    public void setThird_patti(String third_patti) {
        this.third_patti = third_patti;
    }

    public String getThird_single() {
        return third_single;
    }

    public void setThird_single(String third_single) {
        this.third_single = third_single;
    }

    /**
     * Fourth pair: patti to fourth_s_text, single to fourth_p_text.
     */
    public String getFourth_patti() {
        return fourth_patti;
    }

    public void setFourth_patti(String fourth_patti) {
        this.fourth_patti = fourth_patti;
    }

    public String getFourth_single() {
        return fourth_single;
    }

    public void setFourth_single(String fourth_single) {
        this.fourth_single = fourth_single;
    }

    /**
     * Fifth pair follows the same mapping: patti to fifth_s_text, single to fifth_p_text.
     */
    public String getFifth_patti() {
        return fifth_patti;
    }

    public void setFifth_patti(String fifth_patti) {
        this.fifth_patti = fifth_patti;
    }

    public String getFifth_single() {
        return fifth_single;
    }

    public void setFifth_single(String fifth_single) {
        this.fifth_single = fifth_single;
    }

    /**
     * Sixth pair: patti to sixth_s_text, single to sixth_p_text.
     */
    public String getSixth_patti() {
        return sixth_patti;
    }

    public void setSixth_patti(String sixth_patti) {
        this.sixth_patti = sixth_patti;
    }

    public String getSixth_single() {
        return sixth_single;
    }

    public void setSixth_single(String sixth_single) {
        this.sixth_single = sixth_single;
    }

    /**
     * Seventh pair: patti to seventh_s_text, single to seventh_p_text.
     */
    public String getSeventh_patti() {
        return seventh_patti;
    }

    public void setSeventh_patti(String seventh_patti) {
        this.seventh_patti = seventh_patti;
    }

    public String getSeventh_single() {
        return seventh_single;
    }

    public void setSeventh_single(String seventh_single) {
        this.seventh_single = seventh_single;
    }

    /**
     * Eighth and last pair: patti to eighth_s_text, single to eighth_p_text.
     */
    public String getEighth_patti() {
        return eighth_patti;
    }

    public void setEighth_patti(String eighth_patti) {
        this.eighth_patti = eighth_patti;
    }

    public String getEighth_single() {
        return eighth_single;
    }

    public void setEighth_single(String eighth_single) {
        this.eighth_single = eighth_single;
    }

    /**
     * Shown unchanged in the row's date_text.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
