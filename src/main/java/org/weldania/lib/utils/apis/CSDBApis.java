/*
 * Exposes conversation and message storage as static calls. Every method gets the conversation or
 * message helper instance for the given Context on each call, forwards its arguments and returns
 * the helper's result unchanged. The class keeps no state of its own, so calls can come in any
 * order. Overloads that omit the sender's username, nickname and avatar fill them from the
 * settings manager at call time, so they record whoever is the current user when the message is
 * saved. Context is only used to locate helpers and settings and is never passed further.
 */
package org.weldania.lib.utils.apis;

import android.content.Context;

import java.util.ArrayList;

import org.weldania.lib.utils.db.CSConversationHelper;
import org.weldania.lib.utils.db.CSMessageHelper;
import org.weldania.lib.utils.pojo.CSConversation;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.utils.CSSettingsManager;

/**
 * 消息和会话表接口
 */
public class CSDBApis {
	///////////////////////////////////////Conversation
	public static void conversationSeeder(Context context){
		// Forwards to the conversation helper's seeder with no arguments; whatever seeding does is
		// decided inside the helper.
		CSConversationHelper.getInstance(context).seeder();
	}
	/**
	 * delete conversation.
	 */
	public static boolean deleteConversation(int id,Context context){
		// Overloaded with the username form below; an int argument selects this one, and the
		// boolean result is the helper's own.
		return CSConversationHelper.getInstance(context).deleteConversation(id);
	}
	
	/**
	 * delete conversation.
	 */
	public static boolean deleteConversation(String username,Context context){
		return CSConversationHelper.getInstance(context).deleteConversation(username);
	}
	
	/**
	 * get all conversations
	 */
	public static ArrayList<CSConversation> getAllConversation(Context context) {
		return CSConversationHelper.getInstance(context).getAllConversation();
	}
	
	/**
	 * Arguments reach the helper in the same order, with only the Context dropped; its last text
	 * argument is called type here and conversationtype in addOrUpdate below.
	 */
	public static void addOrNot(String username, String nickname, String avatarurl, String resource,
			String chatsessionid, String content,
			String type, Context context) {
		CSConversationHelper.getInstance(context).addOrNot(username, nickname, avatarurl, resource, chatsessionid, content, type);
	}
	
	public static void addOrUpdate(String username, String nickname, String avatarurl,
			String resource, String chatsessionid,
			String content, String conversationtype, Context context) {
		CSConversationHelper.getInstance(context).addOrUpdate(username, nickname, avatarurl, resource, chatsessionid, content, conversationtype);
	}
	
	/**
	 * Both this and markAsUnread pass username together with conversationtype, so callers must
	 * supply both.
	 */
	public static void clearCount(String username, String conversationtype, Context context) {
		CSConversationHelper.getInstance(context).clearCount(username, conversationtype);
	}
	
	/**
	 * This no-argument form goes to the conversation helper, while markAllAsRead with a workgroup
	 * further down goes to the message helper; the two reach different helpers and only the latter
	 * returns a result.
	 */
	public static void markAllAsRead(Context context) {
		CSConversationHelper.getInstance(context).markAllAsRead();
	}
	
	public static void markAsUnread(String username, String conversationtype, Context context) {
		CSConversationHelper.getInstance(context).markAsUnread(username, conversationtype);
	}
	
	public static void deleteAllConversation(Context context) {
		CSConversationHelper.getInstance(context).deleteAllConversation();
	}
	
	/**
	 * Unread total from the conversation helper, not the per-workgroup message count that
	 * getUnreadMsgCount gives.
	 */
	public static int getAllUnreadCount(Context context) {
		return CSConversationHelper.getInstance(context).getAllUnreadCount();
	}
	
	/////////////////////////////////////
	/////////////////////////////////////Message
	
	/**
	 * 保存消息，发送者为当前用户
	 */
	public static String saveMessage(String sessionid, String counterpartname, String content,
			String conversationtype, String msgtype, String voicelength, int issend, 
			int isread, int sendstatus, Context context) {
		// Three separate settings lookups taken at call time; if the current user changes between
		// saves, later messages carry the new sender fields.
		String username = CSSettingsManager.getInstance(context).getUsername();
		String nickname = CSSettingsManager.getInstance(context).getNickname();
		String avatarurl = CSSettingsManager.getInstance(context).getAvatar();
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		// issend, isread and sendstatus pass through unchecked, and the returned String is
		// whatever the helper's saveMessage yields.
		return helper.saveMessage(sessionid, counterpartname, username, nickname, avatarurl, content, conversationtype, msgtype, voicelength, issend, isread, sendstatus);
	}
	
	/**
	 * 保存机器人消息，发送者信息由调用方提供
	 */
	public static String saveRobotMessage(String sessionid, String counterpartname, String senderusername, String sendernickname, 
			String senderavatarurl, String content, String conversationtype, String msgtype, String voicelength, 
			int issend, int isread, int sendstatus, Context context) {
		// Body matches the thirteen-argument saveMessage below; both hand the caller's sender
		// fields to the same helper method in the same order.
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		return helper.saveMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, msgtype, voicelength, issend, isread, sendstatus);
	}
	
	/**
	 * 保存消息，发送者信息由调用方提供
	 */
	public static String saveMessage(String sessionid, String counterpartname, String senderusername, String sendernickname, 
			String senderavatarurl, String content, String conversationtype, String msgtype, String voicelength, 
			int issend, int isread, int sendstatus, Context context) {
		// Chosen over the ten-argument overload by argument count; sender fields here come from
		// the caller, not from settings.
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		return helper.saveMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, msgtype, voicelength, issend, isread, sendstatus);
	}
	
	/**
	 * 文本消息
	 */
	public static String addTextMessage(String sessionid, String counterpartname, String senderusername, String sendernickname, 
			String senderavatarurl, String content, String conversationtype, int issend, int isread, int sendstatus, Context context) {
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		// Text messages have only this caller-supplied sender form; no overload fills the sender
		// from settings.
		return helper.addTextMsg(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, issend, isread, sendstatus);
	}
	
	/**
	 * 图片消息，发送者为当前用户
	 */
	public static String addImageMessage(String sessionid, String counterpartname, String content,
			String conversationtype, int issend, int isread, int sendstatus, Context context) {
		String username = CSSettingsManager.getInstance(context).getUsername();
		String nickname = CSSettingsManager.getInstance(context).getNickname();
		String avatarurl = CSSettingsManager.getInstance(context).getAvatar();
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		// Same settings-based sender lookup as saveMessage above, then addImageMsg, which takes no
		// voicelength argument.
		return helper.addImageMsg(sessionid, counterpartname, username, nickname, avatarurl, content, conversationtype, issend, isread, sendstatus);
	}
	
	/**
	 * 图片消息，发送者信息由调用方提供
	 */
	public static String addImageMessage(String sessionid, String counterpartname, String senderusername, String sendernickname, 
			String senderavatarurl, String content, String conversationtype, int issend, int isread, int sendstatus, Context context) {
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		return helper.addImageMsg(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, issend, isread, sendstatus);
	}
	
	/**
	 * 语音消息，发送者为当前用户
	 */
	public static String addVoiceMessage(String sessionid, String counterpartname, String content,
			String conversationtype, String voicelength, int issend, int isread, int sendstatus, Context context) {
		String username = CSSettingsManager.getInstance(context).getUsername();
		String nickname = CSSettingsManager.getInstance(context).getNickname();
		String avatarurl = CSSettingsManager.getInstance(context).getAvatar();
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		// Only the voice variants carry voicelength, placed after conversationtype exactly as
		// addVoiceMsg expects.
		return helper.addVoiceMsg(sessionid, counterpartname, username, nickname, avatarurl, content, conversationtype, voicelength, issend, isread, sendstatus);
	}
	
	/**
	 * 语音消息，发送者信息由调用方提供
	 */
	public static String addVoiceMessage(String sessionid, String counterpartname, String senderusername, String sendernickname, 
			String senderavatarurl, String content, String conversationtype, String voicelength, int issend, int isread, int sendstatus, Context context) {
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		return helper.addVoiceMsg(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, voicelength, issend, isread, sendstatus);
	}
	
	/**
	 * fromIndex and step go to the helper unchanged with no range check here, so zero or negative
	 * values reach it as given.
	 */
	public static ArrayList<CSMessage> getMessages(String workgroup, String conversationtype, int fromIndex, int step, Context context) {
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		return helper.getMessages(workgroup, conversationtype, fromIndex, step);
	}
	
	public static boolean updateMessageSendstatus(String msgid, int sendstatus, Context context) {
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		// Messages are addressed by the String msgid here; the helper's boolean is returned as is.
		return helper.updateMessageSendstatus(msgid, sendstatus);
	}
	
	/**
	 * delete message.
	 */
	public static boolean deleteMessageById(int id,Context context){
		// The int id form and the String msgid form below are separate keys; pick the one matching
		// what the caller holds.
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		return helper.deleteMessageById(id);
	}
	
	public static boolean deleteMessageByMsgId(String msgid,Context context){
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		return helper.deleteMessageByMsgId(msgid);
	}
	
	/**
	 * clear all messages in a chat session.
	 */
	public static boolean clearAllMessagesWithWorkgroup(String workgroup,Context context){
		// Only the message helper is reached here; the conversation helper is not called.
		return CSMessageHelper.getInstance(context).clearAllMessagesWithWorkgroup(workgroup);
	}
	
	/**
	 * unread message count.
	 */
	public static int getUnreadMsgCount(String workgroup,Context context){
		return CSMessageHelper.getInstance(context).getUnreadMsgCount(workgroup);
	}
	
	/**
	 * mark all messages as read.
	 */
	public static boolean markAllAsRead(String workgroup, Context context){
		// Workgroup form, answered by the message helper and returning its boolean.
		return CSMessageHelper.getInstance(context).markAllAsRead(workgroup);
	}
	
	/**
	 * mark message as read.
	 */
	public static boolean markMessageAsRead(String msgid, Context context){
		// Marks a single message by msgid, unlike the workgroup-wide form above.
		return CSMessageHelper.getInstance(context).markMessageAsRead(msgid);
	}
	
	public static int getMessageSendstatusWith(String msgpacketid, Context context) {
		CSMessageHelper helper = CSMessageHelper.getInstance(context);
		// Looks up by msgpacketid and returns the helper's int status unchanged.
		return helper.getMessageSendstatusWith(msgpacketid);
	}
}
