package com.daltetor.nitesh.livestreetsports.Classes;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The Application (manifest android:name). Brackets reads the app's Context through
 * getInstance() and stores the screen height here.
 */
public class LiveStreetSports extends Application {

    private static LiveStreetSports mInstance;
    private int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The default FirebaseApp, from the google_app_id, google_api_key, gcm_defaultSenderId
        // and project_id strings (values/google_services.xml). FirebaseMessaging needs it.
        FirebaseApp.initializeApp(this);
    }

    public static LiveStreetSports getInstance() {
        return mInstance;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
