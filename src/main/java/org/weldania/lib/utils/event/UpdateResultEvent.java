/*
 * Wraps a single boolean update result in a public, reassignable field.
 */
package org.weldania.lib.utils.event;

public class UpdateResultEvent {

    public boolean mUpdateResult;

    public UpdateResultEvent(boolean updateResult) {
        mUpdateResult = updateResult;
    }
}
