package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void gridShowsEveryStickerSquareFromItsOwnAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Index 0 is the christmas pack, which the Uris below rely on.
        StickerPack pack = StickerPackLoader.fetchStickerPacks(context).get(0);
        Intent intent = new Intent(context, StickerActivity.class).putExtra(StickerActivity.EXTRA_STICKER_PACK, pack);
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = activity.findViewById(R.id.sticker_grid);
        assertEquals(3, grid.getChildCount());
        // This is integer division: a 320-pixel-wide screen gives 320 / 3 = 106-pixel sides.
        int side = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < 3; i++) {
            View preview = grid.getChildAt(i).findViewById(R.id.sticker_preview);
            assertEquals(side, preview.getLayoutParams().width);
            assertEquals(side, preview.getLayoutParams().height);
            // Only a file that exists and decodes under this Uri reaches the cache.
            Uri uri = Uri.parse("asset:///christmas/" + pack.getStickers().get(i).imageFileName);
            // Each pass sleeps so the decode threads can work, then idles the main looper so any
            // results posted back to it are delivered.
            for (int wait = 0; wait < 100 && !Fresco.getImagePipeline().isInBitmapMemoryCache(uri); wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(uri.toString(), Fresco.getImagePipeline().isInBitmapMemoryCache(uri));
        }
    }
}
