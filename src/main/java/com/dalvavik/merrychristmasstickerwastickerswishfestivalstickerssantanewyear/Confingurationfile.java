/*
 * Static settings shared by the ad-configuration fetch and OneActivityTest, which resets
 * isload_data and points Adjson_url at its own server.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

/**
 * Ad configuration settings. Adjson_url points at the ad-configuration server; here that is the
 * stand-in in stubs/adserver, served on this machine.
 */
public class Confingurationfile {

    // Set once the fetch has started, so that it runs at most once per process.
    public static boolean isload_data = false;

    public static String Adjson_url = "http://localhost:8080/ad_data.json";
}
