/*
 * Checks Firebase Remote Config for a newer published build and, if there is one, shows a dialog
 * that opens the Play Store listing. updateAppSetup seeds the config with the installed version
 * code, fetches and activates remote values, compares the remote new_version_code with
 * getVersionCode, and passes the remote title, message and cancel flag to showDialog.
 */
package com.evteria.it.jobportal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class AppUpdate {
    public static void updateAppSetup(Context context) {

        // The default is the installed version code, so with no remote value the comparison below
        // comes out equal and no dialog appears.
        final HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("new_version_code", String.valueOf(getVersionCode(context)));
        FirebaseApp.initializeApp(context);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(10).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(defaults);
        // The context must be an Activity because it is cast here, and the Activity-scoped
        // listener is dropped when that Activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener((Activity) context, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // Example: with installed version 12 and remote "13", 13.0 > 12.0, so the
                    // dialog shows; an equal or lower value does nothing.
                    if (Float.parseFloat(remoteConfig.getString("new_version_code")) > getVersionCode(context)) {
                        showDialog(context, remoteConfig.getString("APP_UPDATE_TITLE"), remoteConfig.getString("APP_UPDATE_MESSAGE"), remoteConfig.getBoolean("DISPLAY_CANCEL_BUTTON"));
                    }
                }
            }
        });
    }

    /**
     * The int versionCode widens to float to match the parsed remote string; if the package lookup
     * fails it returns 0.
     */
    private static float getVersionCode(Context context) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static void showDialog(final Context context, String title, String message, boolean cancel) {
        Log.d("Cancel", "" + cancel);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("UPDATE", null)
                .show();
        alertDialog.setCanceledOnTouchOutside(cancel);
        alertDialog.setCancelable(cancel);

        // The button's own listener replaces the dialog's default one, so the dialog stays open
        // after the Play Store opens; with cancel false it cannot be dismissed at all.
        Button updateButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.playStoreUrl))));
            }
        });
    }
}
