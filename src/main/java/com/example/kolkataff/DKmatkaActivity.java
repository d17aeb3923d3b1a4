/*
 * Lets the signed-in user place a bet on one Bazi slot, given by the "bazi" intent extra, as
 * either a single entry or a patti entry of at least three characters. Radio buttons switch which
 * input panel is visible, and each submit button validates its own digit and amount fields before
 * sending them with the slot and user id through ApiController. titleWallet writes the balance
 * into balenc_tx, and the amount validators parse it back from there, so the balance must load
 * before a bet can pass. A non-cancelable progress dialog covers the network calls and is closed
 * when a reply arrives or the screen pauses.
 */
package com.example.kolkataff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

public class DKmatkaActivity extends AppCompatActivity {

    /**
     * Shared by the wallet load and both bet uploads. Because it is non-cancelable, only code can
     * close it.
     */
    MyProgressDialog progressdialog;
    CircularProgressIndicator progress_bg;
    MaterialToolbar toolbar;
    ConstraintLayout constant_layout;
    LinearLayout relativeLayout_patti,relativeLayout_single;
    MaterialButton btn_submit_sin,pat_btn_submit;
    TextInputLayout patti_bj, patti_rs;
    TextInputLayout single_bj, single_rs;
    /**
     * Holds the balance as plain digits; validateSingleRS and validatePattiRS parse this text as
     * an int.
     */
    TextView balenc_tx;
    private RadioButton image_view_single, image_view_patti;
    private RadioGroup rad_gr_rela;

    /**
     * Set in onCreate. The upload and wallet methods read mAuth.getCurrentUser() again instead.
     */
    private FirebaseUser mCurrentUser;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkmatka);

        toolbar = findViewById(R.id.toolbar);

        /////Authentication///////////////////////
        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        ///////////////////////////////////////


        constant_layout = findViewById(R.id.constant_layout);

        progress_bg = findViewById(R.id.progress_bg);

        rad_gr_rela = findViewById(R.id.rad_gr_rela);
        image_view_single = findViewById(R.id.image_view_single);
        image_view_patti = findViewById(R.id.image_view_patti);

        single_bj = findViewById(R.id.single_bj);
        single_rs = findViewById(R.id.single_rs);

        patti_bj = findViewById(R.id.patti_bj);
        patti_rs = findViewById(R.id.patti_rs);

        balenc_tx = findViewById(R.id.balenc_tx);

        btn_submit_sin = findViewById(R.id.btn_submit_sin);
        pat_btn_submit = findViewById(R.id.pat_btn_submit);

        progressdialog = new MyProgressDialog(DKmatkaActivity.this);
        progressdialog.setCancelable(false);

        relativeLayout_patti = findViewById(R.id.relativeLayout_patti);
        relativeLayout_single = findViewById(R.id.relativeLayout_single);


        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        pat_btn_submit.setOnClickListener(v -> {
           uploadPatti();
        });

        btn_submit_sin.setOnClickListener(v -> {
            uploadSingle();
        });


        // Toolbar title: today's date and the selected Bazi slot
        Intent intent = getIntent();
        // A missing extra reads as 0, which matches no branch and leaves the toolbar title unset.
        int bajiType = intent.getIntExtra("bazi", 0);

        // Produces a title like "dd/MM/yyyy(Bazi 3)" using today's date in the device locale.
        SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDate = sfd.format(new Date());

        if (bajiType == 1) {
            toolbar.setTitle(currentDate + "(Bazi 1)");
        } else {
            if (bajiType == 2) {
                toolbar.setTitle(currentDate + "(Bazi 2)");
            } else if (bajiType == 3) {
                toolbar.setTitle(currentDate + "(Bazi 3)");
            } else if (bajiType == 4) {
                toolbar.setTitle(currentDate + "(Bazi 4)");
            } else if (bajiType == 5) {
                toolbar.setTitle(currentDate + "(Bazi 5)");
            } else if (bajiType == 6) {
                toolbar.setTitle(currentDate + "(Bazi 6)");
            } else if (bajiType == 7) {
                toolbar.setTitle(currentDate + "(Bazi 7)");
            } else if (bajiType == 8) {
                toolbar.setTitle(currentDate + "(Bazi 8)");
            }
        }

    }


    private void uploadPatti() {
        // The && stops at the first failed check, so a bad digit field hides any amount error
        // until the digits pass.
        if (validatePatti() && validatePattiRS()) {
            progressdialog.show();
            System.out.println("Patti OK");
            upload_Patti_To_mysqli();
        }
    }


    private void upload_Patti_To_mysqli() {
        // The dialog is also shown by uploadPatti; showing it here covers any caller of this
        // method.
        progressdialog.show();

        Intent intent = getIntent();
        // The slot is read again from the intent so the bet goes to the same slot named in the
        // title; a missing extra sends 0.
        int bazi = intent.getIntExtra("bazi", 0);
        // Both fields are parsed as ints, so a patti like 012 is sent as 12.
        int rsv = Integer.parseInt(patti_rs.getEditText().getText().toString());
        int bjv = Integer.parseInt(patti_bj.getEditText().getText().toString());

        String UID = mAuth.getCurrentUser().getUid();

        Call<DkMatkaPatti> call = ApiController.getInstance().getapi().insert_DkMa_Patti_data(bazi, rsv, bjv, UID);
        call.enqueue(new Callback<DkMatkaPatti>() {
            @Override
            public void onResponse(Call<DkMatkaPatti> call, Response<DkMatkaPatti> response) {
                // onPause calls finish, so a reply after the user leaves is dropped without
                // touching the finished screen's views.
                if (isFinishing()) return;
                // An unsuccessful or empty reply is handled as a failure, which closes the
                // non-cancelable dialog.
                if (response.isSuccessful() && response.body() != null) {

                    progressdialog.cancel();

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DKmatkaActivity.this,
                            SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText("Congratulations!")
                            .setContentText("Bet Add Successfully")
                            .setConfirmText("Add More Bet!")
                            .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();

                    // Clearing both fields prepares the form for the next bet offered by "Add More
                    // Bet!".
                    patti_rs.getEditText().setText("");
                    patti_bj.getEditText().setText("");

                    // Reloads the balance after a bet so later amount checks compare against the
                    // new figure.
                    titleWallet();
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<DkMatkaPatti> call, Throwable t) {
                // Reached on network errors and, through onResponse, on non-2xx or empty replies;
                // either way the dialog closes so the form is usable again.
                Toast.makeText(DKmatkaActivity.this, "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();
                progressdialog.cancel();
            }
        });

    }


    private void uploadSingle() {
        if (validateSingle() && validateSingleRS()) {
            progressdialog.show();
            System.out.println("single OK");
            upload_Single_To_mysqli();
        }
    }

    /**
     * Same flow as upload_Patti_To_mysqli, but reads the single fields and calls the single insert
     * endpoint.
     */
    private void upload_Single_To_mysqli() {

        progressdialog.show();

        Intent intent = getIntent();
        int bazi = intent.getIntExtra("bazi", 0);
        int rsv = Integer.parseInt(single_rs.getEditText().getText().toString());
        // A single digit entry such as 7 is sent as the int 7 alongside the slot and amount.
        int bjv = Integer.parseInt(single_bj.getEditText().getText().toString());

        String UID = mAuth.getCurrentUser().getUid();

        Call<DkMatkaSingle> call = ApiController.getInstance().getapi().insert_DkMa_Single_data(bazi, rsv, bjv, UID);
        call.enqueue(new Callback<DkMatkaSingle>() {
            @Override
            public void onResponse(Call<DkMatkaSingle> call, Response<DkMatkaSingle> response) {
                // Returns early for a finishing activity, whose dialog onPause has already
                // dismissed.
                if (isFinishing()) return;
                if (response.isSuccessful() && response.body() != null) {

                    progressdialog.cancel();

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DKmatkaActivity.this,
                            SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText("Congratulations!")
                            .setContentText("Bet Add Successfully")
                            .setConfirmText("Add More Bet!")
                            .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();

                    single_rs.getEditText().setText("");
                    single_bj.getEditText().setText("");

                    // Refreshing the balance here keeps the next Insufficient Balance check in
                    // step with the server.
                    titleWallet();
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<DkMatkaSingle> call, Throwable t) {
                Toast.makeText(DKmatkaActivity.this, "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();
                progressdialog.cancel();
            }
        });

    }


    /**
     * Checks run in order: empty, then below the 10 rupee minimum, then above the displayed
     * balance. For example, 5 fails the minimum, and 500 against a balance of 200 fails the last
     * check.
     */
    private boolean validateSingleRS() {
        String val = Objects.requireNonNull(single_rs.getEditText()).getText().toString().trim();
        if (val.isEmpty()) {
            single_rs.setError("Enter Amount");
            return false;
        } else if (10 > Integer.parseInt(single_rs.getEditText().getText().toString())) {
            single_rs.setError("Minimum 10 Rupees");
            return false;
        } else if (Integer.parseInt(single_rs.getEditText().getText().toString()) >
                Integer.parseInt(balenc_tx.getText().toString())) {
            // A balance failure is reported in a Snackbar, not on the field, so the field error is
            // cleared below.
            Snackbar snackbar = Snackbar.make(constant_layout,
                    "Insufficient Balance", Snackbar.LENGTH_LONG);
            snackbar.show();
            single_rs.setError(null);
            return false;
        }
        single_rs.setError(null);
        return true;
    }

    /**
     * Only checks that some digit text was entered; its value and length are not limited here.
     */
    private boolean validateSingle() {
        String val = Objects.requireNonNull(single_bj.getEditText()).getText().toString().trim();
        if (val.isEmpty()) {
            single_bj.setError("Enter Baji");
            return false;
        }
        single_bj.setError(null);
        return true;
    }

    private boolean validatePatti() {
        String val = Objects.requireNonNull(patti_bj.getEditText()).getText().toString().trim();

        if (val.isEmpty()) {
            patti_bj.setError("Enter Baji");
            return false;
        } else if (patti_bj.getEditText().length() < 3) {
            patti_bj.setError("Enter 3 characters");
            return false;
        }
        patti_bj.setError(null);
        return true;
    }


    /**
     * Same order of checks as validateSingleRS, applied to the patti amount field.
     */
    private boolean validatePattiRS() {

        String val = Objects.requireNonNull(patti_rs.getEditText()).getText().toString().trim();
        if (val.isEmpty()) {
            patti_rs.setError("Enter Amount");
            return false;
        } else if (10 > Integer.parseInt(patti_rs.getEditText().getText().toString())) {
            patti_rs.setError("Minimum 10 Rupees");
            return false;
        } else if (
                Integer.parseInt(patti_rs.getEditText().getText().toString()) >
                        Integer.parseInt(balenc_tx.getText().toString())) {
            Snackbar snackbar = Snackbar
                    .make(constant_layout, "Insufficient Balance", Snackbar.LENGTH_LONG);
            snackbar.show();
            patti_rs.setError(null);
            return false;
        }
        patti_rs.setError(null);
        return true;
    }


    /**
     * Chooses the panel from the radio buttons' checked state, not from the view passed in. If
     * neither is checked, nothing changes.
     */
    public void setOnclick(View imgView) {
        if (image_view_single.isChecked()) {
            // INVISIBLE keeps the hidden panel's space in the layout, so switching does not shift
            // the surrounding views.
            relativeLayout_patti.setVisibility(View.INVISIBLE);
            relativeLayout_single.setVisibility(View.VISIBLE);
        } else if (image_view_patti.isChecked()) {
            relativeLayout_patti.setVisibility(View.VISIBLE);
            relativeLayout_single.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // Either titleWallet callback cancels this.
        progressdialog.show();
        // The balance loads on every start so the validators always parse a current figure.
        titleWallet();
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing before finish keeps the dialog from outliving the activity's window.
        progressdialog.dismiss();
        // Any pause, such as switching apps, ends this screen, so returning needs a fresh launch
        // with a new "bazi" extra.
        finish();
    }

    /**
     * Fetches the user record and writes its balance into balenc_tx. On success it reveals the
     * form; on failure it hides the form and shows the progress indicator. It closes the progress
     * dialog in both cases.
     */
    @SuppressLint("SetTextI18n")
    public void titleWallet() {
        String uid = mAuth.getCurrentUser().getUid();
        ApiController.getInstance().getapi().get_user_dtils(uid).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // String.valueOf turns the returned balance into the text that the amount
                    // validators later parse back.
                    String balance = String.valueOf(response.body().getBalenc());
                    balenc_tx.setText(balance);

                    constant_layout.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                    progressdialog.cancel();
                } else {
                    // An unsuccessful or empty reply goes down the failure path, hiding the form.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                Toast.makeText(DKmatkaActivity.this, "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();
                // With the form hidden, neither submit button can be reached until a later
                // titleWallet call succeeds.
                constant_layout.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
                progressdialog.cancel();
            }
        });
    }

    /**
     * Transparent-window dialog that shows only the dialog_progress layout.
     */
    public static class MyProgressDialog extends AlertDialog {
        public MyProgressDialog(Context context) {
            super(context);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            // Set after super.show() because AlertDialog installs its own content on first show,
            // which would replace a layout set earlier.
            setContentView(R.layout.dialog_progress);
        }
    }
}
