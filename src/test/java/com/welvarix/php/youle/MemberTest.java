package com.welvarix.php.youle;

import org.junit.After;
import org.junit.Before;

import backend.BackendStandIn;

/** A test class whose tests each begin with a new member logged in on this device. */
public abstract class MemberTest extends StandInTest {

    BackendStandIn.User member;

    @Before
    public void logIn() throws Exception {
        member = SelfHelpTesting.loggedInMember(backend);
    }

    @After
    public void closeScreens() throws Exception {
        SelfHelpTesting.closeScreensAndLogOut();
    }
}
