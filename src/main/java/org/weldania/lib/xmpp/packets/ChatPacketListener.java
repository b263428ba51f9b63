package org.weldania.lib.xmpp.packets;

import android.content.Context;
import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.utils.utils.KFFileUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.event.MessageReceivedEvent;
import org.weldania.lib.xmpp.service.CSMainService;
import org.weldania.lib.xmpp.utils.CSXConst;

/**
 * Handles chat messages once the connection is established (OfflinePacketListener takes them
 * while connecting). Each message is stored in the conversation and message tables and announced
 * through EventBus and the MESSAGE_RECEIVED broadcast; the service is asked to show a notification
 * and, for voice, to download the file; the receive sound and vibration are played; and workgroup
 * messages are acknowledged to the server.
 */
public class ChatPacketListener implements PacketListener {

    protected Context m_context;

    public ChatPacketListener(Context context) {
        m_context = context;
    }

    @Override
    public void processPacket(Packet packet) {
        // Registered with a chat MessageTypeFilter, so only Message packets arrive here.
        Message message = (Message) packet;
        // As in OfflinePacketListener, the subject carries the sender's username and the thread
        // the conversation type.
        String conversationType = message.getThread() != null ? message.getThread() : "chat";
        handleMessage(message, StringUtils.parseName(message.getFrom()),
                StringUtils.parseResource(message.getFrom()), message.getSubject(), conversationType);
    }

    /**
     * Stores and announces one received message.
     *
     * @param counterpartusername the conversation it belongs to (user, workgroup or room name)
     * @param resource            resource part of the sender's address
     * @param senderusername      username of the person who wrote it
     * @param conversationType    "chat", "groupchat", "workgroup"...
     */
    protected void handleMessage(Message message, String counterpartusername, String resource,
                                 String senderusername, String conversationType) {
        String content = message.getBody();
        // Messages without a body (chat states, carbon wrappers, room subjects) carry nothing to
        // show.
        if (content == null) {
            return;
        }
        // The shown message carries the msgid of its stored row, so the chat can delete it.
        String msgid;

        DefaultPacketExtension ext = (DefaultPacketExtension) message.getExtension(
                CSXConst.CHATSDK_MESSAGE_EXTINFO, CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
        String sendernickname = null;
        String senderavatarurl = null;
        String msgsessionid = null;
        String msgtype = "txt";
        String msgtimestamp = null;
        if (ext != null) {
            sendernickname = ext.getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_USERNICKNAME);
            senderavatarurl = ext.getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_USERAVATAR);
            msgsessionid = ext.getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_SESSIONID);
            msgtimestamp = ext.getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TIMESTAMP);
            if (ext.getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE) != null) {
                msgtype = ext.getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE);
            }
        }
        if (sendernickname == null) {
            sendernickname = senderusername != null ? senderusername : counterpartusername;
        }
        // Messages sort by timestamp, so one is always set.
        if (msgtimestamp == null) {
            msgtimestamp = CSTimeUtils.getDateTimestamp();
        }

        CSLog.d("chat content:" + content + " type:" + msgtype + " convType:" + conversationType);

        String voiceLength = "0";
        String preview = content;
        if (msgtype.equals("img")) {
            preview = m_context.getString(R.string.chatsdk_picture);
            msgid = CSDBApis.addImageMessage(msgsessionid, counterpartusername, senderusername,
                    sendernickname, senderavatarurl, content, conversationType, 0, 0, 1, m_context);
        } else if (msgtype.equals("voice")) {
            preview = m_context.getString(R.string.chatsdk_voice);
            voiceLength = KFFileUtils.getVoiceLength(content);
            msgid = CSDBApis.addVoiceMessage(msgsessionid, counterpartusername, senderusername,
                    sendernickname, senderavatarurl, content, conversationType, voiceLength,
                    0, 0, 1, m_context);
        } else {
            msgid = CSDBApis.addTextMessage(msgsessionid, counterpartusername, senderusername,
                    sendernickname, senderavatarurl, content, conversationType, 0, 0, 1, m_context);
        }
        CSDBApis.addOrUpdate(counterpartusername, sendernickname, senderavatarurl, resource,
                msgsessionid, preview, conversationType, m_context);

        CSMessage msg = new CSMessage();
        msg.setMsgid(msgid);
        msg.setMsgtype(msgtype);
        msg.setSessionid(msgsessionid);
        msg.setCounterpartusername(counterpartusername);
        msg.setSenderusername(senderusername);
        msg.setSendernickname(sendernickname);
        msg.setSenderavatar(senderavatarurl);
        msg.setContent(content);
        msg.setTimestamp(msgtimestamp);
        msg.setVoicelength(voiceLength);
        msg.setIssend(CSConst.CHATSDK_MESSAGE_SENDER_OTHER);
        msg.setSendstatus(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SUCCESS);
        msg.setConversationtype(conversationType);
        EventBus.getDefault().post(new MessageReceivedEvent(msg));

        // For voice, body is where the file is to be kept and voiceurl where to fetch it from.
        String body = content;
        String voiceurl = null;
        if (msgtype.equals("voice")) {
            voiceurl = content;
            body = KFFileUtils.getVoiceWritePath(content.substring(content.lastIndexOf('/') + 1));
        }

        Intent broadcast = new Intent("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED");
        broadcast.setPackage(m_context.getPackageName());
        broadcast.putExtra("body", body);
        broadcast.putExtra("voiceurl", voiceurl);
        broadcast.putExtra("from", counterpartusername);
        m_context.sendBroadcast(broadcast);

        Intent serviceIntent = new Intent(broadcast);
        serviceIntent.setPackage(null);
        serviceIntent.setClass(m_context, CSMainService.class);
        CSMainService.sendToServiceHandler(serviceIntent);

        CSUtils.playReceiveMsgWav(m_context);
        CSUtils.doVibrate(m_context);

        // 向服务器发送消息接收回执
        if (conversationType.startsWith("workgroup")) {
            CSXAPIs.ackMessageReceived(counterpartusername, message.getSubject(),
                    message.getPacketID(), m_context);
        }
    }
}
