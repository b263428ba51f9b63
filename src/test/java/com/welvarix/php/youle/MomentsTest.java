package com.welvarix.php.youle;

import org.junit.After;
import org.junit.Before;

/** A moments test class: each test's app talks to the class's backend stand-in afresh. */
public abstract class MomentsTest extends StandInTest {

    @Before
    public void setUp() throws Exception {
        MomentsTestSupport.pointAppAt(backend);
    }

    @After
    public void tearDown() throws Exception {
        MomentsTestSupport.closeAll();
    }
}
