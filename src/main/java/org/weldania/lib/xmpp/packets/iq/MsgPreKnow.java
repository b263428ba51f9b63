/*
 * Holds the agentjid value of an incoming IQ and makes the packet Parcelable so it can ride in an
 * Android Intent extra. Only that one string is written to the parcel, so other IQ state such as
 * packet id or addresses is not carried across.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.os.Parcel;
import android.os.Parcelable;

import org.jivesoftware.smack.packet.IQ;

/**
 *  发送消息前得到的IQ包，携带属性 agentjid
 */
public class MsgPreKnow extends IQ implements Parcelable{
	private String m_agentjid;

	public MsgPreKnow(){
	}
	
	private MsgPreKnow(Parcel in) {
        m_agentjid = in.readString();
    }
	
	public String getM_agentjid() {
		return m_agentjid;
	}

	public void setM_agentjid(String agentjid) {
		m_agentjid = agentjid;
	}

	public String toString(){
		return m_agentjid;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_agentjid);
    }
	
	public static final Parcelable.Creator<MsgPreKnow> CREATOR = new Creator<MsgPreKnow>() {

        @Override
        public MsgPreKnow createFromParcel(Parcel source) {
            return new MsgPreKnow(source);
        }

        @Override
        public MsgPreKnow[] newArray(int size) {
            return new MsgPreKnow[size];
        }

    };

	@Override
	public String getChildElementXML() {
		// Null means no child element is added when the IQ is rendered to XML.
		return null;
	}
	
	
}
