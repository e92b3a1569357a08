/*
 * Holds a pack's identifier, display name and sticker list, and is Parcelable so a whole pack can
 * ride in an Intent extra and be rebuilt in the receiving activity. The platform rebuilds it
 * through CREATOR, which calls the Parcel constructor.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * writeToParcel and the Parcel constructor must keep the same order: identifier, name, stickers.
 */
class StickerPack implements Parcelable {
    String identifier;
    String name;
    private List<Sticker> stickers;

    StickerPack(String identifier, String name, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.stickers = stickers;
    }

    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        // createTypedArrayList reads back what writeTypedList wrote, rebuilding each element with
        // Sticker.CREATOR, so Sticker must itself be Parcelable.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    public List<Sticker> getStickers() {
        return stickers;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identifier);
        parcel.writeString(name);
        parcel.writeTypedList(stickers);
    }
}
