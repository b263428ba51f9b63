package com.welvarix.php.youle;

import org.junit.After;
import org.junit.Before;

/** A test class whose tests each start the app's screens against the backend stand-in and close them after. */
public abstract class ScreensTest extends StandInTest {

    @Before
    public void setUp() {
        MineTestSupport.pointAppAt(backend);
    }

    @After
    public void tearDown() {
        MineTestSupport.closeAll();
    }
}
