package org.weldania.lib.xmpp.packets.iq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.IQ;

/**
 *  robot-query-answer
 *
 *  The robot's answer to a question picked by id: the answer text and follow-up questions.
 */
public class RobotQueryAnswer extends IQ implements Parcelable {
    private String workgroupname;
    private String questionid;
    private String answertext;
    /**
     * Starts empty so the Parcel constructor can fill it in place.
     */
    private ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();

    public RobotQueryAnswer() {
    }

    /**
     * Order must match writeToParcel: workgroupname, questionid, answertext, then the item list.
     */
    private RobotQueryAnswer(Parcel in) {
        workgroupname = in.readString();
        questionid = in.readString();
        answertext = in.readString();
        in.readTypedList(items, QuestionItem.CREATOR);
    }

    public void setWorkgroupname(String workgroupname) {
        this.workgroupname = workgroupname;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public void setAnswertext(String answertext) {
        this.answertext = answertext;
    }

    public void setItems(ArrayList<QuestionItem> items) {
        this.items = items;
    }

    /**
     * The reply is only received, so there is no child element to send.
     */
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
        dest.writeString(questionid);
        dest.writeString(answertext);
        dest.writeTypedList(items);
    }

    public static final Creator<RobotQueryAnswer> CREATOR = new Creator<RobotQueryAnswer>() {

        @Override
        public RobotQueryAnswer createFromParcel(Parcel source) {
            return new RobotQueryAnswer(source);
        }

        @Override
        public RobotQueryAnswer[] newArray(int size) {
            return new RobotQueryAnswer[size];
        }

    };
}
