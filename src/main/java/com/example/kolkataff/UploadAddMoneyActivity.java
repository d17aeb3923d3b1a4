/*
 * Collects a deposit report (amount, transaction number and chosen UPI account) and posts it to
 * the server with the signed-in Firebase user's phone number and UID. Tapping submit hides the
 * keyboard, then uploadDatabase runs the three checks in order and stops at the first that fails.
 * When all three pass it shows a blocking progress dialog, draws a random request number, stamps
 * the current date and time, and enqueues the call. Success clears both fields and shows a dialog
 * whose confirm button closes the screen; any failure shows a toast and keeps the input.
 */
package com.example.kolkataff;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UploadAddMoneyActivity extends AppCompatActivity {
    MaterialToolbar toolbar;
    TextInputLayout amount_tx, trans_id_tx;
    MaterialButton submit_bt,how_to_bnt;
    MyProgressDialog progressdialog;
    RadioGroup radioGroup;
    TextView radio_error;
    /**
     * Request number drawn for the latest submission, within min and max inclusive.
     */
    int r_id;
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    /**
     * Bounds for r_id: nextInt(max - min + 1) + min yields 1000 through 10000.
     */
    int max = 10000;
    int min = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_add_money);
        radioGroup = findViewById(R.id.radioGroup);
        toolbar = findViewById(R.id.toolbar);
        amount_tx = findViewById(R.id.amount_tx);
        trans_id_tx = findViewById(R.id.trans_id_tx);
        submit_bt = findViewById(R.id.submit_bt);
        radio_error = findViewById(R.id.radio_error);
        how_to_bnt = findViewById(R.id.how_to_bnt);
        progressdialog = new MyProgressDialog(this);
        // Not cancelable, so the back button cannot dismiss it while the request runs; only the
        // callbacks close it.
        progressdialog.setCancelable(false);

        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        how_to_bnt.setOnClickListener(view -> {
            // getCurrentFocus returns null when no view has focus, which makes the token lookup
            // throw. The empty catch ignores that so the next screen still opens.
            try {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
            }
            Intent i = new Intent(UploadAddMoneyActivity.this, HowToFindActivity.class);
            startActivity(i);
        });
        submit_bt.setOnClickListener(view -> {
            try {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
            }
            uploadDatabase();
        });
    }

    private boolean validateMethod() {
        // NO_ID means no radio button is checked.
        if (radioGroup.getCheckedRadioButtonId() == View.NO_ID) {
            radio_error.setText("Select UPI Account");
            radio_error.setTextColor(Color.RED);
            radio_error.setVisibility(View.VISIBLE);
            return false;
        } else {
            // INVISIBLE rather than GONE keeps the error line's space reserved, so the layout does
            // not shift as the error appears and disappears.
            radio_error.setError(null);
            radio_error.setVisibility(View.INVISIBLE);
            return true;
        }
    }

    private boolean AmountCH() {
        String s = amount_tx.getEditText().getText().toString().trim();
        if (s.isEmpty()) {
            amount_tx.setError("Enter Amount");
            return false;
        } else {
            amount_tx.setError(null);
            return true;
        }
    }

    private boolean TransCH() {
        String s = trans_id_tx.getEditText().getText().toString().trim();
        if (s.isEmpty()) {
            trans_id_tx.setError("Enter Transaction No");
            return false;
        } else {
            trans_id_tx.setError(null);
            return true;
        }
    }

    private void uploadDatabase() {
        // The || short-circuits, so once a check fails the later ones are not run and their error
        // state is not updated until the earlier field passes.
        if (!AmountCH() || !TransCH() || !validateMethod()) {
            return;
        } else {
            progressdialog.show();
            int amount = Integer.parseInt(amount_tx.getEditText().getText().toString());
            Random r = new Random();
            // nextInt(9001) returns 0 to 9000, so adding 1000 gives 1000 to 10000; a result of 0
            // becomes request number 1000.
            r_id = r.nextInt(max - min + 1) + min;
            // The checked id refers to an existing button because validateMethod has passed.
            RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
            String upi_acc = radioButton.getText().toString();
            // The date is a four-digit year, month and day separated by slashes, and the time is
            // on a 12-hour clock with an AM/PM marker, both in the device's default locale.
            String date = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
            String time = new SimpleDateFormat("hh:mm:ss aa", Locale.getDefault()).format(new Date());
            // A signed-in Firebase user is required, since getCurrentUser is dereferenced directly
            // here and for the UID.
            String number = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            String trans_id = trans_id_tx.getEditText().getText().toString();
            String uid = mAuth.getCurrentUser().getUid();

            Call<AddMonyModel> called = ApiController.getInstance().getapi().insert_addmoney_data(amount, r_id, 1, upi_acc, date, time, number, trans_id, uid);
            called.enqueue(new Callback<AddMonyModel>() {
                @Override
                public void onResponse(Call<AddMonyModel> call, Response<AddMonyModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The progress dialog closes before the success dialog opens, and the
                        // fields are cleared so the same report is not sent again by a second tap.
                        progressdialog.cancel();
                        trans_id_tx.getEditText().setText("");
                        amount_tx.getEditText().setText("");
                         new SweetAlertDialog(UploadAddMoneyActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Congratulations!")
                                .setContentText("Add Money Details Successful")
                                .setConfirmClickListener(sDialog -> {
                                  // The screen closes only when the user confirms the success
                                  // dialog.
                                  finish();
                                })
                                .show();


                    } else {
                        // An unsuccessful status or a missing body goes to onFailure as an
                        // HttpException, so all error paths share one handler.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<AddMonyModel> call, Throwable t) {
                    // Transport or parsing failures and unsuccessful or empty replies land here. The
                    // form keeps its input so the user can retry.
                    Toast.makeText(UploadAddMoneyActivity.this, "Error Internet Server " + t, Toast.LENGTH_SHORT).show();
                    // The form keeps its input and the blocking dialog is closed so the user can
                    // retry.
                    progressdialog.cancel();
                }
            });

        }
    }
    /**
     * Same transparent progress dialog as in the support screen: dialog_progress is set after
     * super.show() so it replaces the dialog's own layout.
     */
    public static class MyProgressDialog extends AlertDialog {
        public MyProgressDialog(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        @Override
        public void show() {
            super.show();
            setContentView(R.layout.dialog_progress);
        }
    }
}
