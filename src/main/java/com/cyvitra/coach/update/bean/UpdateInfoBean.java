/*
 * Carries one release's update details across Android component boundaries as a Parcelable:
 * version, release notes, forced flag, package type, full link with its MD5, and incremental link.
 * The class has no setters, so in this code only CREATOR fills the fields, reading back what
 * writeToParcel wrote.
 */
package com.cyvitra.coach.update.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfoBean implements Parcelable {
    private String version;
    private String releaseInfo;
    private boolean forcedUpdate;
    private String packageType;
    private String fullLink;
    private String fullMd5;
    private String incrementLink;

    public String getVersion() {
        return version;
    }

    public String getReleaseInfo() {
        return releaseInfo;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getFullLink() {
        return fullLink;
    }

    public String getFullMd5() {
        return fullMd5;
    }

    public String getIncrementLink() {
        return incrementLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the reads in createFromParcel exactly, because a Parcel stores
     * values without names; swapping two writes would put one string into the other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(releaseInfo);
        // The boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        dest.writeInt(forcedUpdate ? 1 : 0);
        dest.writeString(packageType);
        dest.writeString(fullLink);
        dest.writeString(fullMd5);
        dest.writeString(incrementLink);
    }

    public static final Creator<UpdateInfoBean> CREATOR = new Creator<UpdateInfoBean>() {
        @Override
        public UpdateInfoBean createFromParcel(Parcel in) {
            UpdateInfoBean bean = new UpdateInfoBean();
            bean.version = in.readString();
            bean.releaseInfo = in.readString();
            bean.forcedUpdate = in.readInt() != 0;
            bean.packageType = in.readString();
            bean.fullLink = in.readString();
            bean.fullMd5 = in.readString();
            bean.incrementLink = in.readString();
            return bean;
        }

        @Override
        public UpdateInfoBean[] newArray(int size) {
            return new UpdateInfoBean[size];
        }
    };
}
