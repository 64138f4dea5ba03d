/*
 * Parcelable record for one simple list item: id, name, image URL, type and package name.
 * AppDetailRelatedSuggestionAdapter shows its name and loads its imgUrl. The Parcel constructor
 * reads the five strings in the order writeToParcel writes them.
 */
package com.org.wohome.video.module.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleListVO implements Parcelable {
    public SimpleListVO() {
    }

    /**
     * Read order must match writeToParcel: id, name, imgUrl, type, pkgName.
     */
    protected SimpleListVO(Parcel in) {
        id = in.readString();
        name = in.readString();
        imgUrl = in.readString();
        type = in.readString();
        pkgName = in.readString();
    }

    public static final Creator<SimpleListVO> CREATOR = new Creator<SimpleListVO>() {
        @Override
        public SimpleListVO createFromParcel(Parcel in) {
            return new SimpleListVO(in);
        }

        @Override
        public SimpleListVO[] newArray(int size) {
            return new SimpleListVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(imgUrl);
        parcel.writeString(type);
        parcel.writeString(pkgName);
    }

    public String id;
    public String name;
    /**
     * Loaded into the row image by the suggestion adapter.
     */
    public String imgUrl;
    public String type;
    public String pkgName;
}
