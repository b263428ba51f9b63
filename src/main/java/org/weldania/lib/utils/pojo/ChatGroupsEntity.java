/*
 * Holds a group chat's identifier together with an optional nickname and password. There is no
 * no-argument constructor, so every instance starts with an identifier; fields a constructor omits
 * stay null until their setters run.
 */
package org.weldania.lib.utils.pojo;

/**
 * 聊天群组属性
 *
 */
public class ChatGroupsEntity {
    private String nick;
    private String mucjid;
    private String password;

    public String getMucjid() {
        return mucjid;
    }
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMucjid(String mucjid) {
        this.mucjid = mucjid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Nick and password stay null until set.
     */
    public ChatGroupsEntity(String mucjid) {
        this.mucjid = mucjid;
    }
    public ChatGroupsEntity(String mucjid, String nick) {
        this.mucjid = mucjid;
        this.nick = nick;
    }

    public ChatGroupsEntity(String mucjid, String nick, String password) {
        this.mucjid = mucjid;
        this.nick = nick;
        this.password = password;
    }
}
