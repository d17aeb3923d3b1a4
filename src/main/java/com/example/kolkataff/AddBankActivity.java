/*
 * Lets a signed-in user view and edit their withdrawal bank details. Each time the screen starts,
 * resumes or restarts, it hides the form behind a spinner, fetches the user's stored details
 * through ApiController and fills the five fields. Tapping the add button hides the keyboard and
 * checks that the four required fields are non-empty. It then sends all five values with the
 * Firebase user id in one update call, while a non-cancelable progress dialog blocks input. A
 * success alert closes the activity on confirm, and any failed or non-2xx response ends in a
 * toast.
 */
package com.example.kolkataff;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddBankActivity extends AppCompatActivity {
    TextInputLayout w_bank,w_acount_hol,w_acount_no,w_ifsc,w_phpe_gp_no;
    MaterialButton ad_banks_bt;
    MaterialToolbar toolbar;
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    CircularProgressIndicator progress_bg;
    ScrollView scroll_view;
    MyProgressDialog progressdialog;
     /**
      * Progress dialog whose window background is made transparent, so only the dialog_progress
      * layout is visible.
      */
     public static class MyProgressDialog extends AlertDialog {
         public MyProgressDialog(Context context) {
             super(context);
             getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         }
         public void show() {
             super.show();
             // setContentView runs after super.show() so it replaces the layout the AlertDialog
             // installs when it is first shown.
             setContentView(R.layout.dialog_progress);
         }

     }
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        progressdialog = new MyProgressDialog(this);
        // Back presses and outside taps cannot dismiss it; only the cancel() calls in the update
        // callbacks close it.
        progressdialog.setCancelable(false);
        w_bank = findViewById(R.id.w_bank);
        w_acount_hol = findViewById(R.id.w_acount_hol);
        w_acount_no = findViewById(R.id.w_acount_no);
        w_ifsc = findViewById(R.id.w_ifsc);
        w_phpe_gp_no = findViewById(R.id.w_phpe_gp_no);
        ad_banks_bt = findViewById(R.id.ad_banks_bt);
        scroll_view = findViewById(R.id.scroll_view);
        progress_bg = findViewById(R.id.progress_bg);
        toolbar = findViewById(R.id.toolbar);
        ad_banks_bt.setOnClickListener(view -> {
         // getCurrentFocus() is null when no view has focus; the empty catch swallows that and any
         // other error, so submission still runs.
         try{   InputMethodManager imm = (InputMethodManager) getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);}
         catch(Exception e){}
            submitdata();
        });
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

    }
    /**
     * Each field checker trims the text and returns whether the field passed. It sets an error
     * message on the layout when the text is empty and clears any earlier error otherwise.
     */
    private boolean Wbank(){
        String Wbankdata =  w_bank.getEditText().getText().toString().trim();
        if (Wbankdata.isEmpty()){
        w_bank.setError("Enter Bank Name");
        return false;
       }
        else{
           w_bank.setError(null);
           return true;}

    }

    private boolean wacounthol(){
        String wacountholdata =  w_acount_hol.getEditText().getText().toString().trim();
        if (wacountholdata.isEmpty()){
            w_acount_hol .setError("Enter Account Holder Name");
            return false;
        }
        else{
            w_acount_hol .setError(null);
            return true;}
    }

    private boolean wacountno(){
        String wacountnodata =  w_acount_no.getEditText().getText().toString().trim();
        if (wacountnodata.isEmpty()){
            w_acount_no .setError("Enter Account Number");
            return false;
        }
        else{
            w_acount_no .setError(null);
            return true;}
    }

    private boolean wifsc(){
        String wifscdadata =  w_ifsc.getEditText().getText().toString().trim();
        if (wifscdadata.isEmpty()){
            w_ifsc .setError("Enter IFSC Code");
            return false;
        }
        else{
            w_ifsc .setError(null);
            return true;}
    }


    private void submitdata(){

    // The || chain stops at the first failing check, so only that field gets an error. Example:
    // with the bank filled and the holder empty, the bank error is cleared and the holder error
    // set, and the account number and IFSC checks never run, so those fields keep whatever errors
    // they showed before.
    if(!Wbank() || !wacounthol() || !wacountno() || !wifsc()){
        return;
    }
    else{
        progressdialog.show();

       // Values are read again without trim(), so surrounding spaces that validation ignored are
       // sent as typed; w_phpe_gp_no is never validated and may be sent empty.
       String bankData = w_bank.getEditText().getText().toString();
       String accoData = w_acount_hol.getEditText().getText().toString();
       String accnData = w_acount_no.getEditText().getText().toString();
       String ifscData = w_ifsc.getEditText().getText().toString();
       String phopegData = w_phpe_gp_no.getEditText().getText().toString();
        // Requires a signed-in Firebase user; getCurrentUser() returns null otherwise and this
        // line would throw.
        String user_uuid = mAuth.getCurrentUser().getUid();

        Call<UserData> call = ApiController.getInstance().getapi().update_user_data(bankData,accoData,accnData,ifscData,phopegData,1,user_uuid);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                // A non-2xx status or empty body is wrapped in an HttpException and passed to
                // onFailure, so both error kinds share one toast-and-cancel path.
                if(response.isSuccessful() && response.body() !=null){

                    progressdialog.cancel();
                    new SweetAlertDialog(AddBankActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Congratulations!")
                            .setContentText("withdrawal Details Add Successful")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                // The activity closes only once the user confirms the success
                                // alert.
                                finish();
                            })
                            .show();
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
           Toast.makeText(AddBankActivity.this, "Error Internet Server "+t, Toast.LENGTH_SHORT).show();

           // After a failure, this cancel is the only thing that removes the non-cancelable
           // dialog.
           progressdialog.cancel();
            }
        });

    }

    }
    /**
     * Fetches the stored details and overwrites all five fields with them, replacing anything
     * typed but not yet submitted. The form becomes visible only on success.
     */
    private  void userDetails(){
        String user_uuid = mAuth.getCurrentUser().getUid();
        Call<UserData> call = ApiController.getInstance().getapi().get_user_dtils(user_uuid);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if(response.isSuccessful() && response.body() !=null){
                    String Wbankdata = response.body().getBank_Name();
                    String wacountholdata = response.body().getBank_Account_Holder_Name();
                    String wacountnodata = response.body().getBank_Account_Number();
                    String wifscdadata = response.body().getIFSC_Code();
                    String phopegdata = response.body().getPhonPe_gpay();

                    w_bank.getEditText().setText(Wbankdata);
                    w_acount_hol.getEditText().setText(wacountholdata);
                    w_acount_no.getEditText().setText(wacountnodata);
                    w_ifsc.getEditText().setText(wifscdadata);
                    w_phpe_gp_no.getEditText().setText(phopegdata);

                    scroll_view.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);

                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                Toast.makeText(AddBankActivity.this, "Error Internet Server "+t, Toast.LENGTH_SHORT).show();
                // On failure the spinner stays up and the form stays hidden until the next start,
                // resume or restart triggers another fetch.
                scroll_view.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Each lifecycle entry hides the form and refetches. Returning from the background runs
        // onRestart, onStart and onResume in turn, so up to three requests can be in flight, and
        // the last success to arrive decides the field values.
        scroll_view.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        userDetails();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        scroll_view.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        userDetails();
        super.onResume();
    }

   @Override
    protected void onStart() {
        // On first launch both onStart and onResume run, so two fetches are sent, and either
        // success reveals the form.
        scroll_view.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        userDetails();
        super.onStart();
    }


}
