/*
 * Holds four string values (source, sourceUsername, system, registrationId). The constructor sets
 * all four together, and each can then be read or replaced through its own getter and setter. No
 * value is checked, so nulls are kept as given.
 */
package com.welvarix.php.youle.data.source.entity.jpush;

public class JPushRequest {
    private String source;
    private String sourceUsername;
    private String system;
    private String registrationId;

    /**
     * All four arguments are stored unchanged, in parameter order. Because every parameter is a
     * String, passing them in the wrong order compiles and silently swaps the values.
     */
    public JPushRequest(String source, String sourceUsername, String system, String registrationId) {
        this.source = source;
        this.sourceUsername = sourceUsername;
        this.system = system;
        this.registrationId = registrationId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceUsername() {
        return sourceUsername;
    }

    public void setSourceUsername(String sourceUsername) {
        this.sourceUsername = sourceUsername;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
