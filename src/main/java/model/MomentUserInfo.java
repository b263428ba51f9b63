/*
 * Holds five values of one account as plain fields, each with a getter and setter, with no checks
 * or conversion.
 */
package model;

/**
 * The signed-in account as the moments module needs it for its own sign-up ("init").
 */
public class MomentUserInfo {

    private String loginName;
    private String aliasName;
    private boolean agent;
    /**
     * Level is kept as text, not a number; whatever string the setter receives is returned
     * unchanged.
     */
    private String level;
    /**
     * The registration time is also a plain string, so no date format is enforced here.
     */
    private String registerTime;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    /**
     * True for an agent account.
     */
    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }
}
