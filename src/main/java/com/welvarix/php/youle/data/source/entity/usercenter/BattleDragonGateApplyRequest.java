package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class BattleDragonGateApplyRequest {
    private String grade;

    public BattleDragonGateApplyRequest(String grade) {
        this.grade = grade;
    }
}
