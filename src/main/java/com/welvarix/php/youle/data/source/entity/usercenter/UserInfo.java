/*
 * Holds the logged-in user's profile as Gson fills it from a reply: identity and role, level,
 * balance, contact details, login and registration history, the number of bound security
 * questions, the bound bank cards and an optional VIP contact. Most fields are read-only. The
 * setters cover the editable profile fields (alias, account name, birthday, QQ, WeChat) and the
 * bank list. Code that holds this object can therefore change those fields in place after an edit,
 * and later reads of the same object see the new values.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class UserInfo {
    private String loginname;
    private String aliasName;
    private String accountName;
    /**
     * Kept as the raw string from the JSON, with no mapping to a fixed set of roles done here.
     */
    private String role;
    /** Level name, e.g. as shown to the user. */
    private String level;
    private String levelCode;
    /** Main account balance. */
    private double credit;
    private String birthday;
    private String email;
    private String phone;
    private String qq;
    private String wechat;
    private String createtime;
    private String lastLoginTime;
    private String lastLoginIp;
    private String registerIp;
    /** Number of bound security questions. */
    private int questionNumber;
    /**
     * Null when the reply omits the key. setAvailableBankList replaces the reference to the whole
     * list and does not merge into the old one.
     */
    private List<AvailableBankListBean> availableBankList;
    /** VIP exclusive customer service; null when the user has none. */
    private QrCodeInfo qrCodeInfo;

    public String getLoginname() {
        return loginname;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getRole() {
        return role;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public double getCredit() {
        return credit;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public List<AvailableBankListBean> getAvailableBankList() {
        return availableBankList;
    }

    public void setAvailableBankList(List<AvailableBankListBean> availableBankList) {
        this.availableBankList = availableBankList;
    }

    public QrCodeInfo getQrCodeInfo() {
        return qrCodeInfo;
    }

    /**
     * One bound bank card. Gson can still fill it from JSON even though the only constructor takes
     * arguments. Built through the three-argument constructor, the card leaves bankaddress, icon
     * and bgImg null, so getIcon and getBgImg return null for such entries.
     */
    public static class AvailableBankListBean {
        private String bankno;
        private String bankname;
        private String bankaddress;
        private String addtime;
        private String icon;
        private String bgImg;

        public AvailableBankListBean(String bankno, String bankname, String addtime) {
            this.bankno = bankno;
            this.bankname = bankname;
            this.addtime = addtime;
        }

        public String getBankno() {
            return bankno;
        }

        /**
         * This is the only setter on a card, so after construction or parsing bankno is the only
         * field that can change.
         */
        public void setBankno(String bankno) {
            this.bankno = bankno;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBankaddress() {
            return bankaddress;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getIcon() {
            return icon;
        }

        public String getBgImg() {
            return bgImg;
        }
    }

    /**
     * Absent from the JSON means the qrCodeInfo field stays null. Callers must check it before
     * reading nickName or imgURL.
     */
    public static class QrCodeInfo {
        private String nickName;
        private String imgURL;

        public String getNickName() {
            return nickName;
        }

        public String getImgURL() {
            return imgURL;
        }
    }
}
