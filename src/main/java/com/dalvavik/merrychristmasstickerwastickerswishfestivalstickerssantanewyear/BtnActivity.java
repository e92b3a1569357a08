/*
 * Loads every pack from the bundled assets once in onCreate, then shows their names in a vertical
 * RecyclerView. It starts StickerActivity with the tapped pack as a Parcelable extra. The adapter
 * and the tap listener both index the same stickerPacks list, so a row's position always names the
 * pack shown in that row. A separate button starts PrivacyActivity.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Main screen: lists the sticker packs by name. A tap on a pack opens its sticker grid, and the
 * button opens the privacy policy.
 */
public class BtnActivity extends AppCompatActivity {

    /**
     * Filled in onCreate before the adapter is attached and not reassigned in this class
     * afterwards, so getItemCount and the tap positions stay in step.
     */
    ArrayList<StickerPack> stickerPacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btn);

        try {
            // This must come before setAdapter, because getItemCount reads stickerPacks as soon as
            // the list lays out.
            stickerPacks = StickerPackLoader.fetchStickerPacks(this);
        } catch (IOException | JSONException e) {
            // The packs ship inside the app, so this only fails when the app itself is broken.
            throw new IllegalStateException("Couldn't read the sticker packs", e);
        }

        RecyclerView packList = findViewById(R.id.sticker_pack_list);
        packList.setLayoutManager(new LinearLayoutManager(this));
        packList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The root of android.R.layout.simple_list_item_1 is a TextView, which is why
                // onBindViewHolder casts itemView to TextView directly. Passing false lets
                // RecyclerView attach the row itself.
                View row = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed
                // even though the row keeps no extra view references.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(stickerPacks.get(position).name);
            }

            @Override
            public int getItemCount() {
                return stickerPacks.size();
            }
        });

        packList.addOnItemTouchListener(new RecyclerItemClickListener(this, packList,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(BtnActivity.this, StickerActivity.class);
                        // StickerPack is Parcelable, so the whole pack, sticker list included, is
                        // copied into the Intent rather than passed as an index.
                        intent.putExtra(StickerActivity.EXTRA_STICKER_PACK, stickerPacks.get(position));
                        startActivity(intent);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                }));

        findViewById(R.id.privacy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BtnActivity.this, PrivacyActivity.class));
            }
        });
    }
}
