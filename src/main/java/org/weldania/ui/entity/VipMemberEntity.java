/*
 * Parcelable type with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. Unparcelling through CREATOR therefore yields a fresh instance that carries no state.
 */
package org.weldania.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipMemberEntity implements Parcelable {

    protected VipMemberEntity(Parcel in) {
    }

    public static final Creator<VipMemberEntity> CREATOR = new Creator<VipMemberEntity>() {
        @Override
        public VipMemberEntity createFromParcel(Parcel in) {
            return new VipMemberEntity(in);
        }

        @Override
        public VipMemberEntity[] newArray(int size) {
            return new VipMemberEntity[size];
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
