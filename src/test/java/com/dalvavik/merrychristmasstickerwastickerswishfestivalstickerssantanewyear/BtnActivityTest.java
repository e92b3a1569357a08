/*
 * Runs BtnActivity under Robolectric against the bundled assets and checks each way out of the
 * screen. A tap on a row starts StickerActivity with that pack, and a tap below the last row
 * starts nothing. The privacy button leads to PrivacyActivity, and both its back button and the
 * system back key return to BtnActivity. setUp idles the main looper so the rows are laid out
 * before tests read their positions. Taps are sent as real touch events, so they pass through the
 * item touch listener just as a user's finger would.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BtnActivityTest {

    private BtnActivity activity;
    private RecyclerView packList;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(BtnActivity.class);
        // Idling runs the posted layout pass, so the rows exist and have their final positions.
        shadowOf(Looper.getMainLooper()).idle();
        packList = activity.findViewById(R.id.sticker_pack_list);
    }

    /**
     * Sends a down and an up 50 ms apart at x 20 and the given y, then returns the next Intent the
     * activity started, or null if none was started.
     */
    private Intent tapAndGetStarted(float y) {
        long now = SystemClock.uptimeMillis();
        packList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        packList.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Comparing getFlags with == requires CLEAR_TOP and NEW_TASK to be the only flags set. The
     * screen must also have finished itself.
     */
    private void assertOpens(Class<?> expected, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertTrue(from.isFinishing());
    }

    @Test
    public void tapOnAPackOpensItsGrid() {
        // The bundled contents.json must hold exactly these two packs, in this order.
        assertEquals(2, packList.getChildCount());
        assertEquals("Merry Christmas", ((TextView) packList.getChildAt(0)).getText().toString());
        View row = packList.getChildAt(1);
        assertEquals("Happy New Year", ((TextView) row).getText().toString());

        // Aims at the middle of the second row. getY is relative to packList, the same coordinates
        // that dispatchTouchEvent on packList takes.
        Intent intent = tapAndGetStarted(row.getY() + row.getHeight() / 2f);
        assertEquals(StickerActivity.class.getName(), intent.getComponent().getClassName());
        // Writing the Intent to a Parcel and reading it back rebuilds the pack through its
        // CREATOR, as a real activity start does. This checks the parcel order, not just the same
        // object.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StickerPack pack = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra(StickerActivity.EXTRA_STICKER_PACK);
        assertEquals("newyear", pack.identifier);
        assertEquals("Happy New Year", pack.name);
        List<String> files = Arrays.asList("clock.png", "firework.png", "glass.png");
        for (int i = 0; i < files.size(); i++) {
            assertEquals(files.get(i), pack.getStickers().get(i).imageFileName);
        }
        assertEquals(Arrays.asList("\uD83D\uDD5B"), pack.getStickers().get(0).tags);
    }

    @Test
    public void touchWhereNoRowLiesOpensNothing() {
        View last = packList.getChildAt(1);
        // This guards the premise: the tap point must be inside packList but below every row, or a
        // null result would prove nothing.
        assertTrue(last.getBottom() + 20 < packList.getHeight());
        assertNull(tapAndGetStarted(last.getBottom() + 20));
    }

    @Test
    public void privacyPolicyButtonAndBackLeadThereAndBack() {
        activity.findViewById(R.id.privacy_button).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());

        // The shadow only records started Intents, so PrivacyActivity is built by hand from the
        // captured one.
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        screen.findViewById(R.id.backbtn).performClick();
        assertOpens(BtnActivity.class, screen);

        // A fresh screen is needed because the first one has already finished.
        screen = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        // Activity handles back on key up after a tracked key down, so both events are sent.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertOpens(BtnActivity.class, screen);
    }
}
