/*
 * Plain holder for one points record row, with index, points, type and creation day all kept as
 * strings; it has no adapter interface or behavior.
 */
package com.welvarix.php.youle.ui.module.record.model;

public class PointRecordModel {
    public String indexNo;
    public String points;
    public String type;
    public String createday;

    public PointRecordModel(String indexNo, String points, String type, String createday) {
        this.indexNo = indexNo;
        this.points = points;
        this.type = type;
        this.createday = createday;
    }
}
