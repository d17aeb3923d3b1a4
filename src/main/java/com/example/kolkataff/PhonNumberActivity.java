/*
 * Checks that the entered number is 10 characters long, prefixes +91, signs in through
 * FirebaseAuth, and sends the number and the user's uid to the backend's insert_data call. While
 * that call runs, the progress indicator shows and the button is disabled. A successful reply with
 * a body opens HomeActivity as a new task and closes this screen; any other outcome shows a toast
 * and enables the button again.
 */
package com.example.kolkataff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Log in and new account alike: signs in with the mobile number, creates the account on the
 * server (or gets the existing one) and goes home.
 */
public class PhonNumberActivity extends AppCompatActivity {

    TextInputLayout phone_number_text;
    MaterialButton generate_btn;
    CircularProgressIndicator login_progress_bar;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phon_number);

        mAuth = FirebaseAuth.getInstance();
        phone_number_text = findViewById(R.id.phone_number_text);
        generate_btn = findViewById(R.id.generate_btn);
        login_progress_bar = findViewById(R.id.login_progress_bar);

        generate_btn.setOnClickListener(v -> signIn());
    }

    private void signIn() {
        if (!validatePhone()) {
            return;
        }
        // The field holds the 10 local characters checked by validatePhone, and the country code
        // is added here; for example, 9876543210 becomes +919876543210.
        String phone = "+91" + Objects.requireNonNull(phone_number_text.getEditText()).getText().toString().trim();
        FirebaseUser user = mAuth.signInWithPhoneNumber(phone);
        login_progress_bar.setVisibility(View.VISIBLE);
        // Disabling the button blocks a second request while this one runs. Only onFailure enables
        // it again.
        generate_btn.setEnabled(false);

        ApiController.getInstance().getapi().insert_data(phone, user.getUid()).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Intent intent = new Intent(PhonNumberActivity.this, HomeActivity.class);
                    // Clearing the task removes this screen and anything under it, so Back from
                    // home does not return to sign-in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // Non-2xx replies and empty bodies reuse the failure path, which also hides
                    // the progress indicator and enables the button.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                Toast.makeText(PhonNumberActivity.this, "Error Internet Server " + t, Toast.LENGTH_SHORT).show();
                login_progress_bar.setVisibility(View.GONE);
                generate_btn.setEnabled(true);
            }
        });
    }

    /**
     * Only the trimmed length is checked: empty input and lengths other than 10 set an error on
     * the field and return false. Valid input clears any earlier error.
     */
    private boolean validatePhone() {
        String string = Objects.requireNonNull(phone_number_text.getEditText()).getText().toString().trim();

        if (string.isEmpty()) {
            phone_number_text.setError("Enter Mobile Number");
            return false;
        } else if (string.length() != 10) {
            phone_number_text.setError("Enter 10 digits");
            return false;
        } else {
            phone_number_text.setError(null);
            return true;
        }
    }
}
