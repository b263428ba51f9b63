/*
 * Holds one result string, set only by the constructor and read through getResult.
 */
package org.weldania.lib.utils.event;

public class CSTagResultEvent {

    private String mResult;

    public String getResult() {
        return mResult;
    }

    public CSTagResultEvent(String result) {
        mResult = result;
    }
}
