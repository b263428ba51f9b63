/*
 * Holds a flag for whether speaking is allowed plus a string code. When unset, the flag is false
 * and the code is null.
 */
package dynamic.data.entity;

public class SpeakResponse {

    private boolean canSpeak;
    private String code;

    public boolean isCanSpeak() {
        return canSpeak;
    }

    public void setCanSpeak(boolean canSpeak) {
        this.canSpeak = canSpeak;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
