/*
 * Plain data holder for one user record: an id, an integer balance, an integer Bank_Dtails value,
 * bank holder name, account number, bank name, IFSC code, two phone-related strings and a UID. The
 * no-argument constructor and getter/setter pairs suit tools that create an empty object and then
 * fill it. The full constructor sets every field at once. No value is checked, so unset fields
 * keep Java's defaults of zero and null.
 */
package com.example.kolkataff;

public class UserData {
    int id;
    /**
     * An int, so the balance holds whole units only.
     */
    int Balenc;
    int Bank_Dtails;
    String Bank_Account_Holder_Name;
    String Bank_Account_Number;
    String Bank_Name;
    String IFSC_Code;
    String PhonNom;
    String PhonPe_gpay;
    String UID;

    public UserData() {
    }

    /**
     * Most assignments need no "this." because the parameter names differ in case from the fields
     * (balenc versus Balenc).
     */
    public UserData(int id, int balenc, int bank_Dtails, String bank_Account_Holder_Name, String bank_Account_Number, String bank_Name, String IFSC_Code, String phonNom, String phonPe_gpay, String UID) {
        this.id = id;
        Balenc = balenc;
        Bank_Dtails = bank_Dtails;
        Bank_Account_Holder_Name = bank_Account_Holder_Name;
        Bank_Account_Number = bank_Account_Number;
        Bank_Name = bank_Name;
        // IFSC_Code and UID parameters share their fields' exact names, so these two assignments
        // need "this." or they would assign the parameter to itself.
        this.IFSC_Code = IFSC_Code;
        PhonNom = phonNom;
        PhonPe_gpay = phonPe_gpay;
        this.UID = UID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBalenc() {
        return Balenc;
    }

    public void setBalenc(int balenc) {
        Balenc = balenc;
    }

    public int getBank_Dtails() {
        return Bank_Dtails;
    }

    public void setBank_Dtails(int bank_Dtails) {
        Bank_Dtails = bank_Dtails;
    }

    public String getBank_Account_Holder_Name() {
        return Bank_Account_Holder_Name;
    }

    public void setBank_Account_Holder_Name(String bank_Account_Holder_Name) {
        Bank_Account_Holder_Name = bank_Account_Holder_Name;
    }

    public String getBank_Account_Number() {
        return Bank_Account_Number;
    }

    public void setBank_Account_Number(String bank_Account_Number) {
        Bank_Account_Number = bank_Account_Number;
    }

    public String getBank_Name() {
        return Bank_Name;
    }

    public void setBank_Name(String bank_Name) {
        Bank_Name = bank_Name;
    }

    public String getIFSC_Code() {
        return IFSC_Code;
    }

    public void setIFSC_Code(String IFSC_Code) {
        this.IFSC_Code = IFSC_Code;
    }

    public String getPhonNom() {
        return PhonNom;
    }

    public void setPhonNom(String phonNom) {
        PhonNom = phonNom;
    }

    public String getPhonPe_gpay() {
        return PhonPe_gpay;
    }

    public void setPhonPe_gpay(String phonPe_gpay) {
        PhonPe_gpay = phonPe_gpay;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
