package org.weldania.lib.utils.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the friends tab: either a friend from the friends API ("chat") or a workgroup
 * ("workgroup") with its workgroup type, required level and the way a chat session is joined.
 */
public class CSFriend implements Parcelable {

    /**
     * How a workgroup chat session is joined: plainly, or through a referral code and the owning
     * agent.
     */
    public enum JOIN_CHATSESSION_TYPE {
        NORMAL,
        REFERAL_BELONGTO
    }

    private String friend_username;
    private String nickname;
    private String avatar;
    private String signature;
    /** One of the CSXConst.CHATSDK_FRIEND_STATUS_* codes. */
    private String status;
    /** "chat" or "workgroup". */
    private String type;
    /** Workgroup type "0" to "4", see CSConst.WORKGROUP_TYPE_*. */
    private String wgtype;
    /** Level a player needs for a VIP workgroup. */
    private String wgvip;
    private JOIN_CHATSESSION_TYPE wgjoinchatsessiontype;
    private String referalcode;
    private String belongto;

    public CSFriend() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The join type travels as its name,
     * or null.
     */
    protected CSFriend(Parcel in) {
        friend_username = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        signature = in.readString();
        status = in.readString();
        type = in.readString();
        wgtype = in.readString();
        wgvip = in.readString();
        String join = in.readString();
        wgjoinchatsessiontype = join == null ? null : JOIN_CHATSESSION_TYPE.valueOf(join);
        referalcode = in.readString();
        belongto = in.readString();
    }

    public static final Creator<CSFriend> CREATOR = new Creator<CSFriend>() {
        @Override
        public CSFriend createFromParcel(Parcel in) {
            return new CSFriend(in);
        }

        @Override
        public CSFriend[] newArray(int size) {
            return new CSFriend[size];
        }
    };

    public String getFriend_username() {
        return friend_username;
    }

    public void setFriend_username(String friend_username) {
        this.friend_username = friend_username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWgtype() {
        return wgtype;
    }

    public void setWgtype(String wgtype) {
        this.wgtype = wgtype;
    }

    public String getWgvip() {
        return wgvip;
    }

    public void setWgvip(String wgvip) {
        this.wgvip = wgvip;
    }

    public JOIN_CHATSESSION_TYPE getWgjoinchatsessiontype() {
        return wgjoinchatsessiontype;
    }

    public void setWgjoinchatsessiontype(JOIN_CHATSESSION_TYPE wgjoinchatsessiontype) {
        this.wgjoinchatsessiontype = wgjoinchatsessiontype;
    }

    public String getReferalcode() {
        return referalcode;
    }

    public void setReferalcode(String referalcode) {
        this.referalcode = referalcode;
    }

    public String getBelongto() {
        return belongto;
    }

    public void setBelongto(String belongto) {
        this.belongto = belongto;
    }

    /**
     * Entries are the same when username and type match, so a friend and a workgroup that share
     * a name stay two rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CSFriend)) {
            return false;
        }
        CSFriend other = (CSFriend) obj;
        return same(friend_username, other.friend_username) && same(type, other.type);
    }

    @Override
    public int hashCode() {
        int h = friend_username == null ? 0 : friend_username.hashCode();
        return 31 * h + (type == null ? 0 : type.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friend_username);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(signature);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(wgtype);
        dest.writeString(wgvip);
        dest.writeString(wgjoinchatsessiontype == null ? null : wgjoinchatsessiontype.name());
        dest.writeString(referalcode);
        dest.writeString(belongto);
    }
}
