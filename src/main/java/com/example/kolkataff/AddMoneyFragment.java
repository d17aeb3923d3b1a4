/*
 * Shows the signed-in user's masked phone number, their balance and a list of past add-money
 * records, with a button that opens UploadAddMoneyActivity. Each onStart and onResume hides the
 * content behind a spinner, stamps the current time and sends two independent requests through
 * ApiController: one for user details and one for the record list. Each successful callback fills
 * its views and reveals the content. Each failure shows a toast and brings the spinner back,
 * unless the fragment is no longer attached.
 */
package com.example.kolkataff;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddMoneyFragment extends Fragment {
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    TextView phnom,update_time_tx,blance_tx;
    Button ad_money_bt;
    private FirebaseUser mCurrentUser;
    List<AddMonyModel> datalist;
    AddMoneyAdapter addMoneyAdapter;
    RecyclerView ad_money_recyle;
    ScrollView scrollView2;
    MyProgressDialog progressdialog;
    CircularProgressIndicator progress_bg;
    /**
     * Same transparent progress dialog as in AddBankActivity; setContentView follows super.show()
     * so it replaces the layout installed on first show.
     */
    public static class MyProgressDialog extends AlertDialog {
        public MyProgressDialog(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        public void show() {
            super.show();
            setContentView(R.layout.dialog_progress);
        }

    }
    public AddMoneyFragment() {}
    /**
     * Masks a number for display only: the stored text is unchanged, and the view draws a
     * CharSequence that rewrites characters by index.
     */
    public static class MyPasswordTransformationMethod extends PasswordTransformationMethod {
        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;
            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }
            // Positions 2-4 become spaces, the rest up to 8 are masked
            public char charAt(int index) {
                // Example: the source "1234567890" is drawn as "**   ****0", with indices 0-1 and
                // 5-8 masked, 2-4 blank and index 9 onward shown as is. A source shorter than 9
                // characters shows none of its real characters.
                if(index== 2 || index ==3|| index==4){
                    return ' ';
                }
                else {
                    return index < 9 ? '*' : mSource.charAt(index);
                }
            }
            /**
             * Length and subSequence come straight from the source, so only charAt applies the
             * mask and subSequence returns the original characters.
             */
            public int length() {
                return mSource.length(); // Return default
            }
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_money, container, false);
        phnom = view.findViewById(R.id.phnom);
        mCurrentUser = mAuth.getCurrentUser();
        blance_tx = view.findViewById(R.id.blance_tx);
        update_time_tx = view.findViewById(R.id.update_time_tx);
        progressdialog = new MyProgressDialog(getActivity());
        ad_money_recyle = view.findViewById(R.id.ad_money_recyle);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ad_money_recyle.setLayoutManager(linearLayoutManager);
        scrollView2 = view.findViewById(R.id.scrollView2);
        progress_bg =  view.findViewById(R.id.progress_bg);


        ad_money_bt = view.findViewById(R.id.ad_money_bt);
        // The mask is applied before any number is loaded; userDetails later fills the text and
        // swaps in another transformation.
        phnom.setTransformationMethod(new AddMoneyFragment.MyPasswordTransformationMethod());
        ad_money_bt.setOnClickListener(view1 -> {

            Intent intent = new Intent(view.getContext(),UploadAddMoneyActivity.class);
            view.getContext().startActivity(intent);
        });

        return  view;
    }
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResume() {
        // Content stays hidden until a callback reveals it. The stamp, such as "Updated at 3:05
        // PM" from the "h:mm a" pattern, records when the fetch started, not when data arrived.
        scrollView2.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
       SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
       String formattedDate = sdf.format(new Date());
        update_time_tx.setText("Updated at " + formattedDate );
        // The two requests run independently: the first success reveals the content even while the
        // other is still pending, and a later failure hides it again.
        userDetails();
        transactionList();
        super.onResume();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onStart() {
        // On first display both onStart and onResume run, so each request is sent twice and the
        // views end up with whichever responses arrive last.
        scrollView2.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
        String formattedDate = sdf.format(new Date());
        update_time_tx.setText("Updated at " + formattedDate );
        userDetails();
        transactionList();
        super.onStart();

    }

    @SuppressLint("SetTextI18n")
    private  void userDetails(){
        // Requires a signed-in Firebase user; getCurrentUser() returns null otherwise and getUid()
        // would throw.
        String user_uuid = mAuth.getCurrentUser().getUid();
        Call<UserData> call = ApiController.getInstance().getapi().get_user_dtils(user_uuid);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if(response.isSuccessful() && response.body() !=null){
                   // String.valueOf turns the phone value into text whatever its type, so setText
                   // receives a string rather than a possible resource id.
                   String phnonWp = String.valueOf(response.body().getPhonNom());
                   int blanceT = response.body().getBalenc();
                   phnom.setText(phnonWp);
                   // A balance of 250 is shown as "₹250", with no space, unlike the list rows.
                   blance_tx.setText("₹"+blanceT);

                    // Replaces the transformation set in onCreateView with the nested class from
                    // WithdrawMoneyFragment.
                    phnom.setTransformationMethod(new WithdrawMoneyFragment.MyPasswordTransformationMethod());

                    scrollView2.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);

                } else {
                    // A non-2xx status or empty body is routed through onFailure wrapped in an
                    // HttpException.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // Callbacks can arrive after the fragment is detached; getActivity() is then null
                // and the method returns before using it as the Toast context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t, Toast.LENGTH_SHORT).show();
                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    private void transactionList(){
        String user_uuid = mAuth.getCurrentUser().getUid();
       Call<List<AddMonyModel>> call = ApiController.getInstance().getapi().get_money_data_list(user_uuid);
       call.enqueue(new Callback<List<AddMonyModel>>() {
           @Override
           public void onResponse(Call<List<AddMonyModel>> call, Response<List<AddMonyModel>> response) {
               if(response.isSuccessful() && response.body() !=null){
                   // Each success builds a new adapter around the returned list and replaces the
                   // previous one, rather than updating it in place.
                   datalist = response.body();
                   addMoneyAdapter = new AddMoneyAdapter(datalist);
                   ad_money_recyle.setAdapter(addMoneyAdapter);
                   scrollView2.setVisibility(View.VISIBLE);
                   progress_bg.setVisibility(View.GONE);


               } else {
                   onFailure(call, new HttpException(response));
               }
           }

           @Override
           public void onFailure(Call<List<AddMonyModel>> call, Throwable t) {
               if (getActivity() == null) return;
               Toast.makeText(getActivity(), "Error Internet Server "+t.toString(), Toast.LENGTH_SHORT).show();
               scrollView2.setVisibility(View.GONE);
               progress_bg.setVisibility(View.VISIBLE);
           }
       });

    }



}
