/*
 * Parcelable type with no state: writing adds nothing to the parcel, and reading yields a fresh
 * empty instance.
 */
package com.mivorio.dev678369.app787377;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new AudioItemCreator();

    static class AudioItemCreator implements Creator<AudioItem> {
        AudioItemCreator() {
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing.
         */
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    }

    /**
     * Private, so new instances come only through CREATOR.
     */
    private AudioItem() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
