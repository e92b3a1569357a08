/*
 * Exercises the splash screen OneActivity against a real HTTP server on the loopback interface,
 * which by default serves stubs/adserver/ad_data.json. Each test calls serve before starting the
 * splash, because serve points Confingurationfile.Adjson_url at the server and tearDown stops it.
 * setUp makes AsyncTask work run on the calling thread, and startSplash idles the main looper, so
 * the fetch and the writes to the MyPref preferences are done before a test reads them. The tests
 * check what was stored, that BtnActivity starts within three seconds of looper time, and that
 * only one request is made per process.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OneActivityTest {

    /**
     * Counts requests that reached a handler, across every server a single test creates.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String adData;

    @Before
    public void setUp() throws IOException {
        // isload_data is static and outlives each test in the same process. Without this reset,
        // later tests would expect a request that is never made.
        Confingurationfile.isload_data = false;
        // The fetch runs on the calling thread, so it is done once the splash is built.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The path is relative to the working directory, so tests must run where stubs/adserver
        // can be found.
        adData = new String(Files.readAllBytes(Paths.get("stubs/adserver/ad_data.json")), "UTF-8");
    }

    @After
    public void tearDown() {
        // Every test calls serve, so server is set here. Stopping an already stopped server is
        // what happens after the unreachable-server test's first half.
        server.stop(0);
    }

    /** Serves body on a loopback port, as the stand-in server does, and points Adjson_url at it. */
    private void serve(String body) throws IOException {
        // Port 0 lets the system choose a free port, which is read back for Adjson_url. A backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad_data.json", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Confingurationfile.Adjson_url = "http://localhost:" + server.getAddress().getPort() + "/ad_data.json";
    }

    private OneActivity startSplash() {
        OneActivity activity = Robolectric.setupActivity(OneActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertOpensBtnActivity(OneActivity activity) {
        // Advances the looper clock by three seconds so that a delayed start of BtnActivity has
        // run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(BtnActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    @Test
    public void splashStoresAdConfigurationAndOpensBtnActivity() throws Exception {
        serve(adData);
        OneActivity activity = startSplash();

        JSONObject entry = new JSONObject(adData).getJSONArray("Ad_data").getJSONObject(0);
        // Android's JSONObject keeps keys in file order, so the key skipped next is the first one
        // in the entry.
        Iterator<String> keys = entry.keys();
        keys.next(); // App_ID is not stored
        while (keys.hasNext()) {
            String key = keys.next();
            String storedAs = key.equals("Ad_OpenClose") ? "Admob_OpenClose"
                    : key.equals("Review_time_duration") ? "update_time_duration" : key;
            // Passing the key as the message names the failing key when a value differs.
            assertEquals(key, entry.getString(key), prefs(activity).getString(storedAs, null));
        }
        // The total count must match as well, so any extra stored key fails the test.
        assertEquals(30, prefs(activity).getAll().size());
        assertOpensBtnActivity(activity);
    }

    @Test
    public void unreachableServerOrEntryWithoutAppIdStoresNothing() throws Exception {
        serve(adData);
        // Stopping the server at once leaves Adjson_url pointing at a closed port, so the first
        // splash's fetch fails.
        server.stop(0);
        OneActivity activity = startSplash();
        assertTrue(prefs(activity).getAll().isEmpty());
        assertOpensBtnActivity(activity);

        JSONObject json = new JSONObject(adData);
        json.getJSONArray("Ad_data").getJSONObject(0).remove("App_ID");
        serve(json.toString());
        // The first splash already set the flag. Without this reset, the second splash would make
        // no request and requests would stay 0.
        Confingurationfile.isload_data = false;
        activity = startSplash();
        // The stopped server never ran its handler, so the count of 1 comes only from this second
        // request.
        assertEquals(1, requests.get());
        assertTrue(prefs(activity).getAll().isEmpty());
        assertOpensBtnActivity(activity);
    }

    @Test
    public void secondSplashMakesNoSecondRequest() throws IOException {
        serve(adData);
        startSplash();
        startSplash();
        // The second splash finds isload_data already set, so the count is expected to stay at 1.
        assertEquals(1, requests.get());
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() throws IOException {
        serve(adData);
        OneActivity activity = startSplash();
        assertTrue(activity.isOnline());
        // With no active network, isOnline is expected to report false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }
}
