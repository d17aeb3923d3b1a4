/*
 * Lets a signed-in user place Single or Patti bets for the bazi number passed in the launching
 * intent, checking each bet against the wallet balance shown on screen. onStart loads that balance
 * through titleWallet, which reveals the form and hides the loader on success. Both amount
 * validators parse the balance text, so a bet can only pass validation after a load has filled it.
 * Each submit button runs its two validators, then posts bazi, amount, number and UID through
 * ApiController; on success it clears the inputs and reloads the balance. A shared progress dialog
 * covers every network call and is cancelled in each callback, and pausing closes the screen.
 */
package com.example.kolkataff;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GunturFFActivity extends AppCompatActivity {

    /**
     * Spinner dialog shared by every upload and balance load; it is shown before a call and
     * cancelled in that call's callbacks.
     */
    MyProgressDialog progressdialog;
    MaterialToolbar toolbar;
    private FirebaseAuth mAuth;
    private FirebaseUser mCurrentUser;
    ConstraintLayout constant_layout;
    CircularProgressIndicator progress_bg;
    private RadioGroup rad_gr_gungur;
    private RadioButton image_view_single,image_view_patti;

    /**
     * The *_bj inputs take the bet number and the *_rs inputs take the amount, for the patti and
     * single forms respectively.
     */
    TextInputLayout patti_bj,single_bj,patti_rs,single_rs;
    /**
     * Holds the balance as plain integer text; the amount validators parse it with
     * Integer.parseInt, so it needs digits in it before any submit.
     */
    TextView balenc_tx;
    MaterialButton pat_btn_submit,btn_submit_sin;
    /**
     * The two form containers toggled by setOnclick; once a radio button is checked, exactly one
     * of them is visible.
     */
    LinearLayout relativeLayout_patti,relativeLayout_single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guntur_ffactivity);
        toolbar = findViewById(R.id.toolbar);
        //for Auth Setup
        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();

        //find Id
        constant_layout = findViewById(R.id.constant_layout);
        progress_bg = findViewById(R.id.progress_bg);
        rad_gr_gungur=findViewById(R.id.rad_gr_rela);
        image_view_single = findViewById(R.id.image_view_single);
        image_view_patti = findViewById(R.id.image_view_patti);
        single_bj = findViewById(R.id.single_bj);
        single_rs = findViewById(R.id.single_rs);
        patti_bj = findViewById(R.id.patti_bj);
        patti_rs = findViewById(R.id.patti_rs);
        balenc_tx = findViewById(R.id.balenc_tx);
        btn_submit_sin = findViewById(R.id.btn_submit_sin);
        pat_btn_submit = findViewById(R.id.pat_btn_submit);
        //progress dialog
        progressdialog = new GunturFFActivity.MyProgressDialog(this);
        // Back press can't dismiss it; it closes only through cancel in the callbacks or dismiss
        // in onPause.
        progressdialog.setCancelable(false);
        //relative layout
        relativeLayout_patti = findViewById(R.id.relativeLayout_patti);
        relativeLayout_single =findViewById(R.id.relativeLayout_single);

        //Click on Back Button
        toolbar.setNavigationOnClickListener(view -> finish());

        //Click on Patti Upload Button
        pat_btn_submit.setOnClickListener(view -> uploadPatti());

        //Click On Single Upload Button
        btn_submit_sin.setOnClickListener(view -> uploadSingle());



        //incoming Intent Value
        int bazi = getIntent().getIntExtra("bazi",0);
        //Date
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // The title is today's date in dd/MM/yyyy followed by the bazi, so bazi 3 gives
        // "<date>(Bazi 3)". A missing extra defaults to 0 and, like any value outside 1–8, sets no
        // title here.
        Date date = new Date();
        String datetime12 = formatter.format(date);
        //title from incoming Intent Value
        if (bazi ==1){
            toolbar.setTitle(datetime12 + "(Bazi 1)");
        }else if (bazi ==2){
            toolbar.setTitle(datetime12 + "(Bazi 2)");
        }else if (bazi ==3){
            toolbar.setTitle(datetime12 + "(Bazi 3)");
        }else if (bazi ==4){
            toolbar.setTitle(datetime12 + "(Bazi 4)");
        }else if (bazi ==5){
            toolbar.setTitle(datetime12 + "(Bazi 5)");
        }else if (bazi ==6){
            toolbar.setTitle(datetime12 + "(Bazi 6)");
        }else if (bazi ==7){
            toolbar.setTitle(datetime12 + "(Bazi 7)");
        }else if (bazi ==8){
            toolbar.setTitle(datetime12 + "(Bazi 8)");
        }
        }
    private void uploadPatti() {
        // The checks short-circuit: if the number check fails, the amount check never runs, so the
        // user sees one error at a time.
        if (!validatePatti() || !validatePattiRS()){
            return;
        }else {
            progressdialog.show();
            System.out.println("Patti OK");
            upload_Patti_To_mysqli();
        }
    }

    private void upload_Patti_To_mysqli() {
        progressdialog.show();
        // Bazi is re-read from the intent on every upload rather than stored, and a missing extra
        // sends 0.
        int bazi = getIntent().getIntExtra("bazi",0);
        // Both values are parsed as ints before sending, so a patti typed as "012" reaches the
        // server as 12.
        int rs =Integer.parseInt(patti_rs.getEditText().getText().toString());
        int number =Integer.parseInt(patti_bj.getEditText().getText().toString());
        // Requires a signed-in Firebase user at the moment of upload.
        String uid = mAuth.getCurrentUser().getUid();
        //call Api method for Upload patti value
        Call<GunturFFPatti> call = ApiController.getInstance().getapi().insert_GUN_Patti_data(bazi,rs,number,uid);
        // Retrofit's enqueue runs the request in the background and delivers onResponse or
        // onFailure on the Android main thread, so the UI changes below need no extra posting.
        call.enqueue(new Callback<GunturFFPatti>() {
            @Override
            public void onResponse(Call<GunturFFPatti> call, Response<GunturFFPatti> response) {
                // Skips all UI work if the screen is already closing, for example after onPause
                // has called finish.
                if (isFinishing()) return;
                // Only a successful response with a parsed body counts. Anything else is wrapped
                // in an HttpException and sent to onFailure, so one path handles the toast and the
                // dialog.
                if (response.isSuccessful() && response.body() != null){
                    progressdialog.cancel();
                    new SweetAlertDialog(GunturFFActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Congratulations!")
                            .setContentText("Bet Add Successfully")
                            .setConfirmText("Add More Bet!")
                            .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();
                    //set Empty fields after enter
                    patti_rs.getEditText().setText("");
                    // Both inputs are cleared so the next bet starts blank, then the balance is
                    // reloaded from the server for the next validation.
                    patti_bj.getEditText().setText("");
                    //Load Wallet Balance
                    titleWallet();
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<GunturFFPatti> call, Throwable t) {
                // The same toast covers network errors and non-success HTTP responses, with the
                // throwable's toString appended to the message.
                Toast.makeText(GunturFFActivity.this, "Error Internet Server "+ t.toString(), Toast.LENGTH_SHORT).show();
                progressdialog.cancel();
            }
        });

    }

    private void uploadSingle() {
        // Same order as uploadPatti: the number check runs first, then the amount check.
        if (!validateSingle() || !validateSingleRS()){
            return;
        }else {
            progressdialog.show();
            System.out.println("single OK");
            upload_Single_To_mysqli();
        }
    }

    private void upload_Single_To_mysqli() {
        progressdialog.show();
        int bazi = getIntent().getIntExtra("bazi",0);
        int rs =Integer.parseInt(single_rs.getEditText().getText().toString());
        // Unlike the patti form, the single number has no length check, so any non-empty number is
        // parsed and sent.
        int number =Integer.parseInt(single_bj.getEditText().getText().toString());
        String uid = mAuth.getCurrentUser().getUid();
        //call Api method for Upload Single value
        Call<GunturFFSingle> call = ApiController.getInstance().getapi().insert_GUN_Single_data(bazi,rs,number,uid);
        call.enqueue(new Callback<GunturFFSingle>() {
            @Override
            public void onResponse(Call<GunturFFSingle> call, Response<GunturFFSingle> response) {
                // Same closing-screen guard as the patti upload.
                if (isFinishing()) return;
                if (response.isSuccessful() && response.body() != null){
                    progressdialog.cancel();
                    new SweetAlertDialog(GunturFFActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Congratulations!")
                            .setContentText("Bet Add Successfully")
                            .setConfirmText("Add More Bet!")
                            .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();
                    //set Empty fields after enter
                    single_rs.getEditText().setText("");
                    single_bj.getEditText().setText("");
                    //Load Wallet Balance
                    titleWallet();
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<GunturFFSingle> call, Throwable t) {
                Toast.makeText(GunturFFActivity.this, "Error Internet Server "+t.toString(), Toast.LENGTH_SHORT).show();
                progressdialog.cancel();
            }
        });

    }

    private boolean validateSingleRS() {
        // The checks run in order (empty, below 10, above balance), and the first one that fails
        // returns false.
        String val = Objects.requireNonNull(single_rs.getEditText()).getText().toString().trim();
        if (val.isEmpty()) {
            single_rs.setError("Enter Amount");
            return false;
        } else if (10 > Integer.parseInt(single_rs.getEditText().getText().toString())){
            single_rs.setError("Minimum 10 Rupees");
            return false;
        }else if (Integer.parseInt(single_rs.getEditText().getText().toString()) > Integer.parseInt(balenc_tx.getText().toString())) {
            //bet Amount is greater than balance: show snackbar on Main layout
            Snackbar.make(constant_layout, "Insufficient Balance", Snackbar.LENGTH_LONG).show();
            // An over-balance amount shows a snackbar instead of a field error and clears any
            // earlier field error. For example, 200 against a shown balance of 150 fails here.
            single_rs.setError(null);
            return false;

        } else {
            single_rs.setError(null);
            return true;
        }
    }

    private boolean validateSingle() {
        // The single number only needs to be non-empty; there is no length or range check here.
        String val = Objects.requireNonNull(single_bj.getEditText()).getText().toString().trim();
        if (val.isEmpty()) {
            single_bj.setError("Enter Baji");
            return false;
        }  else {
            single_bj.setError(null);
            return true;
        }
    }
    private boolean validatePatti() {
        String val = Objects.requireNonNull(patti_bj.getEditText()).getText().toString().trim();
        if (val.isEmpty()) {
            patti_bj.setError("Enter Baji");
            return false;
        } else if (patti_bj.getEditText().length() < 3) {
            patti_bj.setError("Enter 3 characters");
            return false;
        } else {
            patti_bj.setError(null);
            return true;
        }
    }
    private boolean validatePattiRS() {
        String val = Objects.requireNonNull(patti_rs.getEditText()).getText().toString().trim();
        if (val.isEmpty()) {
            patti_rs.setError("Enter Amount");
            return false;
        } else if (10 > Integer.parseInt(patti_rs.getEditText().getText().toString())){
            patti_rs.setError("Minimum 10 Rupees");
            return false;
        }else if (Integer.parseInt(patti_rs.getEditText().getText().toString()) > Integer.parseInt(balenc_tx.getText().toString())) {
            //bet Amount is greater than balance: show snackbar on Main layout
            Snackbar.make(constant_layout, "Insufficient Balance", Snackbar.LENGTH_LONG).show();
            patti_rs.setError(null);
            return false;

        } else {
            patti_rs.setError(null);
            return true;
        }
    }
    //radio button onclick method
    public void setOnclick(View view){
        // Public and taking a View, the shape that a layout's onClick attribute calls. The view
        // argument isn't used; only which radio button is checked matters.
        if (image_view_single.isChecked()){//single
            // INVISIBLE hides a form but keeps its space, so the screen doesn't shift when
            // switching. If neither button is checked, nothing changes.
            relativeLayout_patti.setVisibility(View.INVISIBLE);
            relativeLayout_single.setVisibility(View.VISIBLE);
        }else if (image_view_patti.isChecked()){//patti
            relativeLayout_patti.setVisibility(View.VISIBLE);
            relativeLayout_single.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onPause() {
        //When Activity going on Pause it will finish
        super.onPause();
        // Closes the dialog, then finishes, so any pause, such as leaving the app, ends this
        // screen. A pending upload callback then sees isFinishing and does nothing.
        progressdialog.dismiss();
        finish();
    }

    @Override
    protected void onStart() {
        //load Balance
        progressdialog.show();
        // The balance reloads on every start, and only titleWallet's success path makes the form
        // visible.
        titleWallet();
        super.onStart();
    }
    //Progress Dialog
    public static class MyProgressDialog extends AlertDialog {

        public MyProgressDialog(Context context) {
            super(context);
            // A transparent window background means only the dialog_progress layout shows, not the
            // default dialog frame.
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            // The content is set after super.show on every call, so the progress layout replaces
            // the AlertDialog body each time it is shown.
            setContentView(R.layout.dialog_progress);
        }
    }
    public void titleWallet() {
        //this code is for load wallet balance and put it on ui
        String uid = mAuth.getCurrentUser().getUid();
        // Fetches this user's record; the balance is converted with String.valueOf so balenc_tx
        // holds text the validators can parse back.
        Call<UserData> call = ApiController.getInstance()
                .getapi()
                .get_user_dtils(uid);

        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String Balenc = String.valueOf(response.body().getBalenc());
                    balenc_tx.setText(Balenc);
                    // Success reveals the form and hides the full-screen loader.
                    constant_layout.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                    progressdialog.cancel();

                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                Toast.makeText(GunturFFActivity.this, "Error Internet Server "+ t.toString(), Toast.LENGTH_SHORT).show();
                // On failure the form is hidden and the loader shown again, so the form doesn't
                // appear without a loaded balance.
                constant_layout.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
                progressdialog.cancel();
            }
        });
    }
}
