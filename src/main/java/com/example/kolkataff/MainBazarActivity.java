/*
 * Bet entry screen for one round. The round number arrives as the "bazi" intent extra, goes into
 * the toolbar title beside today's date, and is sent with every bet. Radio buttons switch between
 * a Single form and a Patti form. Each form's submit button runs that form's two validators and
 * then posts the bet with the user's UID. On success it clears the form and reloads the balance
 * through titleWallet. titleWallet also runs on every onStart, and the balance text it writes is
 * what both amount validators compare against.
 */
package com.example.kolkataff;

import android.annotation.SuppressLint;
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

public class MainBazarActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private FirebaseUser mCurrentUser;

    ConstraintLayout constant_layout;
    CircularProgressIndicator progress_bg;
    private RadioGroup rad_gr_rela;
    /**
     * setOnclick reads the checked state of these two buttons to decide which form container is
     * shown.
     */
    private RadioButton image_view_single, image_view_patti;

    // balance text
    TextView balenc_tx;

    MaterialButton btn_submit_sin, pat_btn_submit;
    TextInputLayout single_bj, single_rs, patti_bj, patti_rs;
    MaterialToolbar toolbar;
    /**
     * Shown while the balance loads and while a bet is being sent; each network callback cancels
     * it.
     */
    MyProgressDialog progressdialog;

    /**
     * Form containers; setOnclick keeps exactly one of them visible once a radio button is
     * checked.
     */
    LinearLayout relativeLayout_patti, relativeLayout_single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bazar);
        toolbar = findViewById(R.id.toolbar);
        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        constant_layout = findViewById(R.id.constant_layout);
        progress_bg = findViewById(R.id.progress_bg);

        rad_gr_rela = findViewById(R.id.rad_gr_rela);
        image_view_single = findViewById(R.id.image_view_single);
        image_view_patti = findViewById(R.id.image_view_patti);

        // Single section initialize
        single_bj = findViewById(R.id.single_bj);
        single_rs = findViewById(R.id.single_rs);

        patti_bj = findViewById(R.id.patti_bj);
        patti_rs = findViewById(R.id.patti_rs);

        balenc_tx = findViewById(R.id.balenc_tx);

        btn_submit_sin = findViewById(R.id.btn_submit_sin);
        pat_btn_submit = findViewById(R.id.pat_btn_submit);

        progressdialog = new MyProgressDialog(this);
        progressdialog.setCancelable(false);

        relativeLayout_patti = findViewById(R.id.relativeLayout_patti);
        relativeLayout_single = findViewById(R.id.relativeLayout_single);

        toolbar.setNavigationOnClickListener(view -> finish());

        // implement onclick listener on Patti Submit Button in Patti Section
        pat_btn_submit.setOnClickListener(view -> uploadPatti());

        // implement onclick listener on Single Submit Button in Single Section
        btn_submit_sin.setOnClickListener(view -> uploadSingle());

        // Defaults to 0 when the extra is missing. None of the title branches then match, so the
        // toolbar keeps the title from the layout.
        int bazi = getIntent().getIntExtra("bazi",0);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentdate = sdf.format(new Date());

        // here we set the title using bazi number, like if bazi = 1 then title ends with (Bazi 1)
        if (bazi == 1){
            toolbar.setTitle(currentdate + "(Bazi 1)");
        }else if (bazi == 2){
            toolbar.setTitle(currentdate + "(Bazi 2)");
        }else if (bazi == 3){
            toolbar.setTitle(currentdate + "(Bazi 3)");
        }else if (bazi == 4){
            toolbar.setTitle(currentdate + "(Bazi 4)");
        }else if (bazi == 5){
            toolbar.setTitle(currentdate + "(Bazi 5)");
        }else if (bazi == 6){
            toolbar.setTitle(currentdate + "(Bazi 6)");
        }else if (bazi == 7){
            toolbar.setTitle(currentdate + "(Bazi 7)");
        }else if (bazi == 8){
            toolbar.setTitle(currentdate + "(Bazi 8)");
        }

    }

    private void uploadPatti() {

        // Short-circuit order means the amount is validated only after the number passes, so at
        // most one of the two fields gets an error at a time.
        if (!validatePatti() || !validatePattiRS()) {
            return;
        }

        progressdialog.show();
        System.out.println("Patti OK");
        upload_Patti_To_mysqli();
    }

    private void upload_Patti_To_mysqli() {
        progressdialog.show();

        // Read again from the intent rather than cached, and 0 if the extra is missing.
        int baji_num = getIntent().getIntExtra("bazi",0);
        // validatePattiRS has already parsed this same text, so non-numeric input would have
        // thrown there before reaching this line.
        int pay_rs = Integer.parseInt(patti_rs.getEditText().getText().toString());
        // The Patti number is sent as an int, so leading zeros are lost; for example, "012" is
        // sent as 12.
        int pay_baji = Integer.parseInt(patti_bj.getEditText().getText().toString());

        // here we get user UID
        String userUID = mAuth.getCurrentUser().getUid();

        // Arguments are the round, the amount, the bet number and the user UID, in that order.
        ApiController.getInstance().getapi().insert_mb_Patti_data(baji_num, pay_rs,pay_baji, userUID)
                .enqueue(new Callback<MainBazarPatti>() {
                    @Override
                    public void onResponse(Call<MainBazarPatti> call, Response<MainBazarPatti> response) {
                        // onPause finishes this activity, so a response arriving after the user
                        // has left is ignored here.
                        if (isFinishing()) return;
                        if (response.isSuccessful() && response.body() != null) {
                            // The progress dialog is closed before the success dialog opens so the
                            // two do not stack.
                            progressdialog.cancel();
                            new SweetAlertDialog(MainBazarActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Congratulations!")
                                    .setContentText("Bet Add Successfully")
                                    .setConfirmText("Add More Bet!")
                                    .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                                    .show();
                            // Clearing both fields means the next Patti bet must be entered from
                            // scratch.
                            patti_rs.getEditText().setText("");
                            patti_bj.getEditText().setText("");

                            // update the balance after bidding
                            titleWallet();
                        } else {
                            // A non-2xx or bodiless reply is shown as an error toast in the same
                            // way as a network failure.
                            onFailure(call, new HttpException(response));
                        }
                    }
                    @Override
                    public void onFailure(Call<MainBazarPatti> call, Throwable t) {
                        Toast.makeText(MainBazarActivity.this, "Error Internet Server "+t.toString(),
                                Toast.LENGTH_SHORT).show();
                        progressdialog.cancel();
                    }
                });
    }

    private void uploadSingle() {

        if (!validateSingle() || !validateSingleRS()) {
            return;
        }
        progressdialog.show();
        System.out.println("single OK");
        upload_Single_To_mysqli();
    }

    private void upload_Single_To_mysqli() {
        progressdialog.show();

        // Same flow as the Patti upload, but the number comes from the Single fields and it goes
        // to the Single endpoint.
        int baji_num = getIntent().getIntExtra("bazi",0);
        int pay_rs = Integer.parseInt(single_rs.getEditText().getText().toString());
        int pay_baji = Integer.parseInt(single_bj.getEditText().getText().toString());

        // here we get user UID
        String userUID = mAuth.getCurrentUser().getUid();

        ApiController.getInstance().getapi().insert_mb_Single_data(baji_num, pay_rs,pay_baji, userUID)
                .enqueue(new Callback<MainBazarSingle>() {
                    @Override
                    public void onResponse(Call<MainBazarSingle> call, Response<MainBazarSingle> response) {
                        if (isFinishing()) return;
                        if (response.isSuccessful() && response.body() != null) {
                            progressdialog.cancel();
                            new SweetAlertDialog(MainBazarActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Congratulations!")
                                    .setContentText("Bet Add Successfully")
                                    .setConfirmText("Add More Bet!")
                                    .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                                    .show();
                            single_rs.getEditText().setText("");
                            single_bj.getEditText().setText("");

                            // update the balance after bidding
                            titleWallet();
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    }
                    @Override
                    public void onFailure(Call<MainBazarSingle> call, Throwable t) {
                        Toast.makeText(MainBazarActivity.this, "Error Internet Server "+t.toString(),
                                Toast.LENGTH_SHORT).show();
                        progressdialog.cancel();
                    }
                });
    }

    /**
     * Checks in order: empty, below 10, then above the balance shown in balenc_tx. For example,
     * with balance "100", an amount of "5" gets the minimum error, "150" gets the Insufficient
     * Balance snackbar, and "50" passes.
     */
    private boolean validateSingleRS() {

        String val = Objects.requireNonNull(single_rs.getEditText()).getText().toString().trim();

        if (val.isEmpty()) {
            single_rs.setError("Enter Amount");
            return false;
        }

        // Emptiness is tested on the trimmed text, but parsing uses the raw text.
        if (10 > Integer.parseInt(single_rs.getEditText().getText().toString()) ){
            single_rs.setError("Minimum 10 Rupees");
            return false;
        }

        // A shortfall is reported with a snackbar instead of a field error, so any earlier field
        // error is cleared. balenc_tx must hold integer text for parseInt.
        if (Integer.parseInt(single_rs.getEditText().getText().toString()) > Integer.parseInt(balenc_tx.getText().toString()) ){
            Snackbar.make(constant_layout,"Insufficient Balance", Snackbar.LENGTH_SHORT).show();
            single_rs.setError(null);
            return false;
        }

        else {
            single_rs.setError(null);
            return true;
        }
    }

    /**
     * Requires only non-empty text for the Single number; length and value are not checked.
     */
    private boolean validateSingle() {
        String val = Objects.requireNonNull(single_bj.getEditText()).getText().toString().trim();

        if (val.isEmpty()) {
            single_bj.setError("Enter Baji");
            return false;
        }

        else {
            single_bj.setError(null);
            return true;
        }
    }

    /**
     * A Patti number needs at least three characters. For example, "12" is rejected and "123"
     * passes; longer input also passes.
     */
    private boolean validatePatti() {

        String val = Objects.requireNonNull(patti_bj.getEditText()).getText().toString().trim();

        if (val.isEmpty()) {
            patti_bj.setError("Enter Baji");
            return false;
        }

        else if (patti_bj.getEditText().length() < 3){
            patti_bj.setError("Enter 3 characters");
            return false;
        }

        else {
            patti_bj.setError(null);
            return true;
        }
    }

    /**
     * Same checks as validateSingleRS, applied to the Patti amount field.
     */
    private boolean validatePattiRS() {

        String val = Objects.requireNonNull(patti_rs.getEditText()).getText().toString().trim();

        if (val.isEmpty()) {
            patti_rs.setError("Enter Amount");
            return false;
        }

        if (10 > Integer.parseInt(patti_rs.getEditText().getText().toString()) ){
            patti_rs.setError("Minimum 10 Rupees");
            return false;
        }

        if (Integer.parseInt(patti_rs.getEditText().getText().toString()) > Integer.parseInt(balenc_tx.getText().toString()) ){
            Snackbar.make(constant_layout,"Insufficient Balance", Snackbar.LENGTH_SHORT).show();
            patti_rs.setError(null);
            return false;
        }

        else {
            patti_rs.setError(null);
            return true;
        }
    }

    /**
     * Decides from the radio buttons' checked state rather than from the view passed in, so any
     * caller gets the same result. If neither button is checked, visibility is left as it is.
     */
    @SuppressLint("NonConstantResourceId")
    public void setOnclick(View view) {

        // if the single section is selected then show the single section only
        if (image_view_single.isChecked()){
            // INVISIBLE rather than GONE keeps the hidden form's space reserved in the layout.
            relativeLayout_patti.setVisibility(View.INVISIBLE);
            relativeLayout_single.setVisibility(View.VISIBLE);
        }
        // if the patti section is selected then show the patti section only
        else if (image_view_patti.isChecked()){
            relativeLayout_patti.setVisibility(View.VISIBLE);
            relativeLayout_single.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // The dialog is shown before the balance request; titleWallet cancels it on both success
        // and failure.
        progressdialog.show();
        titleWallet();
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Any pause, such as another activity covering this one, closes the screen. The dialog is
        // dismissed first so its window does not outlive the activity.
        super.onPause();
        progressdialog.dismiss();
        finish();
    }

    /**
     * Fetches the user's details, writes the balance into balenc_tx and reveals the form. The
     * amount validators rely on this text, so bets compare against the most recently loaded
     * balance.
     */
    public void titleWallet(){

        // here we get user UID
        String userUID = mAuth.getCurrentUser().getUid();

        ApiController.getInstance().getapi().get_user_dtils(userUID).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // For example, a balance of 250 becomes the text "250", which the validators
                    // parse back into an int.
                    String data = String.valueOf(response.body().getBalenc());

                    balenc_tx.setText(data);
                    // The form content stays hidden until a balance has loaded successfully.
                    constant_layout.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                    progressdialog.cancel();

                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                Toast.makeText(MainBazarActivity.this, "Error Internet Server "+t.toString(),
                        Toast.LENGTH_SHORT).show();
                // On failure the form is hidden and the progress indicator is shown, so no bet can
                // be entered without a loaded balance.
                constant_layout.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
                progressdialog.cancel();
            }
        });
    }


    /**
     * Same transparent progress dialog as the fragment's, built on the AppCompat AlertDialog.
     * requireNonNull makes a missing window fail at construction.
     */
    public static class MyProgressDialog extends AlertDialog {

        public MyProgressDialog(Context context) {
            super(context);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            setContentView(R.layout.dialog_progress);
        }
    }
}
