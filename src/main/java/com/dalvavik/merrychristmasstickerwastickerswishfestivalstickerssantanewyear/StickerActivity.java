/*
 * Shows one pack's stickers in a GridView. The pack comes from the starting Intent and is handed
 * to StickerAdapter together with R.drawable.sticker_error. Fresco is set up first, once per
 * process, because the layout depends on it.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Sticker grid of the pack that BtnActivity hands on in EXTRA_STICKER_PACK.
 */
public class StickerActivity extends AppCompatActivity {

    static final String EXTRA_STICKER_PACK = "sticker_pack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before a SimpleDraweeView is inflated. Buffer memory needs no
        // native code.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getApplicationContext(), ImagePipelineConfig.newBuilder(getApplicationContext())
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        }
        setContentView(R.layout.activity_sticker);

        // This reads the same key BtnActivity writes. If the extra is missing, getParcelableExtra
        // gives null, and that null goes to the adapter.
        StickerPack stickerPack = getIntent().getParcelableExtra(EXTRA_STICKER_PACK);
        GridView grid = findViewById(R.id.sticker_grid);
        grid.setAdapter(new StickerAdapter(this, R.drawable.sticker_error, stickerPack));
    }
}
