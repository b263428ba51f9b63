package com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine;

/**
 * One slot-machine bonus row: activity id, platform, formatted distribution date and status
 * (1 = still to be received, 2 = received).
 */
public class TigerMachineBoomModel {
    private int id;
    private String platform;
    private String date;
    private int status;

    public TigerMachineBoomModel(int id, String platform, String date, int status) {
        this.id = id;
        this.platform = platform;
        this.date = date;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
