/*
 * Marks which end of a date range a picked date belongs to.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record;

public enum TimeType {
    START, END
}
