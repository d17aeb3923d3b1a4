/*
 * Entry screen that sends the user straight to HomeActivity when a network is connected and a
 * Firebase user is signed in. Otherwise it offers two buttons, and both open PhonNumberActivity.
 * onCreate installs the Play Integrity App Check provider. Each onStart checks connectivity, then
 * either routes the user or shows a full-screen no-network dialog whose button recreates the
 * activity so the check runs again.
 */
package com.example.kolkataff;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public class LoginActivity extends AppCompatActivity {

    /**
     * Obtained when the activity object is constructed, which is before onCreate and appCheck run.
     */
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    MaterialButton l_button , c_button;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs on every creation, including each recreate() triggered from the no-network dialog.
        appCheck();

        //initialization
        l_button = findViewById(R.id.login_bt);
        c_button = findViewById(R.id.newAccount_bt);

        // Both buttons start the same PhonNumberActivity with no extras.
        l_button.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this,PhonNumberActivity.class);
            startActivity(intent);
        });
        c_button.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this,PhonNumberActivity.class);
            startActivity(intent);
        });
    }

    private void appCheck() {
        FirebaseApp.initializeApp(this);
        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();
        noInternet();
    }

    private void noInternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check has to
        // come first.
        if (networkInfo!=null && networkInfo.isConnected() && networkInfo.isAvailable()){
            // With a network but no signed-in user, nothing happens and the two buttons stay
            // usable.
            if (mAuth.getCurrentUser()!=null){
                sendUserToHome();
            }
        }else if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dailog_no_network);
            // Outside taps do not close the dialog. The recheck button closes it and recreates the
            // activity, which runs this check again through onStart.
            dialog.setCanceledOnTouchOutside(false);
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            MaterialButton btn_recheck_internet = dialog.findViewById(R.id.btn_recheck_internet);
            btn_recheck_internet.setOnClickListener(v -> {
                dialog.dismiss();
                LoginActivity.this.recreate();
            });
            dialog.show();
        }
    }

    /**
     * finish() removes this screen, so pressing Back from home does not return to login.
     */
    private void sendUserToHome() {
        Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
