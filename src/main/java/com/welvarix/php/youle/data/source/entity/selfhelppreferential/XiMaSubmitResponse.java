/*
 * Holds the message returned for a xima submission.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

public class XiMaSubmitResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
