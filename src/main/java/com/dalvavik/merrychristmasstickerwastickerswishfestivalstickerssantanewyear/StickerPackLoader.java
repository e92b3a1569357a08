/*
 * Turns the bundled contents.json into StickerPack objects and builds the asset Uris that Fresco
 * loads sticker images from. fetchStickerPacks reads the whole file, then walks sticker_packs,
 * each pack's stickers and each sticker's emojis, keeping file order at every level. A missing key
 * or a value of the wrong type throws JSONException, so one malformed entry fails the whole load
 * rather than skipping that pack.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the sticker packs that ship in the app's assets: contents.json lists them, and each
 * sticker's image lies at assets/<pack identifier>/<image file>.
 */
class StickerPackLoader {

    static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException, JSONException {
        String json;
        try (InputStream in = context.getAssets().open("contents.json")) {
            // The \\A delimiter makes next() return the whole file as one token. An empty file
            // makes next() throw NoSuchElementException.
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        JSONArray packs = new JSONObject(json).getJSONArray("sticker_packs");
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            JSONArray stickers = pack.getJSONArray("stickers");
            List<Sticker> stickerList = new ArrayList<>();
            for (int j = 0; j < stickers.length(); j++) {
                JSONObject sticker = stickers.getJSONObject(j);
                JSONArray emojis = sticker.getJSONArray("emojis");
                List<String> tags = new ArrayList<>();
                for (int k = 0; k < emojis.length(); k++) {
                    // Each sticker's emoji strings become its tags, in file order. An empty emojis
                    // array gives an empty tag list.
                    tags.add(emojis.getString(k));
                }
                stickerList.add(new Sticker(sticker.getString("image_file"), tags));
            }
            stickerPacks.add(new StickerPack(pack.getString("identifier"), pack.getString("name"), stickerList));
        }
        return stickerPacks;
    }

    /** The asset Uri of a sticker's image, in the form that Fresco loads. */
    static Uri getStickerAssetUri(String identifier, String stickerFileName) {
        return Uri.parse("asset:///" + identifier + "/" + stickerFileName);
    }
}
