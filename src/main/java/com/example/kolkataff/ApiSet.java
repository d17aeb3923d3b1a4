/*
 * Declares the Retrofit HTTP endpoints the app calls. Each method returns a Call that does nothing
 * until it is executed or enqueued; DKMYourBetsFragment gets the implementation from
 * ApiController.getInstance().getapi() and enqueues it. Writes are form-encoded POSTs whose @Field
 * keys make up the request body, and reads are GETs whose @Query value is added to the URL. Paths
 * are relative, so they resolve against the base URL the Retrofit instance was built with. Key
 * names mix case, such as uid and UID or amount and Amount, so each must stay exactly as written.
 */
package com.example.kolkataff;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiSet {

    /**
     * The parameter called name is sent under the key PhonNom, and the reply is read as a
     * UserData.
     */
    @FormUrlEncoded
    @POST("accountcreate.php")
    Call<UserData> insert_data ( @Field("PhonNom") String name, @Field("UID") String uid);


    /**
     * Sends the id as a lowercase uid query parameter, for example addmoneylist.php?uid=abc for
     * "abc". Most list reads below use UID instead.
     */
    @GET("addmoneylist.php")
    Call<List<AddMonyModel>> get_money_data_list (@Query("uid") String uid);

    /**
     * Posts one add-money request as nine form fields. The String parameter materials goes out
     * under the key methed, and amount, r_id and status are sent as the decimal text of the ints.
     */
    @FormUrlEncoded
    @POST("addmoneyrequst.php")
    Call<AddMonyModel> insert_addmoney_data ( @Field("amount") int amount,
                                              @Field("r_id") int r_id,
                                              @Field("status") int status,
                                              @Field("methed") String materials,
                                              @Field("date") String date,
                                              @Field("time") String time,
                                              @Field("phone_number") String phone_number,
                                              @Field("trans_id") String trans_id,
                                              @Field("uid") String uid);

     /**
      * Same shape as get_money_data_list, but the query key is UID in upper case and each row is a
      * WithDrawlListModel.
      */
     @GET("withdrallist.php")
     Call<List<WithDrawlListModel>> get_with_data_list (@Query("UID") String uid);

     /**
      * Unlike insert_addmoney_data, every key here starts with a capital letter, and there is no
      * method, phone or transaction field.
      */
     @FormUrlEncoded
     @POST("withdrawrequst.php")
     Call<WithdrawModel> insert_wiithdrl_data ( @Field("Amount") int amount,
                                                @Field("R_id") int r_id,
                                                @Field("Status") int status,
                                                @Field("Date") String date,
                                                @Field("Time") String time,
                                                @Field("UID") String uid);



    /**
     * Takes no arguments, sends the fixed Content-Type header given here, and reads the body into
     * a single AdminDtails.
     */
    @GET("getadmildetails.php")
    @Headers("Content-Type: text/html")
    Call<AdminDtails>get_userAdmin_dtils();

    /**
     * Looks up one UserData by the UID query parameter. insert_data and update_user_data also
     * answer with UserData.
     */
    @GET("getuserdetails.php")
    Call<UserData> get_user_dtils (@Query("UID") String uid);


    //////////////////////////// User Update Data ////////////////////////////

    @FormUrlEncoded
    @POST("userupdatedetails.php")
    Call<UserData> update_user_data (@Field("Bank_Name") String Bank_Name,
                                     @Field("Bank_Account_Holder_Name") String Bank_Account_Holder_Name,
                                     @Field("Bank_Account_Number") String Bank_Account_Number,
                                     @Field("IFSC_Code") String IFSC_Code,
                                     @Field("PhonPe_gpay") String PhonPe_gpay,
                                     @Field("Bank_Dtails") int Bank_Dtails,
                                     @Field("UID") String UID
                                     );



    /**
     * These three endpoints return three different shapes. BaziTime has eight slots, MbBaziTime has
     * two, and DkBaziTime has eight. The types are not interchangeable.
     */
    @GET("getbazitime.php")
    @Headers("Content-Type: text/html")
    Call<BaziTime> get_Bazitime();

    /**
     * The reply is read into MbBaziTime, which holds only an Id and two bazi ints.
     */
    @GET("getbazitimem.php")
    @Headers("Content-Type: text/html")
    Call<MbBaziTime> get_mb_Bazitime();

    /**
     * Uses the dk path; its result type DkBaziTime is a separate class from the other two time
     * models.
     */
    @GET("getbazitimedk.php")
    @Headers("Content-Type: text/html")
    Call<DkBaziTime> get_dk_Bazitime();



    ////////////////////// KOLKATA FF GAME POST SINGLE  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("kolkataffsingle.php")
    Call<KolkataFFSingle> insert_KFF_Single_data ( @Field("Bazi") int Bazi,
                                     @Field("Rs") int Rs,
                                     @Field("Number") int Number,
                                     @Field("UID") String UID);

    ////////////////////// KOLKATA FF GAME POST PATTI  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("kolkataffpatti.php")
    Call<KolkataFFPatti> insert_KFF_Patti_data ( @Field("Bazi") int Bazi,
                                                   @Field("Rs") int Rs,
                                                   @Field("Number") int Number,
                                                   @Field("UID") String UID);
    ////////////////////// Dishawar Kolkata GAME POST SINGLE  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("dkmatkasingle.php")
    Call<DkMatkaSingle> insert_DkMa_Single_data ( @Field("Bazi") int Bazi,
                                                   @Field("Rs") int Rs,
                                                   @Field("Number") int Number,
                                                   @Field("UID") String UID);

    ////////////////////// DishaWar Kolkata GAME POST PATTI  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("dkmatkapatti.php")
    Call<DkMatkaPatti> insert_DkMa_Patti_data ( @Field("Bazi") int Bazi,
                                                 @Field("Rs") int Rs,
                                                 @Field("Number") int Number,
                                                 @Field("UID") String UID);

    ////////////////////// Gunter FF GAME POST SINGLE  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("gunturffsingle.php")
    Call<GunturFFSingle> insert_GUN_Single_data ( @Field("Bazi") int Bazi,
                                                   @Field("Rs") int Rs,
                                                   @Field("Number") int Number,
                                                   @Field("UID") String UID);

    ////////////////////// Gunter FF GAME POST PATTI  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("gunturffpatti.php")
    Call<GunturFFPatti> insert_GUN_Patti_data ( @Field("Bazi") int Bazi,
                                                 @Field("Rs") int Rs,
                                                 @Field("Number") int Number,
                                                 @Field("UID") String UID);

    ////////////////////// Main Bazar GAME POST SINGLE  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("mainbazarsingle.php")
    Call<MainBazarSingle> insert_mb_Single_data ( @Field("Bazi") int Bazi,
                                                 @Field("Rs") int Rs,
                                                 @Field("Number") int Number,
                                                 @Field("UID") String UID);

    ////////////////////// Main Bazar GAME POST PATTI  /////////////////////////////////////////

    @FormUrlEncoded
    @POST("mainbazarpatti.php")
    Call<MainBazarPatti> insert_mb_Patti_data ( @Field("Bazi") int Bazi,
                                               @Field("Rs") int Rs,
                                               @Field("Number") int Number,
                                               @Field("UID") String UID);

    //================= KOLKATA FF  Start ====================================

     @GET("kolresultlist.php")
     Call<List<KolResultModel>> get_kol_result_list (@Query("UID") String uid);

    /**
     * Returns the Kolkata FF single bets for the given UID as KolYourBitModel rows.
     */
    @GET("kolyourbitlist.php")
    Call<List<KolYourBitModel>> get_kol_your_bit_list (@Query("UID") String uid);

    /**
     * Patti bets for the same game come from their own path and model type, so single and patti
     * lists are fetched and shown separately.
     */
    @GET("kolpattiyourbitlist.php")
    Call<List<KolPattiYourBitModel>> get_kolpatti_your_bit_list (@Query("UID") String uid);

    //================= KOLKATA FF End ====================================

    //================= DIshawar KOLKATA Start ====================================

    @GET("dkresultlist.php")
    Call<List<DkResultModel>> get_dk_result_list (@Query("UID") String uid);

    /**
     * DKMYourBetsFragment enqueues this for its first RecyclerView each time the fragment starts
     * or resumes.
     */
    @GET("dkyourbitlist.php")
    Call<List<DKYourBitModel>> get_dk_your_bit_list (@Query("UID") String uid);

    /**
     * The patti counterpart. Its DKPattiYourBitModel rows go to the fragment's second RecyclerView
     * through DKPattiYourBitsAdapter.
     */
    @GET("dkpattiyourbitlist.php")
    Call<List<DKPattiYourBitModel>> get_dkpatti_your_bit_list (@Query("UID") String uid);

    //================= DIshawar KOLKATA End ====================================

    //================== GUNTER FF Start ========================================

    @GET("gunresultlist.php")
    Call<List<GunResultModel>> get_gun_result_list (@Query("UID") String uid);

    /**
     * Single bet list for the gun paths, keyed by UID like the kol and dk lists.
     */
    @GET("gunyourbitlist.php")
    Call<List<GunYourBitModel>> get_gun_your_bit_list (@Query("UID") String uid);

    /**
     * Patti bet list for the gun paths, read into its own GunPattiYourBitModel rows.
     */
    @GET("gunpattiyourbitlist.php")
    Call<List<GunPattiYourBitModel>> get_gunpatti_your_bit_list (@Query("UID") String uid);

    //================== GUNTER FF End ========================================

    //================== MAIN BAZAR Start ========================================

    @GET("mbresultlist.php")
    Call<List<MbResultModel>> get_mb_result_list (@Query("UID") String uid);

    /**
     * Single bet list for the mb paths, keyed by UID like the other result and bet lists.
     */
    @GET("mbyourbitlist.php")
    Call<List<MBYourBitModel>> get_mb_your_bit_list (@Query("UID") String uid);

    /**
     * Patti bet list for the mb paths, read into MBPattiYourBitModel rows.
     */
    @GET("mbpattiyourbitlist.php")
    Call<List<MBPattiYourBitModel>> get_mbpatti_your_bit_list (@Query("UID") String uid);

    //================== MAIN BAZAR End ========================================
}
