/*
 * Holds a user's tag values as separate plain strings with accessors and no checks on what is
 * stored. As an IQ subclass it can pass through Smack's packet handling like any other reply.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * The user's tags (nickname, sex, language, location, contacts), as returned by the
 * query-user-tag2 request and kept locally by XmppTag.
 */
public class UserTags extends IQ {
    /**
     * Every field starts as null and keeps whatever its setter was last given, empty strings
     * included, so a getter returns null for any tag that was never set.
     */
    private String nickname;
    private String sex;
    private String language;
    /**
     * A location is kept as three separate values, city, province and country, and nothing here
     * joins them into one string.
     */
    private String city;
    private String province;
    private String country;
    private String other;
    private String mobile;
    private String qq;
    private String email;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * mobile, qq and email are set the same way as the tags above, but this class has no getter
     * for them.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The reply is only received, so there is no child element to send.
     */
    @Override
    public String getChildElementXML() {
        return null;
    }
}
