/*
 * Manages a visitor's chat account over XMPP. It creates accounts on a short-lived connection,
 * stores the credentials in settings, and starts the connection service. It also sends custom IQ
 * requests over a shared live connection. getInstance must run first, because the static register
 * method and every packet read sContext and sSettingsManager, and only the constructor sets them.
 * registerListener must also be called with the XMPP manager, because the sending methods use
 * sConnection and only that listener fills it. Each sending method sends only when sConnection is
 * connected and authenticated; otherwise it asks for a visitor login and sends nothing.
 */
package org.weldania.lib.xmpp.packets;

import android.content.Context;
import android.widget.Toast;

import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSNetworkUtils;
import org.weldania.lib.utils.utils.CSResUtil;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.xmpp.OpenUDID.OpenUDID_manager;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.service.CSXmppManager;
import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.weldania.lib.xmpp.utils.CSXConst;

/**
 * 这个类主要处理账号相关功能
 * 
 * 如登录、注册、认证等
 *
 */
public class XmppAccountManager {
	
	/**
	 * Created lazily on the first getInstance call; later calls return it and ignore their context
	 * argument.
	 */
	private static XmppAccountManager sXmppAccountManager;
	
	/**
	 * Latest connection reported to the listener from registerListener; null until the first
	 * report, and no method here clears it.
	 */
	private static XMPPConnection sConnection;
	
	private static Context sContext;

	/**
	 * Written only in loginWithOpenUDID; the packets read the app key fresh from CSUtils instead
	 * of using this field.
	 */
	private static String sAppKey;
	
	private static CSSettingsManager sSettingsManager;
	
	/**
	 * One toast reused by isNetworkConnected, so repeated offline calls replace its text instead
	 * of creating new toasts.
	 */
	private Toast mToast;
	
	/**
	 * Constructor
	 * @param context
	 */
	private XmppAccountManager(Context context) {
		
		// An instance constructor that writes static fields: register and every packet depend on
		// these two being set before they run.
		this.sContext = context;
		
		this.sSettingsManager = CSSettingsManager.getInstance(this.sContext);
	}
	
	public static XmppAccountManager getInstance(Context context) {
		
		if (sXmppAccountManager == null) {
			
			sXmppAccountManager = new XmppAccountManager(context);
		}
		
		return sXmppAccountManager;
	}
	
	public void registerListener(CSXmppManager xmppMgr) {
    	// 注册连接变更监听
    	XmppConnectionChangeListener newConnectionListener = new XmppConnectionChangeListener() {
			
			@Override
			public void newConnection(XMPPConnection connection) {

				// Overwrites the shared connection each time the manager reports a new one, so
				// later requests go out on the most recent connection.
				sConnection = connection;
			}
		};
    		
    	xmppMgr.registerConnectionChangeListener(newConnectionListener);
	}	
	
	/**
	 * 自动登录功能
	 */
	public void loginWithOpenUDID() {
		
		// Returns silently when offline, after isNetworkConnected has shown its toast.
		if(!isNetworkConnected()) return; 
		
		String username = sSettingsManager.getUsername();
		// Same password literal as loginWithUsername, so both paths register and store identical
		// credentials.
		String password = "appkefu";		

	
		// 使用OpenUDID进行登录 
		if(username.length()<1) {
			
			// An empty stored username means no account exists yet, so a visitor name is derived
			// from the device's OpenUDID.
			OpenUDID_manager.sync(sContext);
			
			// If OpenUDID is not initialized, username stays empty. register then returns -400001
			// because length 0 is under 4, and the flow ends in the "other error" log below.
			if(OpenUDID_manager.isInitialized())
			{
				sAppKey = CSUtils.getAppKey(sContext);
				// Joins the two parts with an underscore: OpenUDID U and app key K give the
				// username "U_K".
				username = OpenUDID_manager.getOpenUDID() + "_" + sAppKey;
				
				// 保存OpenUDID
				sSettingsManager.setVisitorUsername(username);
			}
			
			// 注册用户
			int ret = register(username, password);
			// Success (1) and an existing account (-400003) are handled alike: both save the
			// credentials and start the connection service. -400004 and 0 only log.
			if(ret==1) {
				
				sSettingsManager.setUsername(username);
				sSettingsManager.setPassword(password);
				
				// 启动连接服务
				CSXAPIs.startSvcIntent(sContext, "com.appkefu.lib.action.CONNECT");		
			} else if(ret==-400003) {
				
				// 用户已存在
				sSettingsManager.setUsername(username);
				sSettingsManager.setPassword(password);
				
				// 启动连接服务
				CSXAPIs.startSvcIntent(sContext, "com.appkefu.lib.action.CONNECT");	
			} else {
				CSLog.d("other error");
			}
		} else { 	// 使用原有的用户名密码登录 
			
			// 启动连接
			CSXAPIs.startSvcIntent(sContext, "com.appkefu.lib.action.CONNECT");
		} 
	}
	
	/**
	 * 登录功能
	 */
	public void loginWithUsername(String username) {
		
		if(!isNetworkConnected()) return; 
		
		String password = "appkefu";
		
		// Registers first on every call; an account that already exists comes back as -400003 and
		// still leads to login.
		int ret = register(username, password);
		if(ret==1) {
			CSLog.d("开始登录");
			sSettingsManager.setUsername(username);
			sSettingsManager.setPassword(password);
			
			// 启动连接服务
			CSXAPIs.startSvcIntent(sContext, "com.appkefu.lib.action.CONNECT");		
		} else if(ret==-400001) {
			CSLog.d("用户名长度不能少于4个字符");
		} else if(ret==-400002) {
			CSLog.d("密码长度不能少于4个字符");
		} else if(ret==-400003) {
			CSLog.d("用户已存在");
			sSettingsManager.setUsername(username);
			sSettingsManager.setPassword(password);
			
			// 启动连接服务
			CSXAPIs.startSvcIntent(sContext, "com.appkefu.lib.action.CONNECT");	
		} else {
			// -400004 (bad request) and 0 (offline or an unrecognised failure) end here without
			// storing credentials.
			CSLog.d("loginWithUsername error");
		}
	}
	

	/**
	 *注册功能
	 */
	public void registerWithUsernameAndPassword(String username, String password) {
		
		// Discards the result code and stores nothing; call register directly to see the outcome.
		register(username, password);
	}
	
	/**
	 *普通登录功能，使用已有用户名和密码登录
	 */
	public void loginWithUsernameAndPassword(String username, String password) {
		
		// Skips both the network check and registration, and only saves the credentials for the
		// service to connect with.
		sSettingsManager.setUsername(username);
		sSettingsManager.setPassword(password);
		
		// 启动连接服务
		CSXAPIs.startSvcIntent(sContext, "com.appkefu.lib.action.CONNECT");
	}	
	
	/**
	 * 注册
	 * 
	 * @param username
	 * @param password
	 * @return 1 成功，-400001 用户名过短，-400002 密码过短，-400003 用户已存在，-400004 请求错误，0 其他错误
	 */
	public static int register(String username, String password) {
		
		// Stays 0 when offline or on an unrecognised exception. For example, username "abc" yields
		// -400001, and "abcd" with password "12" yields -400002; neither opens a connection.
		int retCode = 0;
		
		// 判断是否有网络连接
		if(!CSNetworkUtils.isNetConnected(sContext)) {
			
			CSLog.d("无网络链接");
			// The offline path shows a long toast here directly instead of using
			// isNetworkConnected, because this method is static and cannot reach mToast.
			Toast.makeText(sContext, CSResUtil.getResofR(sContext).getString("appkefu_network_disconnected"), Toast.LENGTH_LONG).show();
		} else {
			
			if(username.length()<4) {
				
				retCode = -400001;
			} else if(password.length()<4){
				
				retCode = -400002;
			} else {
				
				// 连接
				int port = CSXConst.APP_PORT;
		
				// Builds a separate, throwaway connection to the app domain on CSXConst.APP_PORT,
				// independent of sConnection.
				String serviceName = sSettingsManager.getAppDomain();

    		    ConnectionConfiguration config = new ConnectionConfiguration(serviceName, port);
            	// Presence and roster loading are switched off, so this registration connection
            	// does not announce itself online or fetch a contact list.
            	config.setDebuggerEnabled(CSXAPIs.DEBUG);
    		    // 登录时不发送出席状态
    		    config.setSendPresence(false);
    		    // 登录时不加载花名册
    		    config.setRosterLoadedAtLogin(false);
    		    
    		    XMPPConnection mXmppConnection = new XMPPConnection(config);
            	try {
            		mXmppConnection.connect();
            		
            		// 创建新账户
                	AccountManager accountManager = new AccountManager(mXmppConnection);
            		// The account is created on a connection that has not logged in; any failure,
            		// including in connect, jumps to the catch.
            		accountManager.createAccount(username, password);
            		
            		retCode = 1;
				} catch (Exception e) {
					e.printStackTrace();
					// 用户已存在或请求错误时直接返回
					if(e.toString().equals("conflict(409)")) {
						// Matches the exception's entire toString text exactly, so any other
						// wording falls to the generic branch and leaves the code at 0.
						retCode = -400003;
						mXmppConnection.disconnect();
					} else if(e.toString().equals("bad-request(400)")){
						retCode = -400004;
						mXmppConnection.disconnect();
					} else {
						
						CSLog.d(e.toString());
						
						mXmppConnection.disconnect();	
					}
					
					// Returns early from the catch after disconnecting, so the disconnect below
					// runs only on success.
					return retCode;
				}
		    
		        // 断开连接
				mXmppConnection.disconnect();
			}
		}
		
		return retCode;
	}
	
	/**
	 * Sends the app key check when logged in; otherwise it triggers a visitor login, and this
	 * request is dropped rather than queued.
	 */
	public void validateAppkey() {
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			ValidateAppKeyPacket pkt = new ValidateAppKeyPacket();
		    sConnection.sendPacket(pkt);
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}

	public void requestWorkgroupOnlineStatus(String workgroupname) {
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			// Workgroup JID is the plain name with the workgroup domain suffix appended from
			// settings.
			String workgroupjid = workgroupname + sSettingsManager.getAppAtWorkgroupDomain();
			WorkgroupOnlineStatusPacket pkt = new WorkgroupOnlineStatusPacket(workgroupjid);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}

	/*
	 * 请求FAQ列表
	 */
	public void requestFAQ(String workgroupName) {
		
		// Fire-and-forget: nothing here waits for or reads the FAQ reply.
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			RequestFAQSections pkt = new RequestFAQSections(workgroupName);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}
	
	/*
	 * 请求FAQ条目
	 */
	public void requestFAQItems(String sectionId) {
		
		// The section ID is passed on as given and escaped only when the stanza is serialized.
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			RequestFAQSectionItems pkt = new RequestFAQSectionItems(sectionId);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}
	
	/*
	 * 加入会话
	 */
	public void joinChatSession(String workgroupName) {
		
		// The join carries the nickname and avatar stored in settings, not values from the caller.
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			JoinChatSession pkt = new JoinChatSession(workgroupName);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}
	
	public void joinChatSessionProxy(String workgroupName,
															  String referalCode, String belongTo) {
		
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			// The referral code and belongTo travel as extra attributes on the proxy variant of
			// the join.
			JoinChatSessionProxy pkt = new JoinChatSessionProxy(workgroupName, referalCode, belongTo);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}
	
	public void ackMessageReceived(String workgroupName, String agentname, String msgpacketid) {
		
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			// Acknowledges a single agent message, identified by its message packet ID.
			AckMessageReceived pkt = new AckMessageReceived(workgroupName, agentname, msgpacketid);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}	
	}
	
	/*
	 * 离开会话
	 */
	public void leaveChatSession(String workgroupName, String nickname, String thread) {
		
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			// Leave and close build the same attributes and differ only in element name.
			ExitChatSession pkt = new ExitChatSession(workgroupName, nickname, thread);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}
	/*
	 * 关闭会话
	 */
	public void closeChatSession(String workgroupName, String nickname, String thread) {
		
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			CloseChatSession pkt = new CloseChatSession(workgroupName, nickname, thread);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}	

	/*
	 * 请求菜单
	 */
	public void requestMenu(String workgroupName) {
		
		if (sConnection!=null
                && sConnection.isConnected() 
                && sConnection.isAuthenticated()) {
			
			// Menu requests go to the menu domain, not to the workgroup JID.
			RequestMenu pkt = new RequestMenu(workgroupName);
		    sConnection.sendPacket(pkt);
			
		} else {
			CSXAPIs.visitorLogin(sContext);
		}
	}
	
	/**
	 * 判断是否有网络
	 * @return 
	 */
	private boolean isNetworkConnected() {
		
		// Returns true when online; when offline it logs, shows the shared short toast, and
		// returns false.
		boolean isConnected = false;
		// 判断是否有网络连接
		if(!CSNetworkUtils.isNetConnected(sContext)) {
			
			CSLog.d("无网络链接");
			
			// Created on the first offline call; later calls cancel any toast that is showing and
			// reuse it with fresh text.
			if (mToast == null) {
				
				mToast = Toast.makeText(sContext, CSResUtil.getResofR(sContext).getString("appkefu_network_disconnected"), Toast.LENGTH_SHORT);
			} else {
				
				mToast.cancel();
				mToast.setText(CSResUtil.getResofR(sContext).getString("appkefu_network_disconnected"));
			}
		          
			//显示Toast  
			mToast.show();
			
		} else {
			
			isConnected = true;
		}
		
		return isConnected;
	}	
	
	/**
	 * 转义XML属性值
	 */
	private static String escapeXmlAttr(String value) {
		// String.valueOf turns a null argument into the text "null", so a null attribute
		// serializes as that word instead of throwing.
		String str = String.valueOf(value);
		StringBuilder out = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Escapes the five XML special characters so values cannot break out of the
			// double-quoted attributes; for example, a&"b becomes a&amp;&quot;b.
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
	 * A GET to the workgroup JID whose child is an empty online-status element.
	 */
	private class WorkgroupOnlineStatusPacket extends IQ {
	    
		public WorkgroupOnlineStatusPacket(String workgroupjid) {
			
			// from 
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();
			setFrom(from);

			// to			
			setTo(workgroupjid);
			
			// type
			setType(IQ.Type.GET);
		}

		@Override
		public String getChildElementXML() {

			StringBuilder buf = new StringBuilder();
        	
        	buf.append("<online-status xmlns=\"http://jabber.org/protocol/workgroup\"/>");

        	return buf.toString();
		}
	}	 
	
	/**
	 * A GET to the app-validate domain carrying the app key as an attribute.
	 */
	private class ValidateAppKeyPacket extends IQ {
		 
		 public ValidateAppKeyPacket() {

			// from 
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();
			setFrom(from);			

			// to			
			setTo(sSettingsManager.getAppValidateDomain());
			
			// type
			setType(IQ.Type.GET);
		 }
	
		 @Override
		 public String getChildElementXML() {

			 //
			 //<validate xmlns="http://jabber.org/protocol/validate" appkey="appkeystring"/>
			 //
			 
			 String xmlns = "http://jabber.org/protocol/validate";
	    	 
			 // The app key is read when the stanza is serialized, not when the packet is
			 // constructed.
			 String s = "<validate xmlns=\"" + xmlns + "\" appkey = \"" + escapeXmlAttr(CSUtils.getAppKey(sContext)) + "\"/>";

	    	 return "" + s;
		 }
	 }
	
	/**
	 * A GET to the FAQ domain for the sections of one workgroup.
	 */
	private class RequestFAQSections extends IQ {
		
		private String m_workgroupName;
	    
		public RequestFAQSections(String workgroupName) {
			
			m_workgroupName = workgroupName;
			
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();			
			setFrom(from);
			
			// faq
			setTo(sSettingsManager.getAppFAQDomain());			
			
			setType(IQ.Type.GET);
		}

		@Override
		public String getChildElementXML() {

			String s = "<faq xmlns=\"" + CSXConst.APPKEFU_FAQ_NAMESPACE + "\" workgroupname = \"" + escapeXmlAttr(m_workgroupName) + "\"/>";
        	
        	return "" + s;
		}
	}	
	
	/**
	 * A GET to the FAQ domain for the items of one section.
	 */
	private class RequestFAQSectionItems extends IQ {
		
		private String mSectionId;
	    
		public RequestFAQSectionItems(String sectionId) {
			
			mSectionId = sectionId;
			
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();			
			setFrom(from);
			
			setTo(sSettingsManager.getAppFAQDomain());			
			
			setType(IQ.Type.GET);
		}

		@Override
		public String getChildElementXML() {

			String s = "<faq-items xmlns=\"" + CSXConst.APPKEFU_FAQ_NAMESPACE + "\" sectionid = \"" + escapeXmlAttr(mSectionId) + "\"/>";
        	
        	return "" + s;
		}
	}		
	
	/**
	 * A SET to the workgroup JID that asks to join a chat session.
	 */
	private class JoinChatSession extends IQ {
		 
		 public JoinChatSession(String workgroupName) {

			// from 
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();
			setFrom(from);
			

			// to			
			setTo(workgroupName + sSettingsManager.getAppAtWorkgroupDomain());
			
			// type
			setType(IQ.Type.SET);
		 }
	
		 @Override
		 public String getChildElementXML() {

			 // The nickname goes in subject and the avatar in thread; both are read from settings
			 // at serialization time, so later settings changes show up in unsent packets.
			 String s = "<csjoin-chat-session xmlns=\"" + CSXConst.APPKEFU_WORKGROUP_NAMESPACE + "\" subject = \"" + escapeXmlAttr(sSettingsManager.getNickname()) + "\" thread = \""+ escapeXmlAttr(sSettingsManager.getAvatar())+ "\"/>";
	    	 return "" + s;
		 }
	 }	
	
	/**
	 * Same target and type as JoinChatSession, plus a referral code and belongTo.
	 */
	private class JoinChatSessionProxy extends IQ {
		
		private String mReferalCode;
		private String mBelongTo;
		 
		 public JoinChatSessionProxy(String workgroupName,
				 								 String referalCode, String belongTo) {
			 
			mReferalCode = referalCode;
			mBelongTo = belongTo;

			// from 
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();
			setFrom(from);
			

			// to			
			setTo(workgroupName + sSettingsManager.getAppAtWorkgroupDomain());
			
			// type
			setType(IQ.Type.SET);
		 }
	
		 @Override
		 public String getChildElementXML() {

			 String s = "<csjoin-chat-session-proxy xmlns=\"" + CSXConst.APPKEFU_WORKGROUP_NAMESPACE + "\" subject = \"" + escapeXmlAttr(sSettingsManager.getNickname()) + "\" thread = \""+ escapeXmlAttr(sSettingsManager.getAvatar())+ "\" referalcode = \"" + escapeXmlAttr(mReferalCode) + "\" belongto = \"" + escapeXmlAttr(mBelongTo) + "\"/>";
	    	 return "" + s;
		 }
	 }	
	
	/**
	 * A SET to the workgroup JID that leaves the current chat session.
	 */
	private class ExitChatSession extends IQ {
		 
		 private String m_subject;
		 private String m_thread;
		 
		 public ExitChatSession(String workgroupName, String nickname, String thread) {
			 
			 m_subject = nickname;
			 m_thread = thread;

			// from 
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();

			// Replaces the packet ID with the stored chat-session ID for this workgroup, instead
			// of the ID Smack generates.
			setPacketID(sSettingsManager.getChatSessionId(workgroupName));
			setFrom(from);
			
			// to			
			setTo(workgroupName + sSettingsManager.getAppAtWorkgroupDomain()); 
			
			// type
			setType(IQ.Type.SET);
		 }
	
		 @Override
		 public String getChildElementXML() {
			 
			 String s = "<leave-chat-session xmlns=\"" + CSXConst.APPKEFU_WORKGROUP_NAMESPACE + "\" subject = \""+escapeXmlAttr(m_subject)+"\" thread=\""+escapeXmlAttr(m_thread)+"\" />";
	    	 return "" + s;
		 }
	 }
	
	/**
	 * A SET to the workgroup JID that closes the current chat session.
	 */
	private class CloseChatSession extends IQ {
		 
		 private String m_subject;
		 private String m_thread;
		 
		 public CloseChatSession(String workgroupName, String nickname, String thread) {
			 
			 m_subject = nickname;
			 m_thread = thread;

			// from 
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();

			// Reuses the session ID as the packet ID, just as ExitChatSession does.
			setPacketID(sSettingsManager.getChatSessionId(workgroupName));
			setFrom(from);
			
			// to			
			setTo(workgroupName + sSettingsManager.getAppAtWorkgroupDomain());

			// type
			setType(IQ.Type.SET);
		 }
	
		 @Override
		 public String getChildElementXML() {

			 String s = "<close-chat-session xmlns=\"" + CSXConst.APPKEFU_WORKGROUP_NAMESPACE + "\" subject = \""+escapeXmlAttr(m_subject)+"\" thread=\""+escapeXmlAttr(m_thread)+"\" />";
	    	 
			 return "" + s;
		 }
	 }	
	
	/**
	 * A SET to the workgroup JID naming the agent and the message packet being acknowledged.
	 */
	private class AckMessageReceived extends IQ {
		 
		 private String m_agentname;
		 private String m_msgpacketid;

		 public AckMessageReceived(String workgroupName, String agentname, String msgpacketid) {
			 
			 m_agentname = agentname;
			 m_msgpacketid = msgpacketid;

			// from 
			 String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();
			 setFrom(from);
			
			// to			
			setTo(workgroupName + sSettingsManager.getAppAtWorkgroupDomain()); 
			
			// type
			setType(IQ.Type.SET);
		 }
	
		 @Override
		 public String getChildElementXML() {

			 String s = "<message-ack-agent xmlns=\"" + CSXConst.APPKEFU_WORKGROUP_NAMESPACE + "\" agentname = \""+escapeXmlAttr(m_agentname)+"\" msgpacketid = \""+escapeXmlAttr(m_msgpacketid)+"\" />";
	    	 
			 return "" + s;
		 }
	 }	
	
	/*
	 * 请求菜单
	 * <request-menu xmlns="..." workgroupname = "workgroupname"/>
	 */
	private class RequestMenu extends IQ {
		
		private String m_workgroupName;
	    
		public RequestMenu(String workgroupName) {
			
			m_workgroupName = workgroupName;
			
			String from = sSettingsManager.getUsername() + sSettingsManager.getAppAtDomain();			
			setFrom(from);
			
			setTo(sSettingsManager.getAppMenuDomain());			
			
			setType(IQ.Type.GET);
		}

		@Override
		public String getChildElementXML() {

			String s = "<request-menu xmlns=\"" + CSXConst.APPKEFU_MENU_NAMESPACE + "\" workgroupname = \"" + escapeXmlAttr(m_workgroupName) + "\"/>";
        	
        	return "" + s;
		}
	}		
}
