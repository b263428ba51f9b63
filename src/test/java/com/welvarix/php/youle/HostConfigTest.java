/*
 * Checks how the app handles the host-config reply from the test backend. Each test sets
 * backend.hostConfig, starts a fetch and waits until the "host_url" preference is non-empty. It
 * then decrypts that preference and compares it. A three-part reply split by "@@@" is stored, and
 * its second part feeds HttpConstant.SEAGUEST_SERVER; a two-part reply or one starting with "ftp"
 * leaves the default host stored.
 */
package com.welvarix.php.youle;

import android.content.Context;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.AESUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.constant.HttpConstant;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** The host-config reply decides every address the app uses afterwards. */
@RunWith(RobolectricTestRunner.class)
public class HostConfigTest extends StandInTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The fetch finishes asynchronously, so the preference is polled before it is read; it is
     * stored encrypted, so it is decrypted before any comparison.
     */
    private String storedHost() throws Exception {
        new GetHostUrlRemoteDataSource(context).getHostUrl();
        SPUtils sp = new SPUtils(context);
        waitUntil("the stored host", () -> !sp.getString("host_url").isEmpty());
        return AESUtil.getInstance().decrypt(sp.getString("host_url"));
    }

    @Test
    public void aValidReplyIsStoredAndNamesTheMomentsHost() throws Exception {
        backend.hostConfig = "http://127.0.0.1:1/api/@@@http://127.0.0.1:2/moment/@@@127.0.0.3";
        assertEquals("http://127.0.0.1:1/api/", storedHost());
        assertEquals("http://127.0.0.1:2/moment/api/", HttpConstant.SEAGUEST_SERVER);
    }

    @Test
    public void aMalformedReplyFallsBackToTheDefaultHost() throws Exception {
        backend.hostConfig = "http://127.0.0.1:1/api/@@@only-two-parts";
        assertEquals("https://app-server.example/", storedHost());
        backend.hostConfig = "ftp://127.0.0.1:1/@@@http://127.0.0.1:2/@@@127.0.0.3";
        // storedHost only waits for a non-empty value, so without this removal the host stored by
        // the first reply would satisfy the wait before the second reply is handled.
        new SPUtils(context).remove("host_url");
        assertEquals("https://app-server.example/", storedHost());
    }
}
