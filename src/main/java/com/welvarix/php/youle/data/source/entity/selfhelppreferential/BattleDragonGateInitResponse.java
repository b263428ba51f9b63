package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Super bonus game page: balance, bonus grades and the platforms it can be moved to.
 */
public class BattleDragonGateInitResponse {
    private float money;
    private ArrayList<GradeBean> gradeList;
    private List<PlatformBean> platformList;

    public float getMoney() {
        return money;
    }

    public ArrayList<GradeBean> getGradeList() {
        return gradeList;
    }

    public List<PlatformBean> getPlatformList() {
        return platformList;
    }

    /**
     * A bonus grade: its code is sent when applying, its value is shown. Parcelable so the list
     * can travel in a Bundle.
     */
    public static class GradeBean implements Parcelable {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(value);
        }

        public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
            @Override
            public GradeBean createFromParcel(Parcel in) {
                GradeBean grade = new GradeBean();
                grade.code = in.readString();
                grade.value = in.readString();
                return grade;
            }

            @Override
            public GradeBean[] newArray(int size) {
                return new GradeBean[size];
            }
        };
    }

    public static class PlatformBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
