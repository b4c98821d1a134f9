/*
 * Describes one local media file by path, mime type code, size, picture type and duration. It can
 * be carried in Android parcels as a Parcelable and also by Java serialization. writeToParcel and
 * the Parcel constructor must keep the same field order, and CREATOR is what the platform uses to
 * rebuild instances.
 */
package yx.glo.pala.data.bean.picsel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocalMedia implements Parcelable, Serializable {

    private String path;
    /**
     * An int code rather than a mime type string; this class does not define what each value
     * means.
     */
    private int mimeType;
    private int width;
    private int height;
    /**
     * Within this class, pictureType and duration are read only by toString and writeToParcel.
     */
    private String pictureType;
    private long duration;


    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public LocalMedia() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public int getHeight() {
        return height;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * width, height, pictureType and duration stay at their defaults of 0 or null.
     */
    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public LocalMedia(String path, int mimeType, int width, int height) {
        this.path = path;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }


    @Override
    public String toString() {
        return "LocalMedia{" +
                "path='" + path + '\'' +
                ", compressPath='" +
                ", mimeType=" + mimeType +
                ", pictureType='" + pictureType + '\'' +
                ", compressed=" +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads by position, so any field added or reordered here must be
        // matched there, or every later value shifts.
        dest.writeString(this.path);
        dest.writeInt(this.mimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.pictureType);
        dest.writeLong(this.duration);
    }

    /**
     * Reads in the order writeToParcel wrote: path, mimeType, width, height, pictureType,
     * duration.
     */
    protected LocalMedia(Parcel in) {
        this.path = in.readString();
        this.mimeType = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.pictureType = in.readString();
        this.duration = in.readLong();
    }


    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so the reading order lives in one
            // place.
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            // Used by the platform to build typed arrays; elements start out null.
            return new LocalMedia[size];
        }
    };

}
