package com.welvarix.php.youle.data.source.entity.Preferential;

/**
 * Asks for one offer by its id.
 */
public class PreferentialDetailsRequest {
    private int id;

    public PreferentialDetailsRequest(int id) {
        this.id = id;
    }
}
