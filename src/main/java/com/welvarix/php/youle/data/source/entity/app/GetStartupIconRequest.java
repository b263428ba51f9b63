package com.welvarix.php.youle.data.source.entity.app;

/**
 * Asks for the splash picture for a device model.
 */
public class GetStartupIconRequest {
    private String model;

    public GetStartupIconRequest(String model) {
        this.model = model;
    }
}
