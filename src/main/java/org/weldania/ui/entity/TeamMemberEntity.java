/*
 * Parcelable type with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. Unparcelling through CREATOR therefore yields a fresh instance that carries no state.
 */
package org.weldania.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamMemberEntity implements Parcelable {

    protected TeamMemberEntity(Parcel in) {
    }

    public static final Creator<TeamMemberEntity> CREATOR = new Creator<TeamMemberEntity>() {
        @Override
        public TeamMemberEntity createFromParcel(Parcel in) {
            return new TeamMemberEntity(in);
        }

        @Override
        public TeamMemberEntity[] newArray(int size) {
            return new TeamMemberEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
