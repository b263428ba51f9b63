/*
 * Reports one upload as a Result (SUCCESS, ERROR or PROGRESS), a Type (AVATAR, IMAGE or VOICE), a
 * data string and a msgid. All four are set only by the constructor, whose argument order (result,
 * type, data, msgid) differs from the field order.
 */
package org.weldania.lib.utils.event;

public class UploadResultEvent {

    private Type mType;
    private String mData;
    private Result mResult;
    private String mMsgid;

    public Type getType() {
        return mType;
    }

    public String getData() {
        return mData;
    }

    public Result getResult() {
        return mResult;
    }

    public String getMsgid() {
        return mMsgid;
    }

    public enum Type {
        AVATAR, IMAGE, VOICE
    }

    public enum Result {
        SUCCESS, ERROR, PROGRESS
    }

    public UploadResultEvent(Result result, Type type, String data, String msgid) {
        mType = type;
        mData = data;
        mResult = result;
        mMsgid = msgid;
    }
}
