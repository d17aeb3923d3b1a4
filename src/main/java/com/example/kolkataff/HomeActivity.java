/*
 * Sets up the home screen. After inflating the layout it wires the toolbar menu and the bottom
 * navigation, so that each choice replaces the fragment in fragment_container through show, and it
 * puts HomeFragment there on first creation. Each time the activity starts, titleWallet asks the
 * backend for the user's details by Firebase uid and writes the balance into the toolbar title, or
 * shows a toast when that fails. mAuth is set in onCreate and read in titleWallet, which the
 * lifecycle calls only later, from onStart.
 */
package com.example.kolkataff;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The signed-in user's home: every fragment of the app is shown in fragment_container, chosen by
 * the bottom navigation; the toolbar shows the wallet balance and opens the bets menu.
 */
public class HomeActivity extends AppCompatActivity {

    MaterialToolbar toolbar;
    BottomNavigationView bottomNavigationView;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mAuth = FirebaseAuth.getInstance();
        toolbar = findViewById(R.id.toolbar);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);

        // The menu must be inflated into the toolbar before the click listener can find
        // your_bet_mnu. Any other item returns false and is left to default handling.
        toolbar.inflateMenu(R.menu.toolbar_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.your_bet_mnu) {
                show(new MybetsFragment());
                return true;
            }
            return false;
        });

        // Returning true marks the tapped item as selected. An unknown id returns false, so the
        // selection does not move.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.butt_home) {
                show(new HomeFragment());
            } else if (id == R.id.butt_result) {
                show(new ResultFragment());
            } else if (id == R.id.butt_add_money) {
                show(new AddMoneyFragment());
            } else if (id == R.id.butt_withdraw) {
                show(new WithdrawMoneyFragment());
            } else if (id == R.id.butt_support) {
                show(new SupportFragment());
            } else {
                return false;
            }
            return true;
        });

        // On recreation, the fragment manager restores the shown fragment itself. Adding
        // HomeFragment again would put a second one on top. This first one is not on the back
        // stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new HomeFragment())
                    .commit();
        }
    }

    /**
     * Each switch is added to the back stack, so Back undoes it and returns to the previous
     * fragment.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, so the balance is fetched again whenever the screen comes back
        // into view.
        titleWallet();
    }

    /** Shows the signed-in user's balance in the toolbar. */
    public void titleWallet() {
        String uid = mAuth.getCurrentUser().getUid();
        ApiController.getInstance()
                .getapi()
                .get_user_dtils(uid)
                .enqueue(new Callback<UserData>() {
                    @Override
                    public void onResponse(Call<UserData> call, Response<UserData> response) {
                        // A non-2xx reply or an empty body is sent through onFailure, so every
                        // failure ends in the same toast.
                        if (response.isSuccessful() && response.body() != null) {
                            toolbar.setTitle("₹" + response.body().getBalenc());
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserData> call, Throwable t) {
                        Toast.makeText(HomeActivity.this, "Error Internet Server " + t, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
