/*
 * Inspects each incoming Message for one of a fixed set of extension elements and reacts to the
 * first one found. The lookups sit in a nested if-else chain, so at most one handler runs per
 * packet and the order of the chain decides which one. Most handlers copy string values from the
 * extension into an Intent with a fixed action and broadcast it only inside the app through
 * sendAppBroadcast. A failed appkey validation logs the client out instead, a message
 * acknowledgement updates the stored send status and posts an EventBus event, and a friend notice
 * is broadcast, posted as an event and may be auto-accepted over HTTP. A packet carrying none of
 * these extensions is ignored.
 */
package org.weldania.lib.xmpp.packets;

import android.content.Context;
import android.content.Intent;

import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.db.CSMessageHelper;
import org.weldania.lib.utils.event.CSMsgAckEvent;
import org.weldania.lib.utils.pojo.CSFriendAction;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.event.FriendActionEvent;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.greenrobot.eventbus.EventBus;

public class WorkgroupStatusPacketListener implements PacketListener
{

	/**
	 * Used to scope each broadcast to this package, to log out, and to read the friend-validation
	 * setting and the own username.
	 */
	private Context m_context;

	
	public WorkgroupStatusPacketListener(Context context)
	{
			m_context = context;
	}

	/**
	 * Sets the Intent's package to this app's package before sending, so the broadcast is
	 * delivered only to receivers inside the app rather than to any app that listens for the same
	 * action. The Intent passed in is modified in place.
	 */
	private void sendAppBroadcast(Intent intent) {
		intent.setPackage(m_context.getPackageName());
		m_context.sendBroadcast(intent);
	}
	
	/**
	 * Extensions are checked in this order: queue-status, request-rate, no-agent-available,
	 * validate, online-status, faq, faq-items, join-chat-session-response, close-session,
	 * agent-quit, agent-offline, menu, accept-chat-session, transfer-accept-chat2, message-ack,
	 * friend. For example, a packet carrying both close-session and menu is handled only as
	 * close-session, because the menu lookup sits in close-session's else branch.
	 */
	@Override
	public void processPacket(Packet packet) {
		
		// The cast requires that only Message packets reach this listener; any other Packet type
		// throws ClassCastException.
		Message message = (Message) packet;
		
		
		// A null lookup means the packet has no such element, and control falls through to the
		// next candidate in the chain.
		DefaultPacketExtension queuestatuspacket = (DefaultPacketExtension) message.getExtension("queue-status", CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
		if(queuestatuspacket!=null) {
			CSLog.d("queue-status");
			CSLog.d("position:"+queuestatuspacket.getValue("position"));
			CSLog.d("time:"+queuestatuspacket.getValue("time"));
			
			// 技能组排队状态回执
			Intent workgroupQueueStatusIntent = new Intent("com.appkefu.lib.action.XMPP.WORKGROUP_QUEUESTATUS_RECEIVED");
			// Queue status values are forwarded as raw strings with no parsing or range check:
			// position 3 and time 120 in the element become the extras "3" and "120".
			workgroupQueueStatusIntent.putExtra("position", queuestatuspacket.getValue("position"));
			workgroupQueueStatusIntent.putExtra("time", queuestatuspacket.getValue("time"));
			sendAppBroadcast(workgroupQueueStatusIntent);
		} else {
			
			// Rating request: only the agent value is forwarded, under the extra key agent.
			DefaultPacketExtension requestratepacket = (DefaultPacketExtension) message.getExtension("request-rate", CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
			if(requestratepacket!=null)
			{
				CSLog.d("request-rate" + requestratepacket.getValue("agent"));
				
				Intent requestRateIntent = new Intent("com.appkefu.lib.action.XMPP.WORKGROUP_REQUEST_RATE");
				requestRateIntent.putExtra("agent", requestratepacket.getValue("agent"));
				sendAppBroadcast(requestRateIntent);
			} else {
				
				DefaultPacketExtension noAgentAvailablePacketExt = (DefaultPacketExtension) message
                        .getExtension("no-agent-available",
                                CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
				// No agent available: the broadcast carries no extras, so the action alone is the
				// whole notice.
				if (noAgentAvailablePacketExt != null) {
					CSLog.d("noAgentAvailablePacketExt");
					
					Intent noAgentAvailableIntent = new Intent("com.appkefu.lib.action.XMPP.WORKGROUP_NO_AGENT_AVAILABLE");
					sendAppBroadcast(noAgentAvailableIntent);
				} else {
					
					// Appkey validation uses its own namespace, unlike the workgroup extensions
					// around it, and never produces a broadcast or event.
					DefaultPacketExtension validatePacket = (DefaultPacketExtension) message
	                        .getExtension("validate",
	                                CSXConst.APPKEFU_VALIATE_NAMESPACE);
					// Reached only when queue-status, request-rate and no-agent-available were all
					// absent, so a packet that also carries one of those never gets its validation
					// result read.
					if (validatePacket != null) {  //appkey校验结果
						String validateOk = validatePacket.getValue("result");
						// Only a result equal to "false" ignoring case, such as "False", triggers
						// logout; any other text, for example "0" or "true", is treated as valid
						// and only logged.
						if(validateOk.equalsIgnoreCase("false")){ //appkey无效
							CSLog.d("appkey invalid");
							
							// Logging out is the only reaction to an invalid appkey here; no
							// Intent or event tells the app why.
							CSXAPIs.Logout(m_context); //登出
					
						} else {  //appkey有效，不作处理
							
							CSLog.d("appkey is valid");
							
						}						
					}
					else {
						
						DefaultPacketExtension onlineStatusPacket =	(DefaultPacketExtension) message
	                        .getExtension("online-status",
	                                CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
						if(onlineStatusPacket!=null)
						{
							CSLog.d("from: " + message.getFrom() + "online-status：" + onlineStatusPacket.getValue("result"));
							
							Intent onlineStatusIntent = new Intent("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS");
							// The from extra holds only the node part of the sender address, so
							// agent1@host/res is sent as agent1, while the log line above prints
							// the full address.
							onlineStatusIntent.putExtra("from", StringUtils.parseName(message.getFrom()));
							onlineStatusIntent.putExtra("onlinestatus", onlineStatusPacket.getValue("result"));
							sendAppBroadcast(onlineStatusIntent);
						} else {
							
							// FAQ section: looked up in the FAQ namespace, it forwards one id and
							// its content per packet.
							DefaultPacketExtension faqSectionPacketExt = (DefaultPacketExtension) message
                                        .getExtension("faq",
                                                CSXConst.APPKEFU_FAQ_NAMESPACE);
                                if (faqSectionPacketExt != null) {
                                    CSLog.d("section id:"
                                            + faqSectionPacketExt.getValue("id")
                                            + " content:"
                                            + faqSectionPacketExt.getValue("content"));

                                    Intent sectionIntent = new Intent(
                                    		"com.appkefu.lib.action.FAQ_SECTION_RECEIVED");
                                    sectionIntent.putExtra("id",
                                            faqSectionPacketExt.getValue("id"));
                                    sectionIntent.putExtra("content",
                                            faqSectionPacketExt.getValue("content"));

                                    sendAppBroadcast(sectionIntent);

                                } else {

                                    // FAQ items: forwards a single id, question and answer triple
                                    // from the extension, each as a plain string under the same
                                    // key name.
                                    DefaultPacketExtension faqItemsPacketExt = (DefaultPacketExtension) message
                                            .getExtension("faq-items",
                                                    CSXConst.APPKEFU_FAQ_NAMESPACE);
                                    if (faqItemsPacketExt != null) {
                                        CSLog.d("sectionItem id:"
                                                + faqItemsPacketExt.getValue("id")
                                                + " question:"
                                                + faqItemsPacketExt
                                                        .getValue("question")
                                                + "answer:"
                                                + faqItemsPacketExt
                                                        .getValue("answer"));
                                        
                                        Intent sectionItemIntent = new Intent(
                                        		"com.appkefu.lib.action.FAQ_SECTION_ITEMS_RECEIVED");
                                        
                                        sectionItemIntent.putExtra("id",
                                                faqItemsPacketExt.getValue("id"));
                                        sectionItemIntent.putExtra("question",
                                                faqItemsPacketExt.getValue("question"));
                                        sectionItemIntent.putExtra("answer",
                                                faqItemsPacketExt.getValue("answer"));

                                        sendAppBroadcast(sectionItemIntent);

                                    } else {
                                        
                                    	// Join response: the four values agent, iswg24, offlinetip
                                    	// and sessionid are forwarded as strings under their own
                                    	// names, so a flag such as iswg24 reaches the receiver as
                                    	// text like "true", not as a boolean.
                                    	DefaultPacketExtension joinChatSessionResponsePacketExt = (DefaultPacketExtension) message
                                                .getExtension(
                                                        "join-chat-session-response",
                                                        CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
                                        if (joinChatSessionResponsePacketExt != null) {
                                            CSLog.d("join-chat:"
                                                    + joinChatSessionResponsePacketExt
                                                            .getValue("agent"));
                                            
                                            Intent joinChatSessionResponseIntent = new Intent(
                                            		"com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION_RESPONSE");
                                            
                                            joinChatSessionResponseIntent
                                                    .putExtra("agent",
                                                            joinChatSessionResponsePacketExt
                                                                    .getValue("agent"));
                                            joinChatSessionResponseIntent
                                                    .putExtra("iswg24",
                                                            joinChatSessionResponsePacketExt
                                                                    .getValue("iswg24"));
                                            joinChatSessionResponseIntent
                                                    .putExtra("offlinetip",
                                                            joinChatSessionResponsePacketExt
                                                                    .getValue("offlinetip"));
                                            joinChatSessionResponseIntent
                                                    .putExtra("sessionid",
                                                            joinChatSessionResponsePacketExt
                                                                    .getValue("sessionid"));

                                            sendAppBroadcast(joinChatSessionResponseIntent);

                                        } else {
                                            // Close session, agent quit and agent offline share
                                            // one shape, a single agent extra, and differ only in
                                            // the broadcast action, which is how receivers tell
                                            // them apart.
                                            DefaultPacketExtension closeSessionPacketExt = (DefaultPacketExtension) message
                                                    .getExtension(
                                                            "close-session",
                                                            CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
                                            // Reached only when every extension from queue-status
                                            // down to join-chat-session-response is absent.
                                            if (closeSessionPacketExt != null) {
                                                CSLog.d("close-session:"
                                                        + closeSessionPacketExt
                                                                .getValue("agent"));
                                                
                                                Intent closeSessionIntent = new Intent(
                                                		"com.appkefu.lib.action.WORKGROUP_CLOSE_SESSION");
                                                
                                                closeSessionIntent
                                                        .putExtra("agent",
                                                                closeSessionPacketExt
                                                                        .getValue("agent"));
                                                sendAppBroadcast(closeSessionIntent);
                                                
                                                
                                            } else {
                                                
                                            	
                                            	DefaultPacketExtension agentQuitPacketExt = (DefaultPacketExtension) message
                                                        .getExtension(
                                                                "agent-quit",
                                                                CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
                                                // Agent quit: the same single agent extra as
                                                // close-session, under the WORKGROUP_AGENT_QUIT
                                                // action.
                                                if (agentQuitPacketExt != null) {
                                                    CSLog.d("agent-quit:"
                                                            + agentQuitPacketExt
                                                                    .getValue("agent"));
                                                    
                                                    Intent agentQuitIntent = new Intent(
                                                    		"com.appkefu.lib.action.WORKGROUP_AGENT_QUIT");
                                                    
                                                    agentQuitIntent
                                                            .putExtra("agent",
                                                            		agentQuitPacketExt
                                                                            .getValue("agent"));
                                                    sendAppBroadcast(agentQuitIntent);
                                                    
                                                    
                                                } else {
                                                    
                                                	
                                                	DefaultPacketExtension agentOfflinePacketExt = (DefaultPacketExtension) message
                                                            .getExtension(
                                                                    "agent-offline",
                                                                    CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
                                                    // Agent offline: again only the agent value, under
                                                    // the WORKGROUP_AGENT_OFFLINE action.
                                                    if (agentOfflinePacketExt != null) {
                                                        CSLog.d("agent-offline:"
                                                                + agentOfflinePacketExt
                                                                        .getValue("agent"));
                                                        
                                                        Intent agentOfflineIntent = new Intent(
                                                        		"com.appkefu.lib.action.WORKGROUP_AGENT_OFFLINE");
                                                        agentOfflineIntent
                                                                .putExtra("agent",
                                                                		agentOfflinePacketExt
                                                                                .getValue("agent"));
                                                        sendAppBroadcast(agentOfflineIntent);
                                                        
                                                    } else {
                                                        // Menu: looked up in its own menu namespace, it
                                                        // forwards label, url and none, each copied as a
                                                        // string like the other values.
                                                        DefaultPacketExtension menuPacketExt = (DefaultPacketExtension) message
                                                                .getExtension(
                                                                        "menu",
                                                                        CSXConst.APPKEFU_MENU_NAMESPACE);
                                                        // Unlike most branches, no log line is written for a
                                                        // menu packet.
                                                        if (menuPacketExt != null) {
                                                            
                                                            Intent menuIntent = new Intent(
                                                            		"com.appkefu.lib.action.WORKGROUP_REQUEST_MENU");
                                                            menuIntent
                                                                    .putExtra("label",
                                                                            menuPacketExt
                                                                                    .getValue("label"));
                                                            menuIntent
                                                                    .putExtra("url",
                                                                            menuPacketExt
                                                                                    .getValue("url"));
                                                            menuIntent
                                                                    .putExtra("none",
                                                                            menuPacketExt
                                                                                    .getValue("none"));

                                                            sendAppBroadcast(menuIntent);
                                                            
                                                        } else {
                                                            // Accept chat: besides the agent it forwards
                                                            // agentnickname and agentavatar, the same avatar key
                                                            // that the transfer broadcast below uses.
                                                            DefaultPacketExtension acceptChatSessionPacketExt = (DefaultPacketExtension) message
                                                                    .getExtension(
                                                                            "accept-chat-session",
                                                                            CSXConst.APPKEFU_WORKGROUP_NAMESPACE);

                                                            if(acceptChatSessionPacketExt!=null)
                                                            {
                                                        	  CSLog.d("accept-chat:"
  		                                                                + acceptChatSessionPacketExt
  		                                                                        .getValue("agent"));
  		                                                        
  		                                                       Intent acceptChatSessionIntent = new Intent(
  		                                                    		"com.appkefu.lib.action.KEFU_ACCEPT_CHAT_SESSION"); //增加一个接入通知
  		                                                        acceptChatSessionIntent
  		                                                                .putExtra("agent",
  		                                                                        acceptChatSessionPacketExt
  		                                                                                .getValue("agent"));

                                                                acceptChatSessionIntent.putExtra("agentnickname",
                                                                        acceptChatSessionPacketExt
                                                                                .getValue("agentnickname"));

                                                                acceptChatSessionIntent.putExtra("agentavatar",
                                                                        acceptChatSessionPacketExt
                                                                                .getValue("agentavatar"));
  		
  		                                                        sendAppBroadcast(acceptChatSessionIntent);
  		                                                        
                                                            }
                                                        	
                                                        	else {
                                                        		
                                                        		//转接请求
                                                        		DefaultPacketExtension transferChatPacketExt = (DefaultPacketExtension) message
                                                                        .getExtension(
                                                                                "transfer-accept-chat2",
                                                                                CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
                                                        		// Transfer: forwards the new agent's name, nickname,
                                                        		// avatar and workgroup name in one broadcast.
                                                        		if(transferChatPacketExt!=null)
                                                        		{
                                                        			//发送转接KEFU的信息
                                                        			Intent transferIntent = new Intent(
                                                            		"com.appkefu.lib.action.WORKGROUP_TRANSFERCHAT_AGENTINFO");
                                                        			transferIntent.putExtra("agentname", transferChatPacketExt
                                                                            .getValue("agentname"));
                                                        			transferIntent.putExtra("agentnickname", transferChatPacketExt.getValue("agentnickname"));
                                                        			// The extension's agentavatarurl value is stored
                                                        			// under the extra key agentavatar, matching the key
                                                        			// used by the accept-chat broadcast.
                                                        			transferIntent.putExtra("agentavatar",transferChatPacketExt.getValue("agentavatarurl"));
                                                        			transferIntent.putExtra("workgroupname",transferChatPacketExt.getValue("workgroupname"));
                                                        			sendAppBroadcast(transferIntent);
                                                        			
                                                        		}
                                                        		else {
                                                        			DefaultPacketExtension ackPacketExt = (DefaultPacketExtension) message
                                                                            .getExtension(
                                                                                    "message-ack",
                                                                                    CSXConst.APPKEFU_WORKGROUP_NAMESPACE);

                                                                    // Message acknowledgement: the stored message whose
                                                                    // packet id equals msgpacketid is marked as sent
                                                                    // successfully first, and only then is CSMsgAckEvent
                                                                    // posted with the same id.
                                                                    if (ackPacketExt != null)
                                                                    {
                                                                      // 更改数据库中相应消息的状态位
                                                                      CSMessageHelper.updateMessageSendstatus(ackPacketExt.getValue("msgpacketid"), CSConst.CHATSDK_MESSAGE_SENDSTATUS_SUCCESS);

                                                                      CSLog.d("message-ack msgpacketid:" + ackPacketExt.getValue("msgpacketid"));
                                                                      
                                                                      // Unlike the other branches, an acknowledgement
                                                                      // sends no broadcast; only EventBus subscribers of
                                                                      // CSMsgAckEvent learn of it.
                                                                      EventBus.getDefault().post(new CSMsgAckEvent(ackPacketExt.getValue("msgpacketid")));
                                                                    }
                                                                    else
                                                                    {
                                                                    	
                                                                    	
                                                                    	 DefaultPacketExtension friendPacketExt = (DefaultPacketExtension) message
                                                                                 .getExtension(
                                                                                         "friend",
                                                                                         CSXConst.CHATSDK_MSG_EXTFRIEND_NAMESPACE);

                                                                		 // Friend notice: the last candidate, in its own
                                                                		 // namespace; when it is absent too, the packet is
                                                                		 // dropped without any log or reaction.
                                                                		 if(friendPacketExt!=null)
                                                                		 {

                                                                			 // The action string is forwarded unchanged both as
                                                                			 // the broadcast extra and inside the CSFriendAction
                                                                			 // event.
                                                                			 String friendaction = friendPacketExt.getValue("action");
                                                                			 
                                                                			 CSLog.d("friendaction: " + friendaction);
                                                                				 
                                                                			 Intent friendActionIntent = new Intent("com.appkefu.lib.action.ADDFRIEND_ACTION");
                                                                			 friendActionIntent.putExtra("action", friendaction);
                                                                			 // After the broadcast and the event, the
                                                                			 // friend-validation setting decides the rest: when
                                                                			 // it is off, the request is accepted over HTTP with
                                                                			 // the stored own username and the node part of the
                                                                			 // sender address; when it is on, nothing more
                                                                			 // happens. This runs for any action value the
                                                                			 // extension carries.
                                                                			 sendAppBroadcast(friendActionIntent);
                                                                			 
                                                                			 //发送EventBus消息
                                                                			 EventBus.getDefault().post(new FriendActionEvent(new CSFriendAction(friendaction)));
                                                                			 
                                                                			 //未开启好友验证时，调用HTTP-API接口自动接受好友
                                                                			 if(!CSSettingsManager.getInstance(m_context).getFriendValidate())
                                                                			 CSHttpApis.acceptFriend(CSSettingsManager.getInstance(m_context).getUsername(), StringUtils.parseName(message.getFrom()));
                                                                				 
                                                                		 }

                                                                    }
                                                              
                                                                    
                                                			}
                                                		}
                                                	}
                                                }
                                            }
                                        }
                                    }
                                }
							}
						}
					}
				}
			}
		}
	}
	
}
