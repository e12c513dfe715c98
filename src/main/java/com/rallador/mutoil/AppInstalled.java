package com.rallador.mutoil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

/**
 * The app named by the cached config's "newpackage", which this app has moved to, and the dialogs
 * that stop a screen.
 */
public class AppInstalled {

    private static String newPackage(Activity activity) {
        try {
            String config = activity.getSharedPreferences("LiveSpPref", Context.MODE_PRIVATE).getString("mmshikidata", null);
            return new JSONObject(config).getString("newpackage");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the "newpackage" app is installed; no "newpackage" means not installed.
     */
    public static boolean isInstalled(Activity activity) {
        String name = newPackage(activity);
        if (name == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Says that this app has moved to the "newpackage" app and offers its store page.
     */
    public static void showDialog(final Activity activity) {
        final String name = newPackage(activity);
        new AlertDialog.Builder(activity)
                .setTitle("App moved")
                .setMessage("This app has moved to " + name + ". Please use the new app.")
                .setPositiveButton("Get it", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "No store app found", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    /**
     * Says that the app is not available in the user's region; its button closes the activity.
     */
    public static void showAppErrorDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Not available")
                .setMessage("This app is not available in your region.")
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
