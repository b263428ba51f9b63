package com.welvarix.php.youle;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import backend.BackendStandIn;

/**
 * A test class with its own backend stand-in, started before its tests and stopped after them.
 * The app's host config and its push registration point at it.
 */
public abstract class StandInTest {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty("youle.hostConfigUrl", backend.hostConfigUrl());
        System.setProperty("youle.pushUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
