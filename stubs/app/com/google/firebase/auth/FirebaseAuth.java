package com.google.firebase.auth;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Authentication (Google's sign-in service, not reachable here). A phone
 * number signs in at once, without a code, and stays signed in on this device, kept in the
 * app's preferences as the real client keeps its session.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private static final String PREFS = "firebase_auth_stand_in";
    private static final String PHONE = "phone_number";

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        String phone = prefs().getString(PHONE, null);
        return phone == null ? null : new FirebaseUser(phone);
    }

    /** Signs in with a number in international form (such as +919876543210). */
    public FirebaseUser signInWithPhoneNumber(String phoneNumber) {
        prefs().edit().putString(PHONE, phoneNumber).apply();
        return new FirebaseUser(phoneNumber);
    }

    private SharedPreferences prefs() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(PREFS, 0);
    }
}
