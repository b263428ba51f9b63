/*
 * Keeps one process-wide set of the user's profile tags in memory and sends changes to a server,
 * either as XMPP IQ stanzas or as HTTP GET requests. Callers get the single instance with
 * getInstance and then call registerListener with the XMPP manager. Each new connection is stored
 * in a static field and starts a query for the current user's tags. The updateTagX methods first
 * change the in-memory UserTags and then, if the stored connection is connected and authenticated,
 * send a SET stanza built by one of the inner classes; otherwise they start a visitor login and
 * send nothing. The httpUpdate methods and updateDeviceInfo build a query string from the settings
 * and block the calling thread until the HTTP status arrives.
 */
package org.weldania.lib.xmpp.packets;

import android.content.Context;
import android.os.Build;

import io.bugtags.agent.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.packets.iq.UserTags;
import org.weldania.lib.xmpp.service.CSXmppManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.weldania.lib.xmpp.utils.CSXConst;

/**
 * Every field is static and the constructor is private, so all callers share one state through
 * getInstance.
 */
public class XmppTag {

    /**
     * Set only by the constructor, so it is the Context passed on the first getInstance call;
     * visitorLogin and the CSUtils lookups use it.
     */
    private static Context sContext;
    /**
     * Supplies the username, nickname storage and the two domain strings used to address every
     * stanza.
     */
    private static CSSettingsManager sSettingsManager;
    /**
     * Created lazily by getUserTags. The setTag methods write to it, and getNickname reads from
     * it.
     */
    private static UserTags sTagsEntity;
    /**
     * Stays null until the listener from registerListener receives a connection, so before then
     * every server update and query falls through to visitor login.
     */
    private static XMPPConnection sConnection;
    /**
     * The singleton returned by getInstance.
     */
    private static XmppTag sXmppTag;

    /**
     * Writes the statics rather than instance fields, so the first Context given is the one kept
     * for the life of the process.
     */
    private XmppTag(Context context) {
        sContext = context;
        sSettingsManager = CSSettingsManager.getInstance(context);
    }

    /**
     * register connection listener
     * @param xmppMgr
     */
    public void registerListener(CSXmppManager xmppMgr) {

        // Anonymous listener. Each connection it receives replaces the previous one in
        // sConnection.
        XmppConnectionChangeListener connectionListener = new XmppConnectionChangeListener() {
            @Override
            public void newConnection(XMPPConnection connection) {
                // Must be stored before the query below, because queryUserTag reads sConnection to
                // decide whether it can send or must fall back to visitor login.
                sConnection = connection;
                queryMyUserTag();
            }
        };
        // Nothing is stored or queried until the manager reports a connection through this
        // listener.
        xmppMgr.registerConnectionChangeListener(connectionListener);
    }

    /**
     * single instance for this
     * @param context
     * @return
     */
    public static XmppTag getInstance(Context context) {
        // Only the first call creates the instance. Later calls ignore their context argument and
        // return that same object.
        if (sXmppTag == null) {
            sXmppTag = new XmppTag(context);
        }
        return sXmppTag;
    }

    /**
     * user tag entity
     * @return
     */
    public UserTags getUserTags() {
        // Lazy creation means getUserTags never returns null, so the setters and getNickname can
        // call through it without a check.
        if (sTagsEntity == null) {
            sTagsEntity = new UserTags();
        }
        return sTagsEntity;
    }

    /**
     * get nickname
     * @return
     */
    public String getNickname() {
        // Reads the in-memory tag, which holds only what was set through this class.
        String nicknameString = getUserTags().getNickname();
        // A null or empty nickname falls back to the login username. For example, with nickname ""
        // and username "alice", the method returns "alice".
        if (nicknameString == null || nicknameString.length() <= 0) {
            nicknameString = sSettingsManager.getUsername();
        }
        return nicknameString;
    }

    /**
     *  set user tag nickname locally
     * @param nickname
     */
    public void setTagNickname(String nickname) {
        // Unlike the other setTag methods, this one also copies the value into the persistent
        // settings, so the nickname survives even while sTagsEntity is only held in memory.
        getUserTags().setNickname(nickname);
        // sync local settings
        sSettingsManager.setNickname(nickname);
    }

    /**
     * set nickname tag and send it to server
     * @param nickname
     */
    public void updateTagNickname(String nickname) {
        // The local value is changed first and stays changed even when the server send below is
        // skipped for lack of an authenticated connection.
        setTagNickname(nickname);
        updateUserTagNickname(nickname);
    }

    /**
     * set sex tag locally
     * @param sex
     */
    public void setTagSex(String sex) {
        // Only the in-memory tag changes; nothing is sent and nothing is persisted.
        getUserTags().setSex(sex);
    }

    /**
     * set sex tag and send it to server
     * @param sex
     */
    public void updateTagSex(String sex) {
        // Same order as updateTagNickname: local update first, then an attempt to send.
        setTagSex(sex);
        updateUserTagSex(sex);
    }

    /**
     * set language tag locally
     * @param language
     */
    public void setTagLanguage(String language) {
        getUserTags().setLanguage(language);
    }

    /**
     * set language tag and send it to server
     * @param language
     */
    public void updateTagLanguage(String language) {
        // If the connection is not ready, the language stays set locally and the server is not
        // told, and this method does not retry.
        setTagLanguage(language);
        updateUserTagLanguage(language);
    }

    /**
     * set city tag locally
     * @param city
     */
    public void setTagCity(String city) {
        getUserTags().setCity(city);
    }

    /**
     * set city tag and send it to server
     * @param city
     */
    public void updateTagCity(String city) {
        // The local city is kept even when the send falls back to visitor login.
        setTagCity(city);
        updateUserTagCity(city);
    }

    /**
     * set province tag locally
     * @param province
     */
    public void setTagProvince(String province) {
        getUserTags().setProvince(province);
    }

    /**
     * set province tag and send it to server
     * @param province
     */
    public void updateTagProvince(String province) {
        // Local update first, then an attempt to send the province.
        setTagProvince(province);
        updateUserTagProvince(province);
    }

    /**
     * set country tag locally
     * @param country
     */
    public void setTagCountry(String country) {
        getUserTags().setCountry(country);
    }

    /**
     * set country tag and send it to server
     * @param country
     */
    public void updateTagCountry(String country) {
        // Local update first, then an attempt to send the country.
        setTagCountry(country);
        updateUserTagCountry(country);
    }

    /**
     * set other tag locally
     * @param other
     */
    public void setTagOther(String other) {
        getUserTags().setOther(other);
    }

    /**
     * set other tag and send it to server
     * @param other
     */
    public void updateTagOther(String other) {
        // Local update first, then an attempt to send the free-form other tag.
        setTagOther(other);
        updateUserTagOther(other);
    }

    /**
     * set mobile tag locally
     * @param mb
     */
    public void setTagMobile(String mb) {
        getUserTags().setMobile(mb);
    }

    /**
     * set mobile tag and send it to server
     * @param mb
     */
    public void updateTagMobile(String mb) {
        // Local update first, then an attempt to send the mobile tag.
        setTagMobile(mb);
        updateUserTagMobile(mb);
    }

    /**
     * set qq tag locally
     * @param qq
     */
    public void setTagQQ(String qq) {
        getUserTags().setQq(qq);
    }

    /**
     * set qq tag and send it to server
     * @param qq
     */
    public void updateTagQQ(String qq) {
        // Local update first, then an attempt to send the qq tag.
        setTagQQ(qq);
        updateUserTagQQ(qq);
    }

    /**
     * set email tag locally
     * @param email
     */
    public void setTagEmail(String email) {
        getUserTags().setEmail(email);
    }

    /**
     * set email tag and send it to server
     * @param email
     */
    public void updateTagEmail(String email) {
        // Local update first, then an attempt to send the email tag.
        setTagEmail(email);
        updateUserTagEmail(email);
    }

    /**
     * query my user's tags
     */
    public void queryMyUserTag() {
        // Queries the tags of the logged-in user. The listener in registerListener calls this on
        // every new connection.
        queryUserTag(sSettingsManager.getUsername());
    }

    /**
     * query user's tags
     * @param username
     */
    public void queryUserTag(String username) {

        // All three checks must pass. A connection that exists but is not yet authenticated is
        // treated the same as having no connection.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {

            // Builds a GET stanza whose payload names the user to look up.
            QueryUserTags queryUserTags = new QueryUserTags(username);

            // sendPacket returns without waiting for a reply, and nothing in this class reads the
            // answer.
            sConnection.sendPacket(queryUserTags);

        } else {
            // not connected, log in as visitor
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update nickname to server
     * @param nickname
     */
    private void updateUserTagNickname(String nickname) {
        // Same guard as queryUserTag. Each private update method below follows this pattern with
        // its own stanza class.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagNickname updateUserTagNickname = new UpdateUserTagNickname(nickname);

            // Fire-and-forget. The caller is not told whether the server accepted the SET.
            sConnection.sendPacket(updateUserTagNickname);
        } else {
            // On fallback the nickname update is lost for the server, though setTagNickname has
            // already stored it locally.
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update sex tag to server
     * @param sex
     */
    private void updateUserTagSex(String sex) {
        // The guard reads sConnection when the method is called, so a connection that arrives
        // later does not resend this value.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagSex updateUserTagSex = new UpdateUserTagSex(sex);

            sConnection.sendPacket(updateUserTagSex);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update language tag to server
     * @param language
     */
    private void updateUserTagLanguage(String language) {
        // Sends the language tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagLanguage updateUserTagLanguage = new UpdateUserTagLanguage(language);

            sConnection.sendPacket(updateUserTagLanguage);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update city tag to server
     * @param city
     */
    private void updateUserTagCity(String city) {
        // Sends the city tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagCity updateUserTagCity = new UpdateUserTagCity(city);

            sConnection.sendPacket(updateUserTagCity);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update province tag to server
     * @param province
     */
    private void updateUserTagProvince(String province) {
        // Sends the province tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagProvince updateUserTagProvince = new UpdateUserTagProvince(province);

            sConnection.sendPacket(updateUserTagProvince);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update country tag to server
     * @param country
     */
    private void updateUserTagCountry(String country) {
        // Sends the country tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagCountry updateUserTagCountry = new UpdateUserTagCountry(country);

            sConnection.sendPacket(updateUserTagCountry);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update other tag to server
     * @param other
     */
    private void updateUserTagOther(String other) {
        // Sends the other tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagOther updateUserTagOther = new UpdateUserTagOther(other);

            sConnection.sendPacket(updateUserTagOther);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update mobile tag to server
     * @param mb
     */
    private void updateUserTagMobile(String mb) {
        // Sends the mobile tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagMobile updateUserTagMobile = new UpdateUserTagMobile(mb);

            sConnection.sendPacket(updateUserTagMobile);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update qq number to server
     * @param qq
     */
    private void updateUserTagQQ(String qq) {
        // Sends the qq tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagQQ updateUserTagQQ = new UpdateUserTagQQ(qq);

            sConnection.sendPacket(updateUserTagQQ);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * update email tag to server
     * @param mail
     */
    private void updateUserTagEmail(String mail) {
        // Sends the email tag only when the connection is authenticated.
        if (sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated()) {
            UpdateUserTagEmail updateUserTagEmail = new UpdateUserTagEmail(mail);

            sConnection.sendPacket(updateUserTagEmail);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * escape a value for use inside an XML attribute
     * @param value
     * @return
     */
    private static String escapeXmlAttr(String value) {
        // Null is returned unchanged. Because the callers concatenate the result into a string, a
        // null tag is sent as the four letters null, as in value = "null". Another example of the
        // escaping: O'Brien becomes O&apos;Brien.
        if (value == null) {
            return null;
        }
        // Replace "&" first so the entities added by the later replacements are not escaped a
        // second time. For example, "<" becomes "&lt;", but if "&" were replaced last it would
        // become "&amp;lt;". The result is safe to place inside either single or double quotes.
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }


    /**
     * update device info to server
     */
    public void updateDeviceInfo() {
        // Gathers every value before the request. The device fields come from android.os.Build,
        // and the app key and version values come from CSUtils using the stored Context.
        String appkey = CSUtils.getAppKey(sContext);
        String username = sSettingsManager.getUsername();
        String deviceModel = Build.MODEL;
        // SDK_INT is an int, so concatenating it with an empty string turns it into text. For
        // example, 30 becomes "30".
        String versionSDK = Build.VERSION.SDK_INT + "";
        String versionRelease = Build.VERSION.RELEASE;
        String appVersionCode = CSUtils.getVersionCode(sContext);
        String appVersionName = CSUtils.getVersionName(sContext);
        try {
            // Starts from the endpoint constant and appends the query string to it. The constant
            // must not already contain a "?".
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_DEVICEINFO);
            buf.append("?");
            // URLEncoder uses form encoding, so a space becomes "+" and "&" becomes "%26", and a
            // value cannot split into extra parameters. For example, "Pixel 5" becomes "Pixel+5".
            buf.append("appkey=" + URLEncoder.encode(appkey, "UTF-8"));
            buf.append("&username=" + URLEncoder.encode(username, "UTF-8"));
            buf.append("&devicemodel=" + URLEncoder.encode(deviceModel, "UTF-8"));
            buf.append("&versionsdk=" + URLEncoder.encode(versionSDK, "UTF-8"));
            buf.append("&versionrelease=" + URLEncoder.encode(versionRelease, "UTF-8"));
            buf.append("&appversionname=" + URLEncoder.encode(appVersionName, "UTF-8"));
            buf.append("&appversioncode=" + URLEncoder.encode(appVersionCode, "UTF-8"));

            // A malformed result makes new URL throw MalformedURLException, which is an
            // IOException and is caught below.
            URL url = new URL(buf.toString());
            // The URLConnection is passed through HttpInstrumentation.openConnection and cast
            // back, because the code below needs the HttpURLConnection methods.
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            // getResponseCode is the call that actually sends the request and blocks. Only 200
            // counts as success; any other code, including other 2xx codes, is logged as a
            // failure.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_DEVICEINFO request succeed
                CSLog.d("update Deviceinfo success");
            } else {
                // request failed
                CSLog.d("update Deviceinfo failed");
            }
            // Releases the connection after the status is read. The response body is never read.
            conn.disconnect();
        } catch (IOException e) {
            // Network errors, bad URLs and UnsupportedEncodingException all end up here. They are
            // printed and swallowed, and the caller gets no result either way.
            e.printStackTrace();
        }
    }

    /**
     * update nickname via http
     * @param nickname
     */
    public void httpUpdateTagNickname(String nickname) {
        // The username from the settings identifies whose nickname changes. This method does not
        // touch the in-memory tag or the settings nickname.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATENICKNAME);
            buf.append("?");
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            // Encoded like the other values, so a nickname such as "Tom & Jerry" arrives as one
            // parameter: Tom+%26+Jerry.
            buf.append("&nickname=" + URLEncoder.encode(nickname, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            // Only HTTP 200 is treated as success; the outcome is only logged.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATENICKNAME request succeed
                CSLog.d("update nickname success");
            } else {
                // request failed
                CSLog.d("update nickname failed");
            }
            // Releases the connection once the status has been read.
            conn.disconnect();
        } catch (IOException e) {
            // Failures are printed and swallowed, so the caller cannot tell whether the server
            // changed the value.
            e.printStackTrace();
        }
    }

    /**
     * update sex tag via http
     * @param sex
     */
    public void httpUpdateTagSex(String sex) {
        // Same request shape as httpUpdateTagNickname, with only the endpoint and the sex
        // parameter changed.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATESEX);
            buf.append("?");
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            // Form-encodes the sex value before appending it.
            buf.append("&sex=" + URLEncoder.encode(sex, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATESEX request succeed
                CSLog.d("update nickname success");
            } else {
                // request failed
                CSLog.d("update nickname failed");
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * update City tag via http
     * @param city
     */
    public void httpUpdateTagCity(String city) {
        // Same request shape as httpUpdateTagNickname, with the city endpoint and parameter.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATECITY);
            buf.append("?");
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            // Form-encodes the city value before appending it.
            buf.append("&city=" + URLEncoder.encode(city, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATECITY request succeed
                CSLog.d("update nickname success");
            } else {
                // request failed
                CSLog.d("update nickname failed");
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * update language tag via http
     * @param language
     */
    public void httpUpdateTagLanguage(String language) {
        // Same request shape as httpUpdateTagNickname, with the language endpoint and parameter.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATELANGUAGE);
            buf.append("?");
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            // Form-encodes the language value before appending it.
            buf.append("&language=" + URLEncoder.encode(language, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATELANGUAGE request succeed
                CSLog.d("update nickname success");
            } else {
                // request failed
                CSLog.d("update nickname failed");
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * update Province tag via http
     * @param province
     */
    public void httpUpdateTagProvince(String province) {
        // Same request shape as httpUpdateTagNickname, with the province endpoint and parameter.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATEPROVINCE);
            buf.append("?");
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            // Form-encodes the province value before appending it.
            buf.append("&province=" + URLEncoder.encode(province, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATEPROVINCE request succeed
                CSLog.d("update nickname success");
            } else {
                // request failed
                CSLog.d("update nickname failed");
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * update country tag via http
     * @param country
     */
    public void httpUpdateTagCountry(String country) {
        // Same request shape as httpUpdateTagNickname, with the country endpoint and parameter.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATECOUNTRY);
            buf.append("?");
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            // Form-encodes the country value before appending it.
            buf.append("&country=" + URLEncoder.encode(country, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATECOUNTRY request succeed
                CSLog.d("update nickname success");
            } else {
                // request failed
                CSLog.d("update nickname failed");
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *  update other tag via http
     * @param other
     */
    public void httpUpdateTagOther(String other) {
        // Same request shape as httpUpdateTagNickname, with the other endpoint and parameter.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATEOTHER);
            buf.append("?");
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            // Form-encodes the other value before appending it.
            buf.append("&other=" + URLEncoder.encode(other, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATEOTHER request succeed
                CSLog.d("update nickname success");
            } else {
                // request failed
                CSLog.d("update nickname failed");
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * update logintime via http
     */
    public void httpUpdateUserLoginTime() {
        // Sends only the username. No time value is built here, so any timestamp comes from the
        // server side of this endpoint.
        String username = sSettingsManager.getUsername();
        try {
            StringBuilder buf = new StringBuilder(
                    CSConst.RESTAPI_UPDATELOGINTIME);
            buf.append("?");
            // The only parameter, so it is appended directly after the "?".
            buf.append("username=" + URLEncoder.encode(username, "UTF-8"));
            URL url = new URL(buf.toString());
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            // Only HTTP 200 counts as success, and the result is only logged.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // RESTAPI_UPDATELOGINTIME request success
                CSLog.d("update logintime success");
            } else {
                // request failed
                CSLog.d("update logintime failed");
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * update email tag job
     */
    private class UpdateUserTagEmail extends IQ {

        /**
         * Holds the raw value. Escaping happens later, when the stanza is serialized.
         */
        private String m_email;

        /**
         * A non-static inner class, so each instance is tied to the XmppTag object. The settings
         * are read here, when the packet is built, rather than when it is sent.
         */
        public UpdateUserTagEmail(String email) {

            m_email = email;
            // The sender is the username joined directly to getAppAtDomain(), with no separator
            // added by this code.
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            // Addressed to the tag service domain from the settings, not to a user.
            setTo(sSettingsManager.getAppTagDomain());
            // SET marks this stanza as a change request. QueryUserTags uses GET instead.
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // The tag value goes through escapeXmlAttr, so a nickname such as Tom & "Jerry" is
            // sent as value = "Tom &amp; &quot;Jerry&quot;". The namespace constant is inserted
            // unescaped. The spaces around "=" are still valid XML.
            String reqStr = "<update-user-tag-email xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_email) + "\"/>";
            // The builder only copies reqStr, so the result equals the concatenated string.
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }


    }

    /**
     * update qq tag job
     */
    private class UpdateUserTagQQ extends IQ {

        /**
         * Holds the raw qq value until serialization.
         */
        private String m_qq;

        /**
         * Addressing and type match the email stanza; only the element name and value differ.
         */
        public UpdateUserTagQQ(String qq) {

            m_qq = qq;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // Produces a single empty element with the escaped value in its value attribute.
            String reqStr = "<update-user-tag-qq xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_qq) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }


    }

    /**
     * update Mobile job
     */
    private class UpdateUserTagMobile extends IQ {

        /**
         * Holds the raw mobile value until serialization.
         */
        private String m_mobile;

        public UpdateUserTagMobile(String mb) {

            // Stores the raw value; the sender and target are read from the settings when the
            // stanza is built.
            m_mobile = mb;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // Produces a single empty element with the escaped mobile value.
            String reqStr = "<update-user-tag-mobile xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_mobile) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * update Other job
     */
    private class UpdateUserTagOther extends IQ {

        /**
         * Holds the raw other value until serialization.
         */
        private String m_other;

        /**
         * Addressing and type match the other update stanzas.
         */
        public UpdateUserTagOther(String other) {

            m_other = other;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // The element name selects the field on the server side; the escaped value goes in the
            // value attribute.
            String reqStr = "<update-user-tag-other xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_other) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * update Country job
     */
    private class UpdateUserTagCountry extends IQ {

        /**
         * Holds the raw country value until serialization.
         */
        private String m_country;

        public UpdateUserTagCountry(String country) {

            // Stores the raw value; the sender and target are read from the settings when the
            // stanza is built.
            m_country = country;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // Produces a single empty element carrying the escaped country value.
            String reqStr = "<update-user-tag-country xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_country) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * update Province job
     */
    private class UpdateUserTagProvince extends IQ {

        /**
         * Holds the raw province value until serialization.
         */
        private String m_province;

        public UpdateUserTagProvince(String province) {

            // Stores the raw value; the sender and target are read from the settings when the
            // stanza is built.
            m_province = province;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // Produces a single empty element carrying the escaped province value.
            String reqStr = "<update-user-tag-province xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_province) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * update city job
     */
    private class UpdateUserTagCity extends IQ {

        /**
         * Holds the raw city value until serialization.
         */
        private String m_city;

        public UpdateUserTagCity(String city) {

            // Stores the raw value; the sender and target are read from the settings when the
            // stanza is built.
            m_city = city;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // Produces a single empty element carrying the escaped city value.
            String reqStr = "<update-user-tag-city xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_city) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * update language job
     */
    private class UpdateUserTagLanguage extends IQ {

        /**
         * Holds the raw language value until serialization.
         */
        private String m_language;

        public UpdateUserTagLanguage(String language) {

            // Stores the raw value; the sender and target are read from the settings when the
            // stanza is built.
            m_language = language;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // Produces a single empty element carrying the escaped language value.
            String reqStr = "<update-user-tag-language xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_language) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * update sex job
     */
    private class UpdateUserTagSex extends IQ {

        /**
         * Holds the raw sex value until serialization.
         */
        private String m_sex;

        public UpdateUserTagSex(String sex) {

            // Stores the raw value; the sender and target are read from the settings when the
            // stanza is built.
            m_sex = sex;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // Produces a single empty element carrying the escaped sex value.
            String reqStr = "<update-user-tag-sex xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_sex) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * update nickname
     */
    private class UpdateUserTagNickname extends IQ {

        /**
         * Holds the raw nickname until serialization.
         */
        private String m_nickname;

        public UpdateUserTagNickname(String nickname) {

            // Stores the raw value; the sender and target are read from the settings when the
            // stanza is built.
            m_nickname = nickname;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            setType(Type.SET);
        }

        @Override
        public String getChildElementXML() {
            // A null nickname is serialized as value = "null", because escapeXmlAttr returns null
            // and concatenation turns it into text.
            String reqStr = "<update-user-tag-nickname xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" value = \"" + escapeXmlAttr(m_nickname) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();
        }

    }

    /**
     * query user Tag
     */
    private class QueryUserTags extends IQ {

        /**
         * The user being looked up. This can be any username, not only the sender.
         */
        private String m_username;

        public QueryUserTags(String username) {

            // The sender is still the logged-in user, even when querying someone else's tags.
            m_username = username;
            setFrom(sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppTagDomain());
            // GET asks the tag service for data instead of changing it.
            setType(Type.GET);
        }

        @Override
        public String getChildElementXML() {
            // Unlike the update stanzas, the escaped value goes in a username attribute, and the
            // element name ends in 2.
            String reqStr = "<query-user-tag2 xmlns=\""
                    + CSXConst.APPKEFU_TAG_NAMESPACE + "\" username = \"" + escapeXmlAttr(m_username) + "\"/>";
            StringBuilder sb = new StringBuilder();
            sb.append(reqStr);
            return sb.toString();

        }
    }

}
