package com.welvarix.php.youle;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** A chat test class: the chat servers run for the class; each test ends with the chat and its screens closed. */
public abstract class ChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        ChatTestSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        ChatTestSupport.stopServers();
    }

    @Before
    public void quietDevice() {
        ChatTestSupport.quietDevice();
    }

    @After
    public void stopChat() throws Exception {
        ChatTestSupport.stopChat();
        MineTestSupport.closeAll();
    }
}
