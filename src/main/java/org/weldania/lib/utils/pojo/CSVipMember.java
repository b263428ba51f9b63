package org.weldania.lib.utils.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A VIP or team member, as listed by the member APIs. sortLetters is not sent by the server; the
 * member lists set it to the section letter of the nickname before sorting.
 */
public class CSVipMember implements Parcelable {

    private String username;
    private String nickname;
    private String avatar;
    private String signature;
    private String sortLetters;

    public CSVipMember() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CSVipMember(Parcel in) {
        username = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        signature = in.readString();
        sortLetters = in.readString();
    }

    public static final Creator<CSVipMember> CREATOR = new Creator<CSVipMember>() {
        @Override
        public CSVipMember createFromParcel(Parcel in) {
            return new CSVipMember(in);
        }

        @Override
        public CSVipMember[] newArray(int size) {
            return new CSVipMember[size];
        }
    };

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(signature);
        dest.writeString(sortLetters);
    }
}
