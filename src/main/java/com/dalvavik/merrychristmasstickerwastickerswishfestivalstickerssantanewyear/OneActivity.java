/*
 * Shows a full-screen splash layout, sets up the mobile ads SDK with a list of test devices, and
 * fetches ad configuration JSON from Confingurationfile.Adjson_url on a background task. The fetch
 * only starts while Confingurationfile.isload_data is false, so it runs at most once as long as
 * that flag stays set. Get_ad_data parses each entry of the "Ad_data" array into the activity's
 * string fields on a worker thread. onPostExecute then copies those fields into the "MyPref"
 * preferences on the main thread. Separately, a 3-second delayed runnable opens BtnActivity and
 * finishes this screen, so navigation never waits for the network and the preferences can still be
 * written after the splash has closed.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneActivity extends AppCompatActivity {

    /**
     * Log tag used for the parsing and network error messages in Get_ad_data.
     */
    private String TAG = OneActivity.class.getSimpleName();
    private ProgressDialog pDialog;

    /**
     * Opened in onCreate with MODE_PRIVATE, so only this app can read these values.
     */
    SharedPreferences prefs;
    /**
     * Kept as a field so onPostExecute can write through it after the fetch, even if the activity
     * has already finished by then.
     */
    SharedPreferences.Editor editor;

    //Ad configuration fetched from the server
    String reviewCheck, reviewTimeDuration,
            admobInterstitial01Id,admobInterstitial02Id, admobInterstitial03Id,admobInterstitial04Id, admobInterstitial05Id,admobInterstitial06Id,
            admobBanner01Id,admobBanner02Id, admobBanner03Id, admobBanner04Id, admobBanner05Id, admobBanner06Id,
            adOpenClose, fbInterstitial01Id,fbInterstitial02Id, fbInterstitial03Id,fbInterstitial04Id, fbInterstitial05Id,fbInterstitial06Id,
            fbBanner01Id, fbBanner02Id, fbBanner03Id, fbBanner04Id, fbBanner05Id, fbBanner06Id,admobNativeId,fbNativeId,fbNativeBannerId;

    /**
     * Returns true only when an active network exists and reports connected or connecting. With no
     * active network, getActiveNetworkInfo returns null and the result is false without any
     * further call.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting() );
    }



    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView further down, which is
        // why it comes first in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The completion listener is empty, so onCreate carries on at once and nothing here waits
        // for the SDK to finish initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Devices whose IDs are listed here are served test ads instead of live ones once this
        // configuration is applied through setRequestConfiguration.
        List<String> testDeviceIds = Arrays.asList("793C07287F3CB002B67CEC1DF7866AF3","9B832EA87537B32436E1E7E019D09B7F"
                ,"078628E13BF0D9D4989589AEDAD65BEA","65FFD04F2AD6BAC1BCAD783FEE21A965","72184699CAD75FAC790CE373E5EED4",
                "13998991AAB51D552FF7560E92725CF");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        setContentView(R.layout.activity_splash);

        // Any screen that reads the saved ad keys has to open the same "MyPref" file to see them.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = prefs.edit();

        // Calling async task to get json
        if (!Confingurationfile.isload_data) {
            // The flag is set before the task starts, so an activity recreated mid-fetch does not
            // start a second request. This file never resets it, so a failed fetch is not retried
            // while the flag stays true.
            Confingurationfile.isload_data = true;
            new Get_ad_data().execute();
        }



        // The Handler posts to the main thread's looper. The runnable fires after 3000 ms whether
        // or not Get_ad_data has finished.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //Show splash screen for 3 seconds and go to next activity
                Intent intent = new Intent(OneActivity.this, BtnActivity.class);
                // CLEAR_TOP brings an existing BtnActivity forward and drops the screens above it,
                // and the finish() call keeps back navigation from returning to the splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }, 3000);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Async task class to get json by making HTTP call
     * */
    private class Get_ad_data extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the main thread before doInBackground and builds a non-cancelable dialog with
         * the app's alert style.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Preparing progress dialog
            pDialog = new ProgressDialog(OneActivity.this,R.style.MyAlertDialogStyle);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs on a worker thread, because Android forbids network calls on the main thread. A
            // null response from makeServiceCall is treated as a failed request.
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(Confingurationfile.Adjson_url);
            if (jsonStr != null) {
                try {
                    // Malformed text, or a missing "Ad_data" array, throws JSONException, which is
                    // handled by the catch below.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray adData = jsonObj.getJSONArray("Ad_data");
                    // looping through all ad entries
                    for (int i = 0; i < adData.length(); i++) {
                        // Each entry overwrites every field, so with several entries the last
                        // one's values are what get saved. An empty array leaves all fields null,
                        // so onPostExecute saves nothing.
                        JSONObject c = adData.getJSONObject(i);
                        // The value is discarded, but getString throws if "App_ID" is missing, so
                        // an entry without it fails the whole parse.
                        c.getString("App_ID");
                        reviewCheck = c.getString("Review_Check");
                        // Saved under the different key "update_time_duration" in onPostExecute.
                        reviewTimeDuration = c.getString("Review_time_duration");
                        admobInterstitial01Id = c.getString("Admob_Int_01");
                        admobInterstitial02Id = c.getString("Admob_Int_02");
                        admobInterstitial03Id = c.getString("Admob_Int_03");
                        admobInterstitial04Id = c.getString("Admob_Int_04");
                        admobInterstitial05Id = c.getString("Admob_Int_05");
                        admobInterstitial06Id = c.getString("Admob_Int_06");
                        admobBanner01Id = c.getString("Admob_Ban_01");
                        admobBanner02Id = c.getString("Admob_Ban_02");
                        admobBanner03Id = c.getString("Admob_Ban_03");
                        admobBanner04Id = c.getString("Admob_Ban_04");
                        admobBanner05Id = c.getString("Admob_Ban_05");
                        admobBanner06Id = c.getString("Admob_Ban_06");
                        // Saved under the key "Admob_OpenClose" rather than "Ad_OpenClose".
                        adOpenClose = c.getString("Ad_OpenClose");
                        fbInterstitial01Id = c.getString("Fb_Int_01");
                        fbInterstitial02Id = c.getString("Fb_Int_02");
                        fbInterstitial03Id = c.getString("Fb_Int_03");
                        fbInterstitial04Id = c.getString("Fb_Int_04");
                        fbInterstitial05Id = c.getString("Fb_Int_05");
                        fbInterstitial06Id = c.getString("Fb_Int_06");
                        fbBanner01Id = c.getString("Fb_Ban_01");
                        fbBanner02Id = c.getString("Fb_Ban_02");
                        fbBanner03Id = c.getString("Fb_Ban_03");
                        fbBanner04Id = c.getString("Fb_Ban_04");
                        fbBanner05Id = c.getString("Fb_Ban_05");
                        fbBanner06Id = c.getString("Fb_Ban_06");
                        admobNativeId = c.getString("Admob_native");
                        fbNativeId = c.getString("Fb_native");
                        fbNativeBannerId = c.getString("Fb_native_ban");
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // A partly read entry is not saved, so the keys stored before are kept.
                    admobInterstitial02Id = null;
                }

            } else {
                // The fields of this new activity instance are still null here, so onPostExecute
                // stores nothing and earlier saved values stay in place.
                Log.e(TAG, "Couldn't get json from server.");
            }

            // Results travel through the activity's fields rather than this return value.
            // AsyncTask makes writes done in doInBackground visible to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Admob_Int_02 alone decides whether anything is saved. A parsing error clears it, so
            // no field is stored as null, which SharedPreferences would treat as removing the key.
            if (admobInterstitial02Id != null) {
                // A completed parse gives a string for every key, so all thirty values are
                // non-null once this branch is entered.
                editor.putString("Admob_Int_01" , admobInterstitial01Id);
                editor.putString("Admob_Int_02" , admobInterstitial02Id);
                editor.putString("Admob_Int_03" , admobInterstitial03Id);
                editor.putString("Admob_Int_04" , admobInterstitial04Id);
                editor.putString("Admob_Int_05" , admobInterstitial05Id);
                editor.putString("Admob_Int_06" , admobInterstitial06Id);
                editor.putString("Admob_Ban_01" , admobBanner01Id);
                editor.putString("Admob_Ban_02" , admobBanner02Id);
                editor.putString("Admob_Ban_03" , admobBanner03Id);
                editor.putString("Admob_Ban_04" , admobBanner04Id);
                editor.putString("Admob_Ban_05" , admobBanner05Id);
                editor.putString("Admob_Ban_06" , admobBanner06Id);
                editor.putString("Admob_OpenClose" , adOpenClose);
                editor.putString("Fb_Int_01" , fbInterstitial01Id);
                editor.putString("Fb_Int_02" , fbInterstitial02Id);
                editor.putString("Fb_Int_03" , fbInterstitial03Id);
                editor.putString("Fb_Int_04" , fbInterstitial04Id);
                editor.putString("Fb_Int_05" , fbInterstitial05Id);
                editor.putString("Fb_Int_06" , fbInterstitial06Id);
                editor.putString("Fb_Ban_01" , fbBanner01Id);
                editor.putString("Fb_Ban_02" , fbBanner02Id);
                editor.putString("Fb_Ban_03" , fbBanner03Id);
                editor.putString("Fb_Ban_04" , fbBanner04Id);
                editor.putString("Fb_Ban_05" , fbBanner05Id);
                editor.putString("Fb_Ban_06" , fbBanner06Id);
                editor.putString("Review_Check" , reviewCheck);
                editor.putString("update_time_duration" , reviewTimeDuration);
                editor.putString("Admob_native" , admobNativeId );
                editor.putString("Fb_native" , fbNativeId);
                editor.putString("Fb_native_ban" , fbNativeBannerId);
                // commit writes all thirty values in one synchronous batch, so any reader that
                // opens the preferences after it returns sees the complete set.
                editor.commit();
            }
        }

    }

}
