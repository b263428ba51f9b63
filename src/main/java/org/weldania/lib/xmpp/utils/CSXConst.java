package org.weldania.lib.xmpp.utils;

/**
 * Constants of the XMPP layer: server port and resource, the namespaces of the SDK's own IQ and
 * message extensions, the names inside the message extension, the Intent extra keys shared by the
 * service and the screens, and the friend status codes returned by the HTTP API.
 */
public class CSXConst {

    /** Client-to-server port of the XMPP server; the setting youle.chatPort (a Java system property) overrides it. */
    public static final int APP_PORT = Integer.getInteger("youle.chatPort", 5222);

    /** Resource part of the full JID this client logs in with. */
    public static final String RESOURCE = "chatsdk";

    /*
     * Namespaces. The workgroup and validate ones are the values the online-status and validate
     * requests in XmppAccountManager write literally, so replies are matched against the same
     * strings.
     */
    public static final String APPKEFU_WORKGROUP_NAMESPACE = "http://jabber.org/protocol/workgroup";
    public static final String APPKEFU_VALIATE_NAMESPACE = "http://jabber.org/protocol/validate";
    public static final String APPKEFU_FAQ_NAMESPACE = "http://jabber.org/protocol/faq";
    public static final String APPKEFU_MENU_NAMESPACE = "http://jabber.org/protocol/menu";
    public static final String APPKEFU_TAG_NAMESPACE = "http://jabber.org/protocol/tag";
    public static final String APPKEFU_ROBOT_NAMESPACE = "http://jabber.org/protocol/robot";

    /** Namespace of the extension every chat message carries. */
    public static final String CHATSDK_MSG_EXTINFO_NAMESPACE = "http://jabber.org/protocol/chatsdk";
    /** Namespace of the "friend" extension announcing a friend request or answer. */
    public static final String CHATSDK_MSG_EXTFRIEND_NAMESPACE = "http://jabber.org/protocol/chatsdk/friend";

    /** Element name of the message extension, and the names of its values. */
    public static final String CHATSDK_MESSAGE_EXTINFO = "extinfo";
    public static final String CHATSDK_MESSAGE_EXTINFO_USERNICKNAME = "nickname";
    public static final String CHATSDK_MESSAGE_EXTINFO_USERAVATAR = "avatar";
    public static final String CHATSDK_MESSAGE_EXTINFO_TYPE = "type";
    public static final String CHATSDK_MESSAGE_EXTINFO_TIMESTAMP = "timestamp";
    public static final String CHATSDK_MESSAGE_EXTINFO_VOICELENTH = "voicelength";
    public static final String CHATSDK_MESSAGE_EXTINFO_SESSIONID = "sessionid";
    public static final String CHATSDK_MESSAGE_EXTINFO_AGENTUSERNAME = "agentusername";
    public static final String CHATSDK_MESSAGE_EXTINFO_USERJID = "userjid";
    public static final String CHATSDK_MESSAGE_EXTINFO_VERSION = "version";

    /** Intent extra and fragment argument keys. */
    public static final String CHATSDK_EXTRA_STRING_USERNAME = "username";
    public static final String CHATSDK_EXTRA_STRING_PASSWORD = "password";
    public static final String CHATSDK_EXTRA_STRING_NICKNAME = "nickname";
    public static final String CHATSDK_EXTRA_STRING_AVATARURL = "avatarurl";
    public static final String CHATSDK_EXTRA_STRING_RESOURCE = "resource";
    public static final String CHATSDK_EXTRA_STRING_TYPE = "type";
    public static final String CHATSDK_EXTRA_STRING_SESSIONID = "sessionid";
    public static final String CHATSDK_EXTRA_STRING_JOINCHATSESSIONTYPE = "joinchatsessiontype";
    public static final String CHATSDK_EXTRA_STRING_REFERALCODE = "referalcode";
    public static final String CHATSDK_EXTRA_STRING_BELONGTO = "belongto";
    public static final String CHATSDK_EXTRA_STRING_BODY = "body";
    public static final String CHATSDK_EXTRA_STRING_MSGPACKTID = "msgpacketid";
    public static final String CHATSDK_EXTRA_STRING_VOICELENGTH = "voicelength";
    public static final String CHATSDK_EXTRA_STRING_AGENTNAME = "agentname";
    public static final String CHATSDK_EXTRA_STRING_USERJID = "userjid";
    public static final String CHATSDK_EXTRA_STRING_THREAD = "thread";
    /** Same literal key CSUIApis.leaveMessage writes. */
    public static final String CHATSDK_EXTRA_STRING_WORKGROUPNAME = "workgroupname";

    /** Friend status codes, compared with equals against CSFriend.getStatus(). */
    public static final String CHATSDK_FRIEND_STATUS_SELF_SEND_WAITING_FOR_ACCEPT = "0";
    public static final String CHATSDK_FRIEND_STATUS_OTHER_SEND_WAITING_FOR_ACCEPT = "1";
    public static final String CHATSDK_FRIEND_STATUS_FRIEND = "2";
    public static final String CHATSDK_FRIEND_STATUS_SELF_REJECT = "3";
    public static final String CHATSDK_FRIEND_STATUS_BEEN_REJECT = "4";
}
