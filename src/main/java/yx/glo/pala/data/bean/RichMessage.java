/*
 * One styled segment of a rich message: a type, its text content and an optional colour string. It
 * implements Parcelable so segments can travel in Bundles or Intents. writeToParcel and the Parcel
 * constructor must keep the same field order: type, content, color.
 */
package yx.glo.pala.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RichMessage implements Parcelable{

   private String type, content, color;

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }


    public RichMessage(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(color);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; reordering either side swaps values
     * between fields.
     */
    protected RichMessage(Parcel in){
        type = in.readString();
        content = in.readString();
        color = in.readString();
    }
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<RichMessage>CREATOR= new Parcelable.Creator<RichMessage>() {
        @Override
        public RichMessage createFromParcel(Parcel source) {
            return new RichMessage(source);
        }

        @Override
        public RichMessage[] newArray(int size) {
            return new RichMessage[size];
        }
    };
}
