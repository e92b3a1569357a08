/*
 * Performs one blocking GET and returns the whole body as a string, logging any failure and
 * returning null instead of throwing.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    /**
     * Makes an HTTP GET request and returns the response body, or null when nothing came back.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            try (InputStream in = conn.getInputStream()) {
                // The \\A delimiter matches only the start of input, so next() returns the entire
                // stream as one token. An empty body makes next() throw NoSuchElementException,
                // which is caught, so that also yields null.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException | NoSuchElementException e) {
            Log.e(TAG, "Request to " + reqUrl + " failed: " + e.getMessage());
        }
        return null;
    }
}
