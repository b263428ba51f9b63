/*
 * Pairs a TYPE direction, INCREASE or DECREASE, with an int subCount. Both are set by the
 * constructor and can be replaced through setters. The class does no arithmetic itself and puts no
 * bound or sign check on the count.
 */
package org.weldania.lib.utils.event;

public class RefreshFirstTabUnreadnum {

    public enum TYPE {
        INCREASE, DECREASE
    };

    private TYPE type;
    private int subCount;

    public RefreshFirstTabUnreadnum(TYPE type, int subcount) {
        this.type = type;
        subCount = subcount;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }
}
