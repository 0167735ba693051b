// Stand-in for Firebase (the service cannot be had here): only the members the app calls.
package com.google.firebase;

import android.content.Context;

/** The app's Firebase handle; the stand-in needs no options. */
public class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
