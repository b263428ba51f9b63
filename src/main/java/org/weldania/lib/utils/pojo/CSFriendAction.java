package org.weldania.lib.utils.pojo;

/**
 * The action value of a friend extension received over XMPP.
 */
public class CSFriendAction {

    private String action;

    public CSFriendAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
