package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (Google's database service, not reachable here). The app only
 * fetches the instance; it reads and writes nothing through it.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }
}
