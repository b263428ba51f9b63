/*
 * Holds a robot-join-chat2 result (a workgroup name, a welcome text and a list of QuestionItem
 * entries) and is Parcelable so it can travel in an Intent extra. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, two strings then the typed list, or a
 * read-back object gets the wrong values.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.weldania.lib.utils.utils.CSLog;
import org.jivesoftware.smack.packet.IQ;

/**
 *  robot-join-chat2
 *
 */
public class RobotJoinChat extends IQ implements Parcelable {
	private String workgroupname;
	private String welcometext;
	/**
	 * Starts empty so the Parcel constructor can fill it in place and toString works before
	 * setItems is called.
	 */
	private ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();

	public RobotJoinChat() {

	}

	private RobotJoinChat(Parcel in) {
		workgroupname = in.readString();
		welcometext = in.readString();
		in.readTypedList(items, QuestionItem.CREATOR);
	}

	public String getWorkgroupname() {
		return workgroupname;
	}

	public void setWorkgroupname(String workgroupname) {
		this.workgroupname = workgroupname;
	}

	public String getWelcometext() {
		return welcometext;
	}

	public void setWelcometext(String welcometext) {
		this.welcometext = welcometext;
	}

	public ArrayList<QuestionItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<QuestionItem> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		String itemsstring = "";
		for (int i = 0; i < items.size(); i++) {
			QuestionItem it = items.get(i);
			// Entries are joined without a separator: items 1 A and 2 B give id1 question:Aid2
			// question:B.
			itemsstring += "id"+it.getQid()+" "+"question:"+it.getQuestion();
		}
		String ret = "workgroupname:"+workgroupname+" welcometext:"+welcometext+" items:"+itemsstring;
		// Each call also writes the text to the debug log.
		CSLog.d(ret);
		return ret;
	}

	@Override
	public String getChildElementXML() {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(workgroupname);
		dest.writeString(welcometext);
		dest.writeTypedList(items);
	}

	public static final Creator<RobotJoinChat> CREATOR = new Creator<RobotJoinChat>() {

		@Override
		public RobotJoinChat createFromParcel(Parcel source) {
			return new RobotJoinChat(source);
		}

		@Override
		public RobotJoinChat[] newArray(int size) {
			return new RobotJoinChat[size];
		}

	};
}
