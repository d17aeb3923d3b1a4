/*
 * Holds the single record that ApiSet.get_userAdmin_dtils returns. It has an id, an integer
 * Withdrawl value, contact strings, UPI and per-wallet strings, three image strings and an mq_text
 * string. It has no logic. Values come in through the full constructor or the setters and go out
 * through the getters unchanged, with no validation or defaulting.
 */
package com.example.kolkataff;

public class AdminDtails {

    int id;
    /**
     * Withdrawl is the only int besides id. Until it is set it reads as 0, while every String
     * field reads as null.
     */
    int Withdrawl;
    String Whatsapp_No;
    String Email_Id;
    String Call_No;
    String UPI_Id;
    String UPI_no;
    String paytm_trns;
    String phonpe_tran_img;
    String gpay_trns;
    String img1;
    String img2;
    String img3;
    String mq_text;

    /**
     * Leaves every field at its default, 0 or null, so callers must fill it through the setters.
     */
    public AdminDtails() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWithdrawl() {
        return Withdrawl;
    }

    public void setWithdrawl(int withdrawl) {
        // No this. is needed because the field and the parameter differ only in case. If the
        // parameter were renamed to Withdrawl, this line would assign the parameter to itself and
        // the field would stay 0.
        Withdrawl = withdrawl;
    }

    public String getWhatsapp_No() {
        return Whatsapp_No;
    }

    public void setWhatsapp_No(String whatsapp_No) {
        Whatsapp_No = whatsapp_No;
    }

    public String getEmail_Id() {
        return Email_Id;
    }

    public void setEmail_Id(String email_Id) {
        Email_Id = email_Id;
    }

    public String getCall_No() {
        return Call_No;
    }

    public void setCall_No(String call_No) {
        Call_No = call_No;
    }

    public String getUPI_Id() {
        return UPI_Id;
    }

    public void setUPI_Id(String UPI_Id) {
        this.UPI_Id = UPI_Id;
    }

    public String getUPI_no() {
        return UPI_no;
    }

    public void setUPI_no(String UPI_no) {
        this.UPI_no = UPI_no;
    }

    public String getPaytm_trns() {
        return paytm_trns;
    }

    public void setPaytm_trns(String paytm_trns) {
        this.paytm_trns = paytm_trns;
    }

    public String getPhonpe_tran_img() {
        return phonpe_tran_img;
    }

    public void setPhonpe_tran_img(String phonpe_tran_img) {
        this.phonpe_tran_img = phonpe_tran_img;
    }

    public String getGpay_trns() {
        return gpay_trns;
    }

    public void setGpay_trns(String gpay_trns) {
        this.gpay_trns = gpay_trns;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getMq_text() {
        return mq_text;
    }

    public void setMq_text(String mq_text) {
        this.mq_text = mq_text;
    }

    /**
     * Arguments are stored in declaration order. Twelve of them are adjacent Strings, so swapping
     * two at a call site still compiles and silently puts values in the wrong fields.
     */
    public AdminDtails(int id, int withdrawl, String whatsapp_No, String email_Id, String call_No, String UPI_Id, String UPI_no, String paytm_trns, String phonpe_tran_img, String gpay_trns, String img1, String img2, String img3, String mq_text) {
        this.id = id;
        Withdrawl = withdrawl;
        Whatsapp_No = whatsapp_No;
        Email_Id = email_Id;
        Call_No = call_No;
        this.UPI_Id = UPI_Id;
        this.UPI_no = UPI_no;
        this.paytm_trns = paytm_trns;
        this.phonpe_tran_img = phonpe_tran_img;
        this.gpay_trns = gpay_trns;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.mq_text = mq_text;
    }
}
