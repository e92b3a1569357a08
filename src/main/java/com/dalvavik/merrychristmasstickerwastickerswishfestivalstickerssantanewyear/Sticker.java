/*
 * Holds one sticker's image file name, its tags and a byte size, and can be passed between
 * components inside a Parcel.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

class Sticker implements Parcelable {
    String imageFileName;
    List<String> tags;
    long size;

    /**
     * size stays 0 until setSize is called.
     */
    Sticker(String imageFileName, List<String> tags) {
        this.imageFileName = imageFileName;
        this.tags = tags;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: string, string list, then long.
     * Changing one method without the other would misread every later field.
     */
    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        tags = in.createStringArrayList();
        size = in.readLong();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageFileName);
        parcel.writeStringList(tags);
        parcel.writeLong(size);
    }
}
