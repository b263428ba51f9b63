/*
 * Handles each incoming chat Message. It reads the sender and conversation fields from the
 * packet's from-address, subject, thread and body, and reads the nickname, avatar, session id,
 * type and timestamp from one extension element. For the types txt, img and voice it updates the
 * conversation row and stores the message through CSDBApis. It then builds a CSMessage and posts
 * it on the default EventBus as a MessageReceivedEvent, whatever the type. Voice content is
 * afterwards handed to an asynchronous download, and conversations whose type begins with
 * "workgroup" get a receipt sent back through CSXAPIs.
 */
package org.weldania.lib.xmpp.packets;

import android.content.Context;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.KFFileUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.event.MessageReceivedEvent;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.greenrobot.eventbus.EventBus;

public class OfflinePacketListener implements PacketListener
{
	
	/**
	 * Supplies the localized summary strings and is passed to each database call and to the
	 * receipt call.
	 */
	private Context m_context;
	
	/**
     * 构造函数
     */
    public OfflinePacketListener(Context context)
    {
        m_context = context;
    }
    
    /**
     * 实现PacketListener接口，去处理新消息
     */
	@Override
	public void processPacket(Packet packet) {
		// The cast requires that only Message packets reach this listener; any other Packet type
		// throws ClassCastException.
		Message message = (Message) packet;
		
		// Stays "0" for every type except voice, and is copied into the posted CSMessage in all
		// cases.
		String voiceLength = "0";

		String msgid = message.getPacketID(); /* 消息的id */
		// For a from-address such as alice@host/phone, parseName gives alice and parseResource
		// gives phone.
		String counterpartusername = StringUtils.parseName(message.getFrom()); /*  聊天的对方的username */
		String resource = StringUtils.parseResource(message.getFrom());        // 设备资源标示
		// The subject and thread fields are read as the sender username and the conversation type,
		// not as a topic or a thread id.
		String senderusername = message.getSubject();      /* 消息发送者的username */
		String conversationType = message.getThread();
		String content = message.getBody();                /* 消息内容 */
		
		// 消息的拓展消息
		DefaultPacketExtension defaultPacketExtension = (DefaultPacketExtension) message
                .getExtension(CSXConst.CHATSDK_MESSAGE_EXTINFO, CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
		
		// All five values below come from the same extension element, looked up by element name
		// and namespace.
		String sendernickname = defaultPacketExtension
                .getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_USERNICKNAME);
        String senderavatarurl = defaultPacketExtension
                .getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_USERAVATAR);
        String msgsessionid = defaultPacketExtension
                .getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_SESSIONID);
        String msgtype = defaultPacketExtension
                .getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE);
        String msgtimestamp = defaultPacketExtension
                .getValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TIMESTAMP);
        
        CSLog.d("content:"+content + "type:"+msgtype+" convType:"+conversationType);
        
        // A type other than txt, img or voice writes nothing to the database, but it still
        // produces the event and, for workgroup conversations, the receipt.
        if (msgtype.equals("txt")) {
            // 更新会话表和消息表，将接收到的消息插入消息表
            CSDBApis.addOrUpdate(counterpartusername, sendernickname,
                    senderavatarurl, resource, msgsessionid, content,
                    conversationType, m_context);
            
            CSDBApis.addTextMessage(msgsessionid, counterpartusername,
                    senderusername, sendernickname, senderavatarurl, content,
                    conversationType, 0, 0, 1, m_context);
            
        } else if (msgtype.equals("img")) {
            // 更新会话表和消息表，将接收到的消息插入消息表
            CSDBApis.addOrUpdate(counterpartusername, sendernickname,
                    senderavatarurl, resource, msgsessionid, m_context.getString(R.string.chatsdk_picture),
                    conversationType, m_context);
            
            // The stored message keeps the raw content, while the conversation summary written
            // just above shows the localized picture label instead.
            CSDBApis.addImageMessage(msgsessionid, counterpartusername,
                    senderusername, sendernickname, senderavatarurl, content,
                    conversationType, 0, 0, 1, m_context);
        } else if (msgtype.equals("voice")) {
            // 更新会话表和消息表，将接收到的消息插入消息表
            CSDBApis.addOrUpdate(counterpartusername, sendernickname,
                    senderavatarurl, resource, msgsessionid, m_context.getString(R.string.chatsdk_voice),
                    conversationType, m_context);
            // The length is derived from the content value by KFFileUtils, then stored with the
            // message and also put on the event.
            voiceLength = KFFileUtils.getVoiceLength(content);
            
            CSDBApis.addVoiceMessage(msgsessionid, counterpartusername,
                    senderusername, sendernickname, senderavatarurl, content,
                    conversationType, voiceLength, 0, 0, 1, m_context);
        }
        
        // 构造CSMessage对象，通过EventBus发送接收到的新消息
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
        // Marks the message as coming from the other side and as already delivered, since it has
        // just been received.
        msg.setIssend(CSConst.CHATSDK_MESSAGE_SENDER_OTHER);
        msg.setSendstatus(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SUCCESS);
        msg.setConversationtype(conversationType);

        // Posted only after the database writes above, and before the voice download is started.
        EventBus.getDefault().post(new MessageReceivedEvent(msg));
        
        
        if (msgtype.equals("voice")) {
            
        	CSHttpApis.downloadFileASync(content);
        }

        // 向服务器发送消息接收回执
        if (conversationType.startsWith("workgroup")) {
            // Only conversation types beginning with "workgroup" are acknowledged; the receipt
            // carries the counterpart, the subject read as sender username, and the packet id.
            CSXAPIs.ackMessageReceived(counterpartusername,
                    message.getSubject(), message.getPacketID(), m_context);
        }
	}

}
