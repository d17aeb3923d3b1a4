/*
 * Runs a wallet withdrawal screen for the signed-in Firebase user. Retrofit calls keyed by the
 * user's uid load the balance and bank status, an admin flag that toggles a status panel, and the
 * user's past withdrawal entries. An entered amount is checked against the shown balance and a
 * ₹500 minimum before it is submitted, and a successful submit reloads the balance, the host's
 * wallet title and the list. Each load hides the page behind a progress indicator. Any successful
 * callback reveals the page and any failed one hides it again, so whichever of the three callbacks
 * lands last decides what is visible.
 */
package com.example.kolkataff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WithdrawMoneyFragment extends Fragment {
    String UserID;
    TextView blance_tx,update_time_tx,blance_tx2;
    TextInputLayout w_amount;
    ConstraintLayout constant_layout;
    WithdrawAdapter withdrawAdapter;
    CircularProgressIndicator progress_bg;
    ScrollView scrollView2;
    RecyclerView ad_money_recyle;
    /**
     * Replaced wholesale by each successful list load, and cleared after a successful withdrawal
     * before the reload arrives.
     */
    List<WithDrawlListModel> datalist = new ArrayList<>();
    Button amount_text2, ad_money_bt;
    MyProgressDialog progressdialog;
    /**
     * These initialisers run when the fragment is constructed and dereference the current user, so
     * a user must already be signed in by then.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    String phoneNumber = user.getPhoneNumber();
    TextView phnom;
    private FirebaseUser mCurrentUser;
    private LinearLayout view_infrastructure_status3;
    FirebaseAuth mAuth;



    int random;
    int max = 10000;
    int min = 1000;



    public WithdrawMoneyFragment() {
        mAuth = FirebaseAuth.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_money, container, false);
        phnom = view.findViewById(R.id.phnom);
        constant_layout =  view.findViewById(R.id.constant_layout);

        // Shows the Firebase phone number first; userDetails later overwrites it with the number
        // the server returns.
        phnom.setText(phoneNumber);
        mCurrentUser = mAuth.getCurrentUser();


        blance_tx = view.findViewById(R.id.blance_tx);
        update_time_tx = view.findViewById(R.id.update_time_tx);
        view_infrastructure_status3 = view.findViewById(R.id.view_infrastructure_status3);

        amount_text2 =  view.findViewById(R.id.amount_text2);
        w_amount = view.findViewById(R.id.w_amount);
        blance_tx2 =  view.findViewById(R.id.blance_tx2);


        //dialog
        progressdialog = new MyProgressDialog(getActivity());
        // Not cancelable, so only the cancel calls in the submit callbacks close it.
        progressdialog.setCancelable(false);





        ad_money_recyle = view.findViewById(R.id.ad_money_recyle);
        // With nested scrolling off, the outer ScrollView scrolls the list together with the rest
        // of the page.
        ad_money_recyle.setNestedScrollingEnabled(false);
        ad_money_recyle.suppressLayout(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        ad_money_recyle.setLayoutManager(manager);


        progress_bg = view.findViewById(R.id.progress_bg);
        scrollView2 = view.findViewById(R.id.scrollView2);
        ad_money_bt = view.findViewById(R.id.ad_money_bt);

        // Masks the number before server data arrives; userDetails applies a fresh instance again
        // after replacing the text.
        phnom.setTransformationMethod(new MyPasswordTransformationMethod());

        amount_text2.setOnClickListener(view1 -> {

            // Hides the keyboard before validating. Any exception is swallowed, for example when
            // getCurrentFocus returns null because no view has focus.
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }catch (Exception e){}

            withdrawlrequst();


        });
        ad_money_bt.setOnClickListener(view12 -> {
            Intent intent = new Intent(view.getContext(), AddBankActivity.class);
            view.getContext().startActivity(intent);
        });

        return view;
    }


    /**
     * Changes only what the TextView draws; the stored text keeps every character.
     */
    public static class MyPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {


            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource =source;
            }

            /**
             * For a 13-character source "ABCDEFGHIJKLM", indexes 0–1 become '*', 2–4 become spaces
             * and 5–8 become '*', giving "**   ****JKLM".
             */
            @Override
            public char charAt(int index) {
                char b ;
                if (index == 2 || index == 3 || index == 4) b = ' ';
               else if ( index< 9)  b = '*';
                // Characters from index 9 on are shown as they are.
                else b = mSource.charAt(index);
                return b;
            }

            @Override
            public int length() {
                // Length is kept equal to the source, so each masked position maps to exactly one
                // source character.
                return mSource.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }


    /**
     * Returns true only for a non-empty amount that is no more than the balance and at least 500.
     * The balance test comes first: with a balance of 300 and an amount of 400 the user sees
     * "insufficient balance", and with a balance of 1000 and an amount of 200 the user sees the
     * minimum message. Integer.parseInt throws NumberFormatException for text such as "12.5" or
     * values beyond int range, and nothing here catches it.
     */
    private boolean wamount() {
        if (!Objects.requireNonNull(w_amount.getEditText()).getText().toString().trim().isEmpty()) {

            int amount = Integer.parseInt(w_amount.getEditText().getText().toString());
            // blance_tx2 holds the bare integer written by userDetails, so the check uses the last
            // loaded balance.
            int balance = Integer.parseInt(blance_tx2.getText().toString());
            w_amount.setError(null);

            if (balance < amount){
                Snackbar.make(constant_layout, "insufficient balance", Snackbar.LENGTH_LONG).show();
                return false;
            }
            else if (amount<500){
                Snackbar.make(constant_layout, "Minimum Withdraw ₹500", Snackbar.LENGTH_LONG).show();
                return false;
            }else {

                return true;
            }
        }
        else {
            w_amount.setError("Enter Amount");
            return false;
        }

    }

    /**
     * Makes no network call when validation fails.
     */
    private void withdrawlrequst() {
        if (!wamount()) {
            return;
        }
        progressdialog.show();
        // The date is formatted as year/month/day and the time on a 12-hour clock with an AM/PM
        // marker, both in the default locale.
        String currentDT = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
        String currentTime = new SimpleDateFormat("hh:mm:ss aa", Locale.getDefault()).format(new Date());
        UserID = mAuth.getCurrentUser().getUid();

        // nextInt(9001) yields 0–9000, so the result spans 1000 to 10000 inclusive.
        random = new Random().nextInt((max - min) + 1) + min;

        int amount = Integer.parseInt(w_amount.getEditText().getText().toString());
        progressdialog.show();

        String user_id = mAuth.getCurrentUser().getUid();
        ApiController.getInstance().getapi().insert_wiithdrl_data(amount, random,
                1, currentDT, currentTime , user_id).enqueue(new Callback<WithdrawModel>() {
            @Override
            public void onResponse(Call<WithdrawModel> call, Response<WithdrawModel> response) {
                // A null activity means the fragment has detached, so no UI is touched.
                if (getActivity() == null) return;

                if (response.isSuccessful()){
                    // Only a non-null body closes the dialog and triggers the refresh; a
                    // successful response with no body leaves the dialog showing.
                    if (response.body() != null) {
                        progressdialog.cancel();
                        new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Congratulations!")
                                .setContentText("Withdraw Request Successful")
                                .show();

                        w_amount.getEditText().setText("");
                        datalist.clear();
                        // Reloads the balance, then the host's wallet title, then the history. The
                        // cast requires the host activity to be HomeActivity.
                        userDetails();
                        ((HomeActivity) requireActivity()).titleWallet();
                        transactionList();
                    }
                } else {
                    // Non-2xx replies go through onFailure wrapped in an HttpException, so they
                    // share the toast-and-close path.
                    onFailure(call, new HttpException(response));
                }

            }
            @Override
            public void onFailure(Call<WithdrawModel> call, Throwable t) {
                if (getActivity() == null) return;

                Toast.makeText(getActivity(),"Error Internet Server "+t.toString(),Toast.LENGTH_SHORT).show();
                progressdialog.cancel();

            }
        });



    }


    /**
     * Gives the dialog a transparent window so only the custom layout's content is visible.
     */
    public static class MyProgressDialog extends AlertDialog {
        public MyProgressDialog(Context context) {
            super(context);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            // AlertDialog installs its own content when first created during show, so the custom
            // layout is set after super.show to replace it.
            setContentView(R.layout.dialog_progress);

        }
    }


    /**
     * Hides the page behind the progress indicator and starts all three loads again; each success
     * callback reveals the page.
     */
    @Override
    public void onResume() {
        scrollView2.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);

        String dateString = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
        // Produces text such as "Updated at 3:07 PM".
        update_time_tx.setText("Updated at " + dateString);


        userDetails();
        withdrawyesorno();
        transactionList();
        super.onResume();
    }

    /**
     * Runs the same refresh as onResume, which follows onStart in the lifecycle, so a fresh start
     * issues each request twice.
     */
    @Override
    public void onStart() {
        scrollView2.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);

        String dateString = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
        update_time_tx.setText("Updated at " + dateString);
        userDetails();
        withdrawyesorno();
        transactionList();

        super.onStart();
    }

    private void withdrawyesorno() {
        // The uid is discarded. The call's only effect is to throw when no user is signed in.
        Objects.requireNonNull(mAuth.getCurrentUser()).getUid();
        ApiController.getInstance().getapi().get_userAdmin_dtils().enqueue(new Callback<AdminDtails>() {
            @Override
            public void onResponse(Call<AdminDtails> call, Response<AdminDtails> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        int withdrawl = response.body().getWithdrawl();
                        // A flag of 1 shows the status panel; any other value hides it.
                        if (withdrawl == 1){
                            view_infrastructure_status3.setVisibility(View.VISIBLE);
                        }else {
                            view_infrastructure_status3.setVisibility(View.GONE);
                        }
                        scrollView2.setVisibility(View.VISIBLE);
                        progress_bg.setVisibility(View.GONE);
                    }
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<AdminDtails> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();

                // Hides the page even when another load has already revealed it.
                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });

    }

    private void userDetails() {
        String user_id = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();
        ApiController.getInstance().getapi().get_user_dtils(user_id).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Bank details, phone, and balance all come from the single user record.
                        int bankDetails = response.body().getBank_Dtails();
                        String pho_num = String.valueOf(response.body().getPhonNom());
                        int coin_am = response.body().getBalenc();
                        phnom.setText(pho_num);
                        blance_tx.setText("₹" + coin_am);
                        // Written without the rupee sign so that wamount can parse it with
                        // Integer.parseInt.
                        blance_tx2.setText("" + coin_am);
                        // Setting the text keeps the old transformation; a new instance is applied
                        // so the fresh number is masked as well.
                        phnom.setTransformationMethod(new MyPasswordTransformationMethod());


                        // A bank flag of 1 offers to change the existing details; any other value
                        // offers to add them.
                        if (bankDetails ==1){
                            ad_money_bt.setText("Change Bank Details");
                        } else {
                            ad_money_bt.setText("Add Bank Details");
                        }

                        scrollView2.setVisibility(View.VISIBLE);
                        progress_bg.setVisibility(View.GONE);
                    }
                } else {
                    onFailure(call, new HttpException(response));
                }
            }
            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();

                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);

            }
        });

    }
    private void transactionList() {

        String user_id = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();
        ApiController.getInstance().getapi().get_with_data_list(user_id).enqueue(new Callback<List<WithDrawlListModel>>() {
                    @Override
                    public void onResponse(Call<List<WithDrawlListModel>> call, Response<List<WithDrawlListModel>> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Keeps the response list itself and builds a new adapter on every
                                // load instead of updating the old one.
                                datalist = response.body();
                                withdrawAdapter = new WithdrawAdapter(datalist);
                                ad_money_recyle.setAdapter(withdrawAdapter);

                                scrollView2.setVisibility(View.VISIBLE);
                                progress_bg.setVisibility(View.GONE);
                            }
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<WithDrawlListModel>> call, Throwable t) {
                        if (getActivity() == null) return;

                        Toast.makeText(getActivity(), "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();
                        // Any list-load failure puts the progress indicator back over the whole
                        // page, regardless of the other two loads.
                        scrollView2.setVisibility(View.GONE);
                        progress_bg.setVisibility(View.VISIBLE);
                    }
                });

    }


}
