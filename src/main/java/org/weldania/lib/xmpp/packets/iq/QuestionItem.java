/*
 * Holds one question id and its text and moves them across a Parcel. writeToParcel writes qid and
 * then question, and CREATOR rebuilds an item through the private Parcel constructor, which reads
 * them back in that same order. RobotQueryAnswer writes its list of these with writeTypedList and
 * reads it back with readTypedList and this CREATOR.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question offered by the robot: its id and text, read from an item element.
 */
public class QuestionItem implements Parcelable {
    /**
     * Both fields stay null until a setter runs or a Parcel fills them, and writeString and
     * readString carry a null through unchanged.
     */
    private String qid;
    private String question;

    public QuestionItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private QuestionItem(Parcel in) {
        qid = in.readString();
        question = in.readString();
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If these two writes were swapped without swapping the reads, the id would end up in
        // question and the text in qid.
        dest.writeString(qid);
        dest.writeString(question);
    }

    public static final Creator<QuestionItem> CREATOR = new Creator<QuestionItem>() {

        @Override
        public QuestionItem createFromParcel(Parcel source) {
            return new QuestionItem(source);
        }

        @Override
        public QuestionItem[] newArray(int size) {
            return new QuestionItem[size];
        }

    };
}
