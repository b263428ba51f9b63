/*
 * Chat message record that can cross Android component boundaries as a Parcelable and can also be
 * Java-serialized. Messages are compared and ordered by their timestamp string alone: compareTo,
 * equals and hashCode all read only that field. Sorting therefore orders messages by timestamp,
 * and hash-based sets keep one message per timestamp. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and the CREATOR uses that constructor to rebuild an
 * instance.
 */
package org.weldania.lib.utils.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 聊天消息
 *
 */

public class CSMessage implements Parcelable,Comparable<CSMessage>,Serializable {

    /**
     * Fixed stream identifier checked during Java deserialization; changing it makes previously
     * serialized messages unreadable.
     */
    private static final long serialVersionUID = 6729662760525629505L;
    private int id;
    private String msgid;
    private String sessionid;
    private String username;
    private String counterpartusername;
    private String senderusername;
    private String sendernickname;
    private String senderavatar;
    private String content;
    private String conversationtype;
    private String msgtype;
    private String voicelength;
    private int issend;
    private int isread;
    private String timestamp;
    private int sendstatus;

    /**
     * Used to build a message through setters; every String field starts null and every int field
     * starts at 0.
     */
    public CSMessage(){

    }

    /**
     * Reads the sixteen fields in the same order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected CSMessage(Parcel in) {
        id = in.readInt();
        msgid = in.readString();
        sessionid = in.readString();
        username = in.readString();
        counterpartusername = in.readString();
        senderusername = in.readString();
        sendernickname = in.readString();
        senderavatar = in.readString();
        content = in.readString();
        conversationtype = in.readString();
        msgtype = in.readString();
        voicelength = in.readString();
        issend = in.readInt();
        isread = in.readInt();
        timestamp = in.readString();
        sendstatus = in.readInt();
    }

    /**
     * The Parcel machinery uses this factory to rebuild messages through the protected constructor
     * and to allocate typed arrays of the requested size.
     */
    public static final Creator<CSMessage> CREATOR = new Creator<CSMessage>() {
        @Override
        public CSMessage createFromParcel(Parcel in) {
            return new CSMessage(in);
        }

        @Override
        public CSMessage[] newArray(int size) {
            return new CSMessage[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCounterpartusername() {
        return counterpartusername;
    }

    public void setCounterpartusername(String counterpartusername) {
        this.counterpartusername = counterpartusername;
    }

    public String getSenderusername() {
        return senderusername;
    }

    public void setSenderusername(String senderusername) {
        this.senderusername = senderusername;
    }

    public String getSendernickname() {
        return sendernickname;
    }

    public void setSendernickname(String sendernickname) {
        this.sendernickname = sendernickname;
    }

    public String getSenderavatar() {
        return senderavatar;
    }

    public void setSenderavatar(String senderavatar) {
        this.senderavatar = senderavatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversationtype() {
        return conversationtype;
    }

    public void setConversationtype(String conversationtype) {
        this.conversationtype = conversationtype;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getVoicelength() {
        return voicelength;
    }

    public void setVoicelength(String voicelength) {
        this.voicelength = voicelength;
    }

    public int getIssend() {
        return issend;
    }

    public void setIssend(int issend) {
        this.issend = issend;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getSendstatus() {
        return sendstatus;
    }

    public void setSendstatus(int sendstatus) {
        this.sendstatus = sendstatus;
    }

    /**
     * Uses String.compareTo on the timestamps, so it compares character by character, and both
     * timestamps must be non-null. For example, "1700000005" sorts after "1700000001" because the
     * last differing digit is larger, so Collections.sort on a message list yields ascending
     * timestamp order for equally formatted timestamps.
     */
    @Override
    public int compareTo(CSMessage another) {
        return this.getTimestamp().compareTo(another.getTimestamp());
    }

    /**
     * Two messages are equal when their timestamps are both null or are equal strings, whatever
     * their ids or content. A null argument gives false because instanceof fails for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CSMessage)) {
            return false;
        }
        CSMessage entity = (CSMessage) obj;
        if (this.getTimestamp() == null ? entity.getTimestamp() == null
                : this.getTimestamp().equals(entity.getTimestamp())){
            return true;
        }else {
            return  false;
        }
    }

    /**
     * Hashes only the timestamp, with 0 for null, which matches equals, so equal messages always
     * share a hash.
     */
    @Override
    public int hashCode() {
        return timestamp == null ? 0 : timestamp.hashCode();
    }

    /**
     * Returns 0 because no file descriptors are flattened into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Null strings are allowed, and
     * Parcel.writeString and readString carry them through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(msgid);
        dest.writeString(sessionid);
        dest.writeString(username);
        dest.writeString(counterpartusername);
        dest.writeString(senderusername);
        dest.writeString(sendernickname);
        dest.writeString(senderavatar);
        dest.writeString(content);
        dest.writeString(conversationtype);
        dest.writeString(msgtype);
        dest.writeString(voicelength);
        dest.writeInt(issend);
        dest.writeInt(isread);
        dest.writeString(timestamp);
        dest.writeInt(sendstatus);
    }
}
