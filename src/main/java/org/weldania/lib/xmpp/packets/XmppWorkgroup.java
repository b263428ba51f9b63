/*
 * Builds custom XMPP IQ packets for a customer-service workgroup and its robot assistant, and
 * sends them over a shared Smack connection. The packets cover agent ratings, leave-message
 * requests, pre-know-back messages, robot chat start, robot questions and robot answer ratings.
 * The connection reaches this code only through the listener that registerListener adds to
 * CSXmppManager, so that call must come before any send succeeds. Each sender first checks that
 * the connection is open and authenticated. If it is, the sender builds one of the inner IQ
 * classes and sends it. If it is not, most senders call CSXAPIs.visitorLogin and drop the request,
 * while presenceAvailable does nothing.
 */
package org.weldania.lib.xmpp.packets;

import android.content.Context;

import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.service.CSXmppManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.weldania.lib.xmpp.utils.CSXConst;

public class XmppWorkgroup {
    /**
     * Lazily created on the first getInstance call and reused afterwards, so every caller shares
     * one settings manager and one connection.
     */
    private static XmppWorkgroup sXmppWorkgroup = null;
    /**
     * Kept from the first caller's Context and used only for the visitorLogin fallback.
     */
    private static Context sContext = null;
    /**
     * Supplies the user name, the domain suffixes and the chat session ids that every packet uses
     * for its From, To and packet id.
     */
    private CSSettingsManager sSettingsManager;
    /**
     * Null until a registered listener reports a connection, so until then isConnected is false
     * and every sender takes its fallback branch.
     */
    private static XMPPConnection sConnection = null;

    private XmppWorkgroup(Context context) {
        sContext = context;
        sSettingsManager = CSSettingsManager.getInstance(sContext);
    }

    /**
     * Only the first Context passed here is stored; later calls with another Context get the
     * existing instance unchanged.
     */
    public static XmppWorkgroup getInstance(Context context) {
        if (sXmppWorkgroup == null) {
            sXmppWorkgroup = new XmppWorkgroup(context);
        }
        return sXmppWorkgroup;
    }

    /**
     * Each call adds a new listener, and every listener overwrites the static connection, so
     * packets go to whichever connection was reported last.
     */
    public void registerListener(CSXmppManager xmppManager) {
        XmppConnectionChangeListener connListener = new XmppConnectionChangeListener() {
            public void newConnection(XMPPConnection connection) {
                sConnection = connection;
            }
        };
        xmppManager.registerConnectionChangeListener(connListener);
    }

    public static boolean isConnected() {
        // An open but unauthenticated connection counts as not connected, because custom IQs sent
        // before login would carry an unverified From.
        return sConnection != null && sConnection.isConnected() && sConnection.isAuthenticated();
    }

    /**
     * When not connected this returns quietly, unlike the other senders, which fall back to
     * visitorLogin.
     */
    public void presenceAvailable() {
        if (isConnected()) {
            Presence presence = new Presence(Presence.Type.available);
            sConnection.sendPacket(presence);
        }
    }

    public void rateAgent(String workgroupName, String agentName, String rate,
            String comment) {
        // Same test as isConnected, written out inline; the other senders repeat it.
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            // Bare names become JIDs by appending the configured suffixes: workgroup "sales"
            // becomes "sales" plus the workgroup domain suffix, and the agent name gets the plain
            // domain suffix.
            String workgroupJID = workgroupName
                    + sSettingsManager.getAppAtWorkgroupDomain();
            String agentJID = agentName + sSettingsManager.getAppAtDomain();

            RateAgentPacket ratePacket = new RateAgentPacket(workgroupJID,
                    agentJID, rate, comment);
            sConnection.sendPacket(ratePacket);
        } else {
            // The rating is not kept or retried: after triggering a visitor login the method
            // returns without sending anything.
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * Unlike rateAgent, the agent is passed as a plain name attribute rather than turned into a
     * JID, and the session id and nickname travel in the packet.
     */
    public void rateAgent5(String workgroupName, String sessionid,
                           String nickname, String agentname, String rate,
                           String comment) {
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            String workgroupJID = workgroupName
                    + sSettingsManager.getAppAtWorkgroupDomain();

            RateAgentPacket5 ratePacket = new RateAgentPacket5(workgroupJID,
                    sessionid, nickname, agentname, rate, comment);
            sConnection.sendPacket(ratePacket);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    public void msgPreKnowBack(String workgroupName, String agentjid,
            String content) {
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            // Only the workgroup name gets a suffix here; agentjid is used exactly as the caller
            // gives it.
            String workgroupJID = workgroupName
                    + sSettingsManager.getAppAtWorkgroupDomain();

            MsgPreKnowBackPacket preKnowBackPacket = new MsgPreKnowBackPacket(
                    workgroupJID, agentjid, content);
            sConnection.sendPacket(preKnowBackPacket);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }
    
    /**
     * 向机器人客服发消息，告诉机器人客服，我要和你聊天了
     * 
     * @param workgroupName
     */
    public void robotJoinChat(String workgroupName) {
        // The workgroup name is passed bare, because robot packets are addressed to the robot
        // domain and carry the workgroup only as an attribute.
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            RobotJoinChat robotJoinPacket = new RobotJoinChat(workgroupName);
            sConnection.sendPacket(robotJoinPacket);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * 向机器人客服发消息，提问
     * 
     * @param workgroupname
     * @param questionid
     */
    public void robotQueryAnswer(String workgroupname, String questionid) {

        // Sends a GET carrying a question id; any answer arrives as an IQ result that other code
        // has to handle.
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            RobotQueryAnswer robotQueryPacket = new RobotQueryAnswer(
                    workgroupname, questionid);
            sConnection.sendPacket(robotQueryPacket);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * 机器人问答根据输入内容回答问题
     * 
     * @param workgroupname
     * @param msg
     */
    public void robotQueryAnswerByMsg(String workgroupname, String msg) {

        // Same as robotQueryAnswer, but the robot receives the user's free text instead of a
        // question id.
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            RobotQueryAnswerByMsg robotQueryBymsgPacket = new RobotQueryAnswerByMsg(workgroupname, msg);
            sConnection.sendPacket(robotQueryBymsgPacket);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * 机器人答案评价
     * 
     * @param workgroupname
     * @param questionid
     * @param rate
     */
    public void robotRateAnswer(String workgroupname, String questionid,
            String rate) {
        // The rating is a SET, since it reports a value to the robot and does not request data.
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            RobotRateAnswer robotRatePacket = new RobotRateAnswer(
                    workgroupname, questionid, rate);
            sConnection.sendPacket(robotRatePacket);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }

    }

    public void leaveMessage(String workgroupName, String mobile,
            String content, String replyType) {
        // The bare workgroup name is passed on, because LeaveMessage appends the workgroup suffix
        // itself, unlike the rating packets, which receive a full JID.
        if (sConnection != null && sConnection.isConnected()
                && sConnection.isAuthenticated()) {
            LeaveMessage leaveMsgPacket = new LeaveMessage(workgroupName,
                    mobile, content, replyType);
            sConnection.sendPacket(leaveMsgPacket);
        } else {
            CSXAPIs.visitorLogin(sContext);
        }
    }

    /**
     * 用户留言
     */
    private class LeaveMessage extends IQ {
        /**
         * All three values are written into attributes of the child element when the packet is
         * serialized.
         */
        private String m_mobileString;
        private String m_contentString;
        private String m_replyTypeString;

        private LeaveMessage(String workgroupName, String mobile,
                String content, String replyType) {
            this.m_mobileString = mobile;
            this.m_contentString = content;
            this.m_replyTypeString = replyType;
            // From and To are read from settings when the packet is built, so a packet already
            // built keeps the old addresses if the settings change.
            setFrom(sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain());
            setTo(workgroupName + sSettingsManager.getAppAtWorkgroupDomain());
            setType(Type.SET);
        }

        /**
         * Mobile and content go through escapeForXML, so quotes or angle brackets in user text
         * cannot end the attribute early and make the stanza malformed.
         */
        public String getChildElementXML() {
            String s =
                    "<leave-message xmlns=\""
                            + CSXConst.APPKEFU_WORKGROUP_NAMESPACE
                            + "\" mobile = \"" + StringUtils.escapeForXML(m_mobileString)
                            + "\" content = \"" + StringUtils.escapeForXML(m_contentString)
                            +"\" reply = \"" + m_replyTypeString
                            + "\" />";
            return "" + s;
        }
    }


    /**
     * 机器人答案评价
     */
    private class RobotRateAnswer extends IQ {
        /**
         * All three values are stored for serialization, and the workgroup name goes into an
         * attribute, not the address.
         */
        private String m_workgroupnameString;
        private String m_questionidString;
        private String m_rateString;

        /**
         * 机器人答案评价
         */
        public RobotRateAnswer(String workgroupname, String questionid,
                String rate) {
            this.m_workgroupnameString = workgroupname;
            this.m_questionidString = questionid;
            this.m_rateString = rate;

            setFrom(sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain());
            // Robot packets are sent to the robot domain setting, not to a workgroup JID.
            setTo(sSettingsManager.getAppRobotDomain());
            setType(Type.SET);
        }

        public String getChildElementXML() {
            String s = "<robot-rate-answer xmlns=\""
                    + CSXConst.APPKEFU_ROBOT_NAMESPACE
                    + "\" workgroupname = \"" + m_workgroupnameString
                    + "\" questionid = \"" + m_questionidString
                    + "\" rate = \"" + m_rateString + "\"/>";
            return "" + s;
        }
    }

    /**
     * 机器人问答根据输入内容回答问题
     */
    private class RobotQueryAnswerByMsg extends IQ {
        /**
         * The message is escaped when serialized, because it is free user input.
         */
        private String m_workgroupnameString;
        private String m_msgString;

        /**
         * 机器人根据输入提问
         */
        public RobotQueryAnswerByMsg(String workgroupname, String msg) {
            this.m_workgroupnameString = workgroupname;
            this.m_msgString = msg;

            setFrom(sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppRobotDomain());
            // A GET, since the robot is asked to return an answer.
            setType(Type.GET);
        }

        public String getChildElementXML() {
            // Only msg is escaped; the workgroup name is written as given.
            String s = "<robot-query-answer-bymsg2 xmlns=\""
                    + CSXConst.APPKEFU_ROBOT_NAMESPACE
                    + "\" workgroupname = \"" + m_workgroupnameString
                    + "\" msg = \"" + StringUtils.escapeForXML(m_msgString) + "\"/>";
            return "" + s;
        }
    }

    /**
     * 机器人提问
     */
    private class RobotQueryAnswer extends IQ {
        /**
         * Identifies a predefined question by id rather than by text.
         */
        private String m_workgroupnameString;
        private String m_questionidString;

        /**
         * 机器人提问
         */
        public RobotQueryAnswer(String workgroupname, String questionid) {
            this.m_workgroupnameString = workgroupname;
            this.m_questionidString = questionid;

            setFrom(sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppRobotDomain());
            setType(Type.GET);
        }

        public String getChildElementXML() {
            // Both attributes are written without escaping, so the values are inserted into the
            // XML exactly as given.
            String s = "<robot-query-answer xmlns=\""
                    + CSXConst.APPKEFU_ROBOT_NAMESPACE
                    + "\" workgroupname = \"" + m_workgroupnameString
                    + "\" questionid = \"" + m_questionidString + "\"/>";
            return "" + s;
        }
    }

    /**
     * 和机器人客服开始会话
     */
    private class RobotJoinChat extends IQ {
        /**
         * The only payload of the chat-start request.
         */
        private String m_workgroupName;

        /**
         * 和机器人开始会话
         */
        public RobotJoinChat(String workgroupName) {

            this.m_workgroupName = workgroupName;

            setFrom(sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain());
            setTo(sSettingsManager.getAppRobotDomain());
            // The chat start is sent as a GET, like the other robot query packets.
            setType(Type.GET);
        }

        public String getChildElementXML() {
            String s = "<robot-join-chat2 xmlns=\""
                    + CSXConst.APPKEFU_ROBOT_NAMESPACE
                    + "\" workgroupname = \"" + m_workgroupName + "\"/>"; // 机器人客服会话请求包
            return "" + s;
        }
    }


    /**
     * 用户对客服进行评价
     */
    private class RateAgentPacket5 extends IQ {
        /**
         * Holds the five rating attributes, which are written out by getChildElementXML.
         */
        private String m_sessionId;
        private String m_nickname;
        private String m_agentname;
        private String m_rate;
        private String m_comment;

        public RateAgentPacket5(String workgroupJID, String sessionid, String nickname, String agentname,
                               String rate, String comment) {
            String from = sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain();

            // The packet id is replaced by the chat session id stored for the workgroup's local
            // part: parseName turns "name@domain" into "name", and that name is the lookup key.
            setPacketID(sSettingsManager.getChatSessionId(StringUtils
                    .parseName(workgroupJID)));
            setFrom(from);
            setTo(workgroupJID);
            // A SET, because the rating is submitted to the workgroup.
            setType(Type.SET);

            this.m_sessionId = sessionid;
            this.m_nickname = nickname;
            this.m_agentname = agentname;
            this.m_rate = rate;
            this.m_comment = comment;
        }

        public String getChildElementXML() {
            // Nickname and comment are escaped as user-entered text; session id, agent name and
            // rate are written as given.
            String s = "<rate5 xmlns=\""
                    + CSXConst.APPKEFU_WORKGROUP_NAMESPACE
                    + "\" sessionid = \"" + m_sessionId
                    + "\" nickname = \"" + StringUtils.escapeForXML(m_nickname)
                    + "\" agentname = \"" + m_agentname
                    + "\" rate = \"" + m_rate
                    + "\" comment = \"" + StringUtils.escapeForXML(m_comment)
                    + "\"/>";
            return "" + s;
        }
    }

    /**
     * 用户对客服进行评价
     */
    private class RateAgentPacket extends IQ {

        /**
         * The agent JID arrives already suffixed by rateAgent.
         */
        private String agentJID;
        private String rate;
        private String commentString;

        /**
         * 用户对客服进行评价
         * 
         * @param agentjid
         * @param rate
         * @param comment
         */
        public RateAgentPacket(String workgroupJID, String agentjid,
                String rate, String comment) {
            String from = sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain();

            // Uses the same packet-id rule as RateAgentPacket5, so both rating variants carry the
            // session id of the workgroup's current chat.
            setPacketID(sSettingsManager.getChatSessionId(StringUtils
                    .parseName(workgroupJID)));
            setFrom(from);
            setTo(workgroupJID);
            setType(Type.SET);
            this.agentJID = agentjid;
            this.rate = rate;
            this.commentString = comment;
        }

        public String getChildElementXML() {
            // Only the comment is escaped; the JID and the rate are written unchanged.
            String s = "<rate2 xmlns=\""
                    + CSXConst.APPKEFU_WORKGROUP_NAMESPACE
                    + "\" jid=\"" + agentJID
                    + "\" rate = \"" + rate
                    + "\" comment = \"" + StringUtils.escapeForXML(commentString)
                    + "\" />";
            return "" + s;
        }
    }

    /**
     * An IQ SET to the workgroup carrying an agent JID and message content, using the same
     * chat-session packet id as the rating packets.
     */
    private class MsgPreKnowBackPacket extends IQ {

        private String m_agentjid;
        private String m_content;

        public MsgPreKnowBackPacket(String workgroupJID, String agentjid,
                String content) {
            String from = sSettingsManager.getUsername()
                    + sSettingsManager.getAppAtDomain();

            // If no session id is stored for this workgroup, the packet id is whatever
            // getChatSessionId returns for that key.
            setPacketID(sSettingsManager.getChatSessionId(StringUtils
                    .parseName(workgroupJID)));
            setFrom(from);
            setTo(workgroupJID);
            setType(Type.SET);

            this.m_agentjid = agentjid;
            this.m_content = content;
        }

        public String getChildElementXML() {
            // The content is escaped and the agent JID is not; the child element has no other
            // attributes.
            String s = "<msgpreknowback xmlns=\""
                    + CSXConst.APPKEFU_WORKGROUP_NAMESPACE + "\" agentjid=\""
                    + m_agentjid + "\" content = \"" + StringUtils.escapeForXML(m_content) + "\" />";
            return "" + s;
        }
    }


}
