/*
 * Shows support contact details fetched from a remote API and lets the user act on them. Each time
 * the fragment starts or resumes it hides the contact layout, shows a spinner and enqueues a
 * request. A successful reply fills three text views with a call number, an email address and a
 * WhatsApp number, then swaps the spinner for the layout. The dial, mail and WhatsApp handlers
 * read those same text views back, so each intent uses whatever text the last successful reply
 * wrote there.
 */
package com.example.kolkataff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SupportFragment extends Fragment {
/**
 * id_text1, id_text12 and id_text123 hold the call number, email and WhatsApp number written by
 * admindataShow; id_text2, id_text22 and id_text223 are the tap targets whose handlers read them.
 */
TextView id_text1,id_text2,id_text12,id_text22,id_text123,id_text223;
    ConstraintLayout constaint_ly;
    CircularProgressIndicator progress_bg;
    MyProgressDialog progressdialog;

    public SupportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        id_text1=view.findViewById(R.id.id_text1);
        id_text123=view.findViewById(R.id.id_text123);
        id_text12=view.findViewById(R.id.id_text12);
        id_text2=view.findViewById(R.id.id_text2);
        id_text22=view.findViewById(R.id.id_text22);
        id_text223=view.findViewById(R.id.id_text223);
        constaint_ly=view.findViewById(R.id.constaint_ly);
        progress_bg=view.findViewById(R.id.progress_bg);
        progressdialog=new MyProgressDialog(getActivity());

        // Each listener reads its text view at tap time rather than capturing a value, so it
        // always picks up what the latest reply displayed.
        id_text2.setOnClickListener(view1 -> {
          callactivity();
        });
        id_text22.setOnClickListener(view1 -> {
            emailactivity();
        });
        id_text223.setOnClickListener(view1 -> {
            whatsapactivity();
        });

        return view;
    }
    private void whatsapactivity() {
        // The smsto URI carries the displayed number, including the "+91" prefix added in
        // admindataShow. Because the intent is restricted to the WhatsApp package, startActivity
        // throws ActivityNotFoundException if that app is not installed.
        Uri uri = Uri.parse("smsto:"+ id_text123.getText().toString());
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.setPackage("com.whatsapp");
        startActivity(i);
    }
    private void emailactivity() {
        String email = id_text12.getText().toString();
        String subject = "Kolkata FF Help";
        String body = "Help for..";
        String mailTo = "mailto:" + email +
                "?&subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(body);
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse(mailTo));
        startActivity(emailIntent);
    }
    private void callactivity() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent i = new Intent(Intent.ACTION_DIAL);
        String p = "tel:" + id_text1.getText().toString();
        i.setData(Uri.parse(p));
        startActivity(i);
    }

    @Override
    public void onResume() {
        // onStart and onResume both reset the views and fetch, so a normal show of the fragment
        // sends two requests, and each reply writes the same views.
        constaint_ly.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        admindataShow();

        super.onResume();
    }
    @Override
    public void onStart() {
        constaint_ly.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        admindataShow();

        super.onStart();
    }
    /**
     * enqueue runs the request off the main thread, and Retrofit on Android delivers the callbacks
     * on the main thread, so they can touch views directly.
     */
    private void admindataShow() {
        Call<AdminDtails> called = ApiController.getInstance().getapi().get_userAdmin_dtils();
        called.enqueue(new Callback<AdminDtails>() {
            @Override
            public void onResponse(Call<AdminDtails> call, Response<AdminDtails> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // The numbers get a "+91" prefix for display and dialing, so a call_No of
                    // 1234567890 shows as "+911234567890".
                    String call_No = String.valueOf(response.body().getCall_No());
                    String email_Id = String.valueOf(response.body().getEmail_Id());
                    String whatsapp_No = String.valueOf(response.body().getWhatsapp_No());
                    id_text1.setText("+91"+call_No);
                    id_text12.setText(email_Id);
                    id_text123.setText("+91"+whatsapp_No);
                    constaint_ly.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);


                } else {
                    // An unsuccessful status or a missing body is wrapped in an HttpException and
                    // passed to onFailure, so every error path shares one handler.
                    onFailure(call, new HttpException(response));
                }
            }
            @Override
            public void onFailure(Call<AdminDtails> call, Throwable t) {
                // After the fragment is detached, getActivity returns null and there is no context
                // for the Toast, so the callback does nothing.
                if (getActivity() == null) return;
                // A network or conversion failure, or an unsuccessful or empty reply, keeps the
                // spinner up and the contacts hidden.
                // The toast shows the exception text.
                Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();
                constaint_ly.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }

        });
    }
    /**
     * An AlertDialog with a transparent window whose content is replaced by dialog_progress.
     * setContentView is called after super.show(), once the dialog has built its own layout, so
     * the custom layout replaces it. requireNonNull makes the constructor fail at once if there is
     * no window.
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
