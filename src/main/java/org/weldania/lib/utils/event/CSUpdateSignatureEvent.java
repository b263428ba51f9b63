package org.weldania.lib.utils.event;

/**
 * Posted after the user has changed the signature.
 */
public class CSUpdateSignatureEvent {

    private String mSignature;

    public CSUpdateSignatureEvent(String signature) {
        mSignature = signature;
    }

    public String getSignature() {
        return mSignature;
    }
}
