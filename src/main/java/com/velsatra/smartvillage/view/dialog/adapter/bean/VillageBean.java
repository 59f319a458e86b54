/*
 * A village record that Android can pass in a Parcel. writeToParcel emits id, name, then clickable
 * as a single byte. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.velsatra.smartvillage.view.dialog.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A village in the selection windows; passed in intents and stored as JSON by Manager.
 */
public class VillageBean implements Parcelable {

    private String id;
    private String name;
    private boolean clickable;

    public VillageBean() {
    }

    /**
     * The read order must match writeToParcel exactly; swapping id and name on one side would
     * silently swap the two fields.
     */
    protected VillageBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0.
        clickable = in.readByte() != 0;
    }

    public static final Creator<VillageBean> CREATOR = new Creator<VillageBean>() {
        @Override
        public VillageBean createFromParcel(Parcel in) {
            return new VillageBean(in);
        }

        @Override
        public VillageBean[] newArray(int size) {
            return new VillageBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (clickable ? 1 : 0));
    }
}
