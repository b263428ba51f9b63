/*
 * Holds one CSRobot set only by the constructor. The class has a getter but no setter.
 */
package org.weldania.lib.utils.event;

import org.weldania.lib.utils.pojo.CSRobot;

public class CSRobotResultEvent {

    private CSRobot mRobot;

    public CSRobot getRobot() {
        return mRobot;
    }

    public CSRobotResultEvent(CSRobot robot) {
        mRobot = robot;
    }
}
