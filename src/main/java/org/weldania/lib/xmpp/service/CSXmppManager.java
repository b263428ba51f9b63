/*
 * Keeps one process-wide XMPP connection alive and sends chat, group chat and workgroup messages
 * over it. Requests arrive through xmppRequestStateChange, which tears down any current connection
 * and then either runs initConnection or only records a waiting state. initConnection reuses a
 * live socket or builds a new one, connectAndAuth connects and logs in, and
 * onConnectionEstablished attaches the connection listener and all packet listeners before
 * reporting CONNECTED. Every change of mStatus is broadcast as an intent carrying the old and new
 * state, and most failures lead to maybeStartReconnect, which posts a delayed retry on the service
 * looper. The public methods from LoginWithOpenUDID onward forward to the account, workgroup and
 * tag helpers fetched in the constructor.
 */
package org.weldania.lib.xmpp.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.packets.ChatPacketListener;
import org.weldania.lib.xmpp.packets.MUCChatPacketListener;
import org.weldania.lib.xmpp.packets.OfflinePacketListener;
import org.weldania.lib.xmpp.packets.WorkgroupStatusPacketListener;
import org.weldania.lib.xmpp.packets.XmppAccountManager;
import org.weldania.lib.xmpp.packets.XmppConnectionChangeListener;
import org.weldania.lib.xmpp.packets.XmppMuc;
import org.weldania.lib.xmpp.packets.XmppSocketFactory;
import org.weldania.lib.xmpp.packets.XmppTag;
import org.weldania.lib.xmpp.packets.XmppWorkgroup;
import org.weldania.lib.xmpp.packets.iq.MsgPreKnowPacketFilter;
import org.weldania.lib.xmpp.packets.iq.MsgPreKnowPacketListener;
import org.weldania.lib.xmpp.packets.iq.QueryUserTagPacketFilter;
import org.weldania.lib.xmpp.packets.iq.QueryUserTagPacketListener;
import org.weldania.lib.xmpp.packets.iq.RobotJoinChatPacketFilter;
import org.weldania.lib.xmpp.packets.iq.RobotJoinChatPacketListener;
import org.weldania.lib.xmpp.packets.iq.RobotQueryAnswerBymsgPacketFilter;
import org.weldania.lib.xmpp.packets.iq.RobotQueryAnswerBymsgPacketListener;
import org.weldania.lib.xmpp.packets.iq.RobotQueryAnswerPacketFilter;
import org.weldania.lib.xmpp.packets.iq.RobotQueryAnswerPacketListener;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.weldania.lib.xmpp.smack.SmackAndroid;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StreamError;
import org.weldania.lib.xmpp.smackx.carbons.CarbonManager;
import org.weldania.lib.xmpp.smackx.ping.PingFailedListener;
import org.weldania.lib.xmpp.smackx.ping.PingManager;
import org.weldania.lib.xmpp.utils.CSXConst;

/**
 * This class manages the state of an XMPP connection: connecting, logging in,
 * reconnecting and sending messages.
 */
public class CSXmppManager {

	/**
	 * Handle returned by SmackAndroid.init in the constructor, kept for the manager's lifetime.
	 */
	protected SmackAndroid mSmackAndroid;

	private CSSettingsManager mSettings;

	/**
	 * Upper bound in milliseconds that cleanupConnection waits for the disconnector thread before
	 * moving on.
	 */
	public static final int DISCON_TIMEOUT = 10000; // 10 seconds

	/**
	 * Status codes stored in mStatus and broadcast as plain ints; start accepts only CONNECTED,
	 * WAITING_TO_CONNECT and WAITING_FOR_NETWORK.
	 */
	public static final int DISCONNECTED = 1;
	public static final int CONNECTING = 2;
	public static final int CONNECTED = 3;
	public static final int DISCONNECTING = 4;
	public static final int WAITING_TO_CONNECT = 5;
	public static final int WAITING_FOR_NETWORK = 6;

	/**
	 * Created lazily by getInstance; the context and settings of the first caller are the ones
	 * kept.
	 */
	private static CSXmppManager sXmppManager = null;

	/**
	 * Written only through updateStatus, so every change is broadcast.
	 */
	private int mStatus = DISCONNECTED;

	/**
	 * Null before the first connect, after stop, after a failed connect and after an interrupted
	 * cleanup; the send methods call sendPacket on it directly, so they require an existing
	 * connection.
	 */
	private XMPPConnection mConnection = null;
	private Context mContext;
	/**
	 * These listener instances are built once in the constructor and reused for every connection:
	 * onConnectionEstablished adds them and cleanupConnection removes them.
	 */
	private PacketListener mPacketListener = null;
	private PacketListener mGroupPacketListener = null;
	/**
	 * Added to each new connection for chat and groupchat messages in createNewConnection, then
	 * removed in onConnectionEstablished once the regular listeners take over, so it only sees
	 * messages that arrive during connect and login.
	 */
	private PacketListener mOfflinePacketListener = null;
	private PacketListener mWorkgroupStatusPacketListener = null;
	private RobotJoinChatPacketListener mRobotJoinChatPacketListener = null;
	private RobotQueryAnswerPacketListener mRobotQueryAnswerPacketListener = null;
	private RobotQueryAnswerBymsgPacketListener mRobotQueryAnswerBymsgPacketListener = null;
	private MsgPreKnowPacketListener mMsgPreKnowPacketListener = null;
	private QueryUserTagPacketListener mQueryUserTagPacketListener = null;
	/**
	 * Obtained after a fresh login in connectAndAuth; the ping manager's failure callback starts a
	 * reconnect.
	 */
	private CarbonManager mCarboManager = null;
	private PingManager mPingManager = null;

	/**
	 * Bound to the service looper; it holds at most the one delayed mReconnectRunnable that
	 * cleanupConnection cancels.
	 */
	private Handler mReconnectHandler;
	/**
	 * Set in onConnectionEstablished, removed from the connection and nulled in cleanupConnection.
	 */
	private ConnectionListener mConnectionListener = null;

	/**
	 * Each entry is passed every newly established connection by informListeners; entries are only
	 * ever added.
	 */
	private List<XmppConnectionChangeListener> mConnectionChangeListeners;

	private XmppAccountManager mXmppAccountManager;
	private XmppWorkgroup mXmppWorkgroup;
	private XmppTag mXmppTag;
	private XmppMuc mXmppMuc;

	/**
	 * The connection argument is null when called from getInstance. The constructor turns on Smack
	 * debug output when CSXAPIs.DEBUG is set, registers this manager with each of the four helper
	 * singletons and creates every packet listener once.
	 */
	private CSXmppManager(Context context, XMPPConnection connection,
			CSSettingsManager settings) {
		mSettings = settings;
		mNickname = mSettings.getNickname();

		if (CSXAPIs.DEBUG) {
			Connection.DEBUG_ENABLED = true;
		}
		mSmackAndroid = SmackAndroid.init(context);

		// CSMainService must already provide its looper here, because the handler binds to it at
		// construction.
		mReconnectHandler = new Handler(CSMainService.getServiceLooper());

		mConnectionChangeListeners = new ArrayList<XmppConnectionChangeListener>();

		mContext = context;
		mXmppAccountManager = XmppAccountManager.getInstance(context);
		mXmppAccountManager.registerListener(this);

		mXmppWorkgroup = XmppWorkgroup.getInstance(context);
		mXmppWorkgroup.registerListener(this);

		mXmppTag = XmppTag.getInstance(context);
		mXmppTag.registerListener(this);

		mXmppMuc = XmppMuc.getInstance(context);
		mXmppMuc.registerListener(this);

		mPacketListener = new ChatPacketListener(this.mContext);
		mGroupPacketListener = new MUCChatPacketListener(this.mContext);
		mOfflinePacketListener = new OfflinePacketListener(this.mContext);
		mWorkgroupStatusPacketListener = new WorkgroupStatusPacketListener(
				this.mContext);
		mRobotJoinChatPacketListener = new RobotJoinChatPacketListener(
				this.mContext);
		mRobotQueryAnswerPacketListener = new RobotQueryAnswerPacketListener(
				this.mContext);
		mRobotQueryAnswerBymsgPacketListener = new RobotQueryAnswerBymsgPacketListener(
				this.mContext);
		mMsgPreKnowPacketListener = new MsgPreKnowPacketListener(mContext);
		mQueryUserTagPacketListener = new QueryUserTagPacketListener(mContext);

		mConnection = connection;

	}

	/**
	 * Later calls ignore ctx and settings and return the existing instance.
	 */
	public static CSXmppManager getInstance(Context ctx,
			CSSettingsManager settings) {
		if (sXmppManager == null) {
			sXmppManager = new CSXmppManager(ctx, null, settings);
		}
		return sXmppManager;
	}

	private String mNickname;

	/**
	 * For CONNECTED, initConnection sets CONNECTING itself. For the two waiting states only the
	 * status changes, so start(WAITING_TO_CONNECT) from CONNECTED broadcasts 3 to 5 and opens no
	 * socket. Any other value is only logged.
	 */
	private void start(int initialState) {
		CSLog.d("start");
		// if we are in a proper state, start the connection procedure
		switch (initialState) {
		case CONNECTED:
			// We should have a network and not be connected, so start
			// connecting
			initConnection();
			break;
		case WAITING_FOR_NETWORK:
		case WAITING_TO_CONNECT:
			// We should be waiting and have no network, so just set the state
			// appropriately
			updateStatus(initialState);
			break;
		default:
			CSLog.d("xmppMgr start() Invalid State: " + initialState);
			break;
		}
	}

	/**
	 * Two broadcasts result, for example 3 to 4 and then 4 to 1. Clearing mConnection afterwards
	 * makes the next initConnection create a new connection.
	 */
	private void stop() {
		CSLog.d("stop");
		updateStatus(DISCONNECTING);
		cleanupConnection();
		updateStatus(DISCONNECTED);
		mConnection = null;
	}

	// this cleans up the connection state -- Connection and Listeners
	private synchronized void cleanupConnection() {
		CSLog.d("cleanup");
		// Cancelling a pending retry first stops a retry posted earlier from starting a connect
		// after this teardown; maybeStartReconnect posts its new retry only after calling this.
		mReconnectHandler.removeCallbacks(mReconnectRunnable);
		// With no connection, only the pending retry is cancelled and the listener field is
		// cleared.
		if (mConnection != null) {
			// cleaning up may have already been done elsewhere, but if not,
			// remove the
			// PacketListeners registered with the connection
			mConnection.removePacketListener(this.mPacketListener);
			mConnection.removePacketListener(this.mGroupPacketListener);
			mConnection.removePacketListener(this.mWorkgroupStatusPacketListener);
			mConnection.removePacketListener(this.mRobotJoinChatPacketListener);
			mConnection
					.removePacketListener(this.mRobotQueryAnswerPacketListener);
			mConnection
					.removePacketListener(this.mRobotQueryAnswerBymsgPacketListener);
			mConnection.removePacketListener(this.mMsgPreKnowPacketListener);
			mConnection.removePacketListener(this.mQueryUserTagPacketListener);

			// Null before the first successful setup. It is removed before disconnect, so our own
			// teardown never reaches its connectionClosed callback.
			if (mConnectionListener != null) {
				mConnection.removeConnectionListener(mConnectionListener);
			}

			// Close connection
			if (mConnection.isConnected()) {
				// work around SMACK's broken disconnect handling
				// We need to shut down the reader/writer threads by force, by
				// calling XMPPConnection.disconnect().
				// We need to do this in a different thread because SMACK's
				// disconnect
				// tries to send a presence packet, which will block if the
				// network is dead.
				// Unfortunately, there is no way of interrupting this thread,
				// and it might block for a whole
				// (Android) TCP timeout period...

				Thread t = new Thread(new Runnable() {
					public void run() {
						try {
							mConnection.disconnect();
						} catch (Exception e) {
							// ignore any other exceptions here
						}
					}
				}, "xmpp-disconnector");
				// A daemon thread stuck in disconnect does not keep the process from exiting.
				t.setDaemon(true);
				t.start();

				// wait for the disconnector thread for only 10 seconds
				try {
					// A timeout returns normally and leaves mConnection set; only an interrupt
					// clears mConnection and mPingManager here.
					t.join(DISCON_TIMEOUT);
				} catch (InterruptedException e) {
					// If we were interrupted, then the network probably went
					// down. We won't wait
					// for the disconnector thread to finish; instead, we leave
					// it running as a daemon
					// thread.

					// Although we were interrupted, we still tear down the
					// connection -- when the disconnector thread finally comes
					// out of the (TCP) blocking call
					// due to the network going down, it will discover it has
					// been torn down already.
					mConnection = null;
					mPingManager = null;
				}
			}
		}
		// Cleared so that a later cleanup does not try to remove the same listener again.
		mConnectionListener = null;
	}

	/**
	 * CONNECTED does nothing while a connection is up, so repeated connect requests leave a
	 * working connection alone. The waiting states always clean up before recording the new state.
	 * CONNECTING, DISCONNECTING and unknown values are ignored.
	 */
	protected void xmppRequestStateChange(int newState) {
		switch (newState) {
		case DISCONNECTED:
			stop();
			break;
		case CONNECTED:
			if (!isXmppConnected()) {
				cleanupConnection();
				start(CONNECTED);
			}
			break;
		case WAITING_TO_CONNECT:
			cleanupConnection();
			start(WAITING_TO_CONNECT);
			break;
		case WAITING_FOR_NETWORK:
			cleanupConnection();
			start(WAITING_FOR_NETWORK);
			break;
		default:
			break;
		}
	}

	/**
	 * Static so it can be used without the manager; the receiver gets the two int extras old_state
	 * and new_state.
	 */
	public static void broadcastStatus(Context ctx, int old_state, int new_state) {
		CSLog.d("broadcastStatus");
		Intent intent = new Intent("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED");
		intent.putExtra("old_state", old_state);
		intent.putExtra("new_state", new_state);
		ctx.sendBroadcast(intent);
	}

	/**
	 * Broadcasts only on a real change: with mStatus 3, updateStatus(3) does nothing, and
	 * updateStatus(5) sets 5 and broadcasts (3, 5).
	 */
	private void updateStatus(int status) {
		CSLog.d("updatestatus");
		if (status != mStatus) {
			int old = mStatus;
			mStatus = status;
			broadcastStatus(this.mContext, old, status);
		}
	}

	// asks the service to start a new connection attempt
	private Runnable mReconnectRunnable = new Runnable() {
		// Does not connect itself; it sends the connect action to the service, which then drives
		// the connection attempt.
		public void run() {
			CSLog.d("mReconnectRunnable");
			CSXAPIs.startSvcIntent(mContext, "com.appkefu.lib.action.CONNECT");
		}
	};

	// number of reconnect attempts since the last successful connection
	private int mCurrentRetryCount = 0;

	/**
	 * Throws away the current connection and schedules a reconnect attempt.
	 * The delay grows with every retry.
	 */
	private synchronized void maybeStartReconnect() {
		CSLog.d("mayberestart");
		// We throw away the existing connection. We will start a new one.
		updateStatus(WAITING_TO_CONNECT);
		// Cleanup also cancels any earlier retry, so after the post below exactly one retry is
		// pending.
		cleanupConnection();
		mCurrentRetryCount++;

		// The delay is retry count * 5 seconds for the first 19 retries,
		// after that always 5 minutes
		int timeout;
		// Retry 1 waits 5000 ms, retry 19 waits 95000 ms, and retry 20 and later wait 300000 ms;
		// onConnectionEstablished resets the count to zero.
		if (mCurrentRetryCount < 20) {
			timeout = mCurrentRetryCount * 5000;
		} else {
			timeout = 300000;
		}
		CSLog.d("maybeStartReconnect scheduling retry in " + timeout
				+ "ms. Retry #" + mCurrentRetryCount);
		// Runs on the service looper after the delay unless cleanupConnection removes it first.
		mReconnectHandler.postDelayed(mReconnectRunnable, timeout);
	}

	/**
	 * Must not run on the service thread; the assert checks this only when assertions are enabled.
	 * It reports CONNECTING before any network work and ends in onConnectionEstablished only if
	 * connectAndAuth succeeds.
	 */
	@SuppressLint("Assert")
	private void initConnection() {
		CSLog.d("initConnection");
		assert (!Thread.currentThread().getName()
				.equals(CSMainService.SERVICE_THREAD_NAME));

		updateStatus(CONNECTING);
		XMPPConnection connection = null;

		// try to reuse the existing tcp connection
		// note that we have to check for isConnected since in case of network
		// failure, the next call
		// may not notice a dead TCP connection automatically
		// On the other hand, if the connection tears down *after* this check
		// (e.g., last XMPP packet did not get through),
		// then the incarnation of connectAndAuth() will simply fail (and will
		// call
		// maybeStartReconnect() on failure)
		if (mConnection != null && mConnection.isConnected()) {
			// A reused connection that is already authenticated skips login in connectAndAuth,
			// along with the ping and carbon setup.
			connection = mConnection;
			if (!connectAndAuth(connection)) {
				return;
			}
		} else {
			// no usable connection, so we need to create a new one
			try {
				// Building the configuration or connection may throw; any exception schedules a
				// retry with the usual backoff.
				connection = createNewConnection();
			} catch (Exception e) {
				CSLog.d("Exception creating new XMPP Connection");
				maybeStartReconnect();
				return;
			}

			// connectAndAuth has already scheduled a retry or stopped on failure, so this only
			// returns.
			if (!connectAndAuth(connection)) {
				return;
			}

		}

		// we have a new connection. Its now fully ready, so
		// store it and install the listener
		onConnectionEstablished(connection);
	}

	/**
	 * The steps run in this order: store the connection, attach the connection listener, notify
	 * change listeners, swap the offline listener for the filtered listeners, then reset the retry
	 * count, report CONNECTED and announce presence. An exception while notifying or attaching
	 * schedules a retry and skips the CONNECTED report.
	 */
	private void onConnectionEstablished(XMPPConnection connection) {
		CSLog.d("onConnectionEstablished");
		mConnection = connection;

		mConnectionListener = new ConnectionListener() {
			@Override
			public void connectionClosed() {
				CSLog.d("ConnectionListener: connectionClosed() called - connection was shutdown by foreign host or by us");
				// Re-requests the current state. If the status is still CONNECTED, isXmppConnected
				// is now false, so the connection is cleaned up and rebuilt; a waiting state is
				// cleaned up and re-entered.
				xmppRequestStateChange(getConnectionStatus());
			}

			@Override
			public void connectionClosedOnError(Exception e) {
				CSLog.d("xmpp disconnected due to error: " + e);
				// Errors go through the backoff path instead of reconnecting at once.
				maybeStartReconnect();
			}

			@Override
			public void reconnectingIn(int seconds) {
				CSLog.d("Reconnection Manager is running");
			}

			@Override
			public void reconnectionFailed(Exception e) {
				CSLog.d("Reconnection Manager is running");
			}

			@Override
			public void reconnectionSuccessful() {
				CSLog.d("Reconnection Manager is running");
			}

		};
		mConnection.addConnectionListener(mConnectionListener);
		try {
			// notify registered listeners about the new connection
			informListeners(mConnection);

			// remove OfflinePacketListener
			mConnection.removePacketListener(this.mOfflinePacketListener);

			// Here we add all the packet receivers and listeners to the
			// connection

			// chat messages
			PacketFilter filter = new MessageTypeFilter(Message.Type.chat);
			// MessageTypeFilter passes only messages of the given type: chat goes to the chat
			// listener, groupchat to the group listener and normal to the workgroup status
			// listener.
			mConnection.addPacketListener(this.mPacketListener, filter);

			// group chat messages
			PacketFilter groupfilter = new MessageTypeFilter(
					Message.Type.groupchat);
			mConnection.addPacketListener(this.mGroupPacketListener,
					groupfilter);

			PacketFilter workgroupFilter = new MessageTypeFilter(
					Message.Type.normal);
			mConnection.addPacketListener(this.mWorkgroupStatusPacketListener,
					workgroupFilter);

			// The robot, pre-know and user-tag listeners rely on their own filter classes to
			// select their packets.
			PacketFilter robotJoinChatFilter = new RobotJoinChatPacketFilter();
			mConnection.addPacketListener(this.mRobotJoinChatPacketListener,
					robotJoinChatFilter);

			PacketFilter robotQueryAnswerFilter = new RobotQueryAnswerPacketFilter();
			mConnection.addPacketListener(this.mRobotQueryAnswerPacketListener,
					robotQueryAnswerFilter);

			PacketFilter robotQueryAnswerBymsgFilter = new RobotQueryAnswerBymsgPacketFilter();
			mConnection.addPacketListener(
					this.mRobotQueryAnswerBymsgPacketListener,
					robotQueryAnswerBymsgFilter);

			PacketFilter msgPreKnowFilter = new MsgPreKnowPacketFilter();
			mConnection.addPacketListener(this.mMsgPreKnowPacketListener,
					msgPreKnowFilter);

			PacketFilter queryUserTagsFilter = new QueryUserTagPacketFilter();
			mConnection.addPacketListener(this.mQueryUserTagPacketListener,
					queryUserTagsFilter);

		} catch (Exception e) {
			CSLog.d("xmppMgr exception caught" + e);
			maybeStartReconnect();
			return;
		}
		// Reset only after every listener is attached, so the next failure starts again at a 5
		// second delay.
		mCurrentRetryCount = 0;
		updateStatus(CONNECTED);
		// Presence is announced here because createNewConnection turns off sending presence at
		// login.
		mXmppWorkgroup.presenceAvailable();

	}

	/**
	 * Listeners are called in registration order on the caller's thread.
	 */
	private void informListeners(XMPPConnection connection) {
		for (XmppConnectionChangeListener listener : this.mConnectionChangeListeners) {
			listener.newConnection(connection);
		}
	}

	/**
	 * Returns true only when the connection is connected and authenticated. On failure it has
	 * already either scheduled a retry or stopped the manager.
	 */
	private boolean connectAndAuth(XMPPConnection connection) {
		CSLog.d("connectAndAuth");
		try {
			connection.connect();
		} catch (Exception e) {
			CSLog.d("XMPP connection failed" + e);
			if (e instanceof XMPPException) {
				XMPPException xmppEx = (XMPPException) e;
				StreamError error = xmppEx.getStreamError();
				if (error != null) {
					CSLog.d("XMPP connection failed because of stream error: "
							+ error.toString());
				}
			}
			// The cleanup inside runs on whatever mConnection held before, and only then is the
			// field cleared.
			maybeStartReconnect();
			mConnection = null;
			return false;
		}

		if (!connection.isAuthenticated()) {
			try {
				connection.login(mSettings.getUsername(),
						mSettings.getPassword(), CSXConst.RESOURCE);
			} catch (Exception e) {
				// cleanupConnection works only on mConnection, so the field is pointed at this
				// possibly new connection before it is torn down.
				mConnection = connection;
				cleanupConnection();
				CSLog.d("xmpp login failed: " + e.getMessage());
				// SASL authentication failures mean wrong credentials, so
				// retrying makes no sense
				if (e.getMessage() == null
						|| e.getMessage().indexOf("SASL authentication") == -1) {
					// For example, a message containing "SASL authentication" sets IS_LOGOUT and
					// stops with status DISCONNECTED, while a null message or any other text
					// schedules a retry.
					maybeStartReconnect();
				} else {
					// wrong credentials: mark as logged out and stop
					CSXAPIs.IS_LOGOUT = true;
					stop();
				}
				return false;
			}
			// Ping monitoring and carbons are set up only after a fresh login; a ping failure
			// enters the same backoff as a connection error.
			mPingManager = PingManager.getInstanceFor(connection);
			mPingManager.registerPingFailedListener(new PingFailedListener() {
				@Override
				public void pingFailed() {
					CSLog.d("PingManager reported failed ping, calling maybeStartReconnect()");
					maybeStartReconnect();
				}
			});
			mPingManager.pingMyServer();

			// message carbons
			mCarboManager = CarbonManager.getInstanceFor(connection);
			mCarboManager.enableCarbons();
		}

		return true;
	}

	/**
	 * Builds the connection but does not connect it. Smack reconnection, presence at login and
	 * roster loading are off because this manager handles reconnects and presence itself.
	 * Compression and TLS are enabled, and the offline listener is attached for both chat and
	 * groupchat.
	 */
	private XMPPConnection createNewConnection() throws XMPPException {
		CSLog.d("createNewConnection");

		ConnectionConfiguration conf = new ConnectionConfiguration(
				mSettings.getAppDomain(), CSXConst.APP_PORT);
		conf.setSocketFactory(new XmppSocketFactory());
		conf.setReconnectionAllowed(false);
		conf.setSendPresence(false);
		conf.setRosterLoadedAtLogin(false);
		conf.setCompressionEnabled(true);
		conf.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);

		XMPPConnection connection = new XMPPConnection(conf);

		// xmpp chat offline listener
		PacketFilter filter = new MessageTypeFilter(Message.Type.chat);
		PacketFilter groupchatFilter = new MessageTypeFilter(
				Message.Type.groupchat);
		connection.addPacketListener(this.mOfflinePacketListener, filter);
		connection.addPacketListener(this.mOfflinePacketListener,
				groupchatFilter);
		return connection;
	}

	/**
	 * Returns the current connection status of this connection
	 * 
	 * @return the connectionStatus of this connection
	 */
	public int getConnectionStatus() {
		return this.mStatus;
	}

	/************************************************
	 * xmpp method
	 ************************************************/

	public void sendAgentMessage(String username, String body,
			String msgpacketid, String type, String voiceLength) {
		// Sends a chat message addressed to username followed by getAppAtDomain(), so username
		// must be the bare local part. The thread is "agent", the subject is the stored nickname,
		// and the extension carries nickname, avatar, type, timestamp and voice length. Exceptions
		// from sendPacket reach the caller.
		Message message = new Message();
		message.setType(Message.Type.chat);
		message.setPacketID(msgpacketid);
		message.setTo(username + mSettings.getAppAtDomain());
		message.setBody(body);
		message.setSubject(mSettings.getNickname());
		message.setThread("agent");

		DefaultPacketExtension defaultPacketExtension = new DefaultPacketExtension(
				CSXConst.CHATSDK_MESSAGE_EXTINFO,
				CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_USERNICKNAME,
				mSettings.getNickname());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_USERAVATAR,
				mSettings.getAvatar());
		defaultPacketExtension.setValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE,
				type);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_TIMESTAMP,
				CSTimeUtils.getDateTimestamp());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_VOICELENTH, voiceLength);
		message.addExtension(defaultPacketExtension);

		mConnection.sendPacket(message);
	}

	public void sendChatMessage(String username, String body,
			String msgpacketid, String type, String voiceLength) {
		// Same packet as sendAgentMessage except that the thread is "chat".
		Message message = new Message();
		message.setType(Message.Type.chat);
		message.setPacketID(msgpacketid);
		message.setTo(username + mSettings.getAppAtDomain());
		message.setBody(body);
		message.setSubject(mSettings.getNickname());
		message.setThread("chat");

		DefaultPacketExtension defaultPacketExtension = new DefaultPacketExtension(
				CSXConst.CHATSDK_MESSAGE_EXTINFO,
				CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_USERNICKNAME,
				mSettings.getNickname());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_USERAVATAR,
				mSettings.getAvatar());
		defaultPacketExtension.setValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE,
				type);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_TIMESTAMP,
				CSTimeUtils.getDateTimestamp());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_VOICELENTH, voiceLength);
		message.addExtension(defaultPacketExtension);

		mConnection.sendPacket(message);
	}

	public void sendGroupChatMessage(String groupname, String groupnickname,
			String body, String msgpacketid, String type, String voiceLength) {
		// The room address uses the group chat domain suffix. The subject is the given group
		// nickname, while the extension still carries the stored nickname and avatar.
		Message message = new Message();
		message.setType(Message.Type.groupchat);
		message.setPacketID(msgpacketid);
		message.setTo(groupname + mSettings.getAppAtGroupchatDomain());
		message.setBody(body);
		message.setSubject(groupnickname);
		message.setThread("groupchat");

		DefaultPacketExtension defaultPacketExtension = new DefaultPacketExtension(
				CSXConst.CHATSDK_MESSAGE_EXTINFO,
				CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_USERNICKNAME,
				mSettings.getNickname());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_USERAVATAR,
				mSettings.getAvatar());
		defaultPacketExtension.setValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE,
				type);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_TIMESTAMP,
				CSTimeUtils.getDateTimestamp());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_VOICELENTH, voiceLength);
		message.addExtension(defaultPacketExtension);

		mConnection.sendPacket(message);
	}

	public void sendWorkgroupMessage(String workgroupName, String body,
			String agentName, String msgId, String sessionId, String type,
			String voiceLength) {
		// An empty or blank stored nickname is replaced by the tag helper's nickname and saved
		// back to settings before it is used as the subject. The extension carries session id,
		// agent name and version "3" instead of nickname and avatar, and send exceptions are only
		// printed.
		Message message = new Message();
		message.setPacketID(msgId);
		message.setType(Message.Type.chat);
		message.setTo(workgroupName + mSettings.getAppAtWorkgroupDomain());
		message.setBody(body);
		mNickname = mSettings.getNickname();
		if (mNickname == null || mNickname.trim().length() == 0) {
			mNickname = XmppTag.getInstance(this.mContext).getNickname();
			mSettings.setNickname(mNickname);
		}
		message.setSubject(mNickname);
		message.setThread("workgroup");

		DefaultPacketExtension defaultPacketExtension = new DefaultPacketExtension(
				CSXConst.CHATSDK_MESSAGE_EXTINFO,
				CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_SESSIONID, sessionId);
		defaultPacketExtension.setValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE,
				type);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_AGENTUSERNAME, agentName);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_VERSION, "3");
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_TIMESTAMP,
				CSTimeUtils.getDateTimestamp());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_VOICELENTH, voiceLength);
		message.addExtension(defaultPacketExtension);

		try {
			mConnection.sendPacket(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendKeFuWorkgroupMessage(String workgroupName, String body,
			String userjid, String msgId, String sessionId, String type,
			String voiceLength) {
		// Uses the workgroup domain like sendWorkgroupMessage, but puts the user jid in both the
		// subject and the extension with thread "agent3". Send exceptions are printed and not
		// rethrown.
		Message message = new Message();
		message.setPacketID(msgId);
		message.setType(Message.Type.chat);
		message.setTo(workgroupName + mSettings.getAppAtWorkgroupDomain());
		message.setBody(body);
		mNickname = mSettings.getNickname();
		if (mNickname == null || mNickname.trim().length() == 0) {
			mNickname = XmppTag.getInstance(this.mContext).getNickname();
			mSettings.setNickname(mNickname);
		}
		message.setSubject(userjid); // 把用户jid放入subject标签
		message.setThread("agent3");

		DefaultPacketExtension defaultPacketExtension = new DefaultPacketExtension(
				CSXConst.CHATSDK_MESSAGE_EXTINFO,
				CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_SESSIONID, sessionId);
		defaultPacketExtension.setValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE,
				type);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_USERJID, userjid);
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_VERSION, "3");
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_TIMESTAMP,
				CSTimeUtils.getDateTimestamp());
		defaultPacketExtension.setValue(
				CSXConst.CHATSDK_MESSAGE_EXTINFO_VOICELENTH, voiceLength);
		message.addExtension(defaultPacketExtension);

		try {
			mConnection.sendPacket(message);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * False when no connection exists, even if mStatus still says otherwise.
	 */
	public boolean isXmppConnected() {
		return mConnection != null && mConnection.isConnected();
	}

	/**
	 * Duplicates are kept, so a listener registered twice is notified twice.
	 */
	public void registerConnectionChangeListener(
			XmppConnectionChangeListener listener) {
		this.mConnectionChangeListeners.add(listener);
	}

	/**
	 * Each method from here on passes its arguments unchanged to one helper: account and session
	 * calls go to XmppAccountManager.
	 */
	public void LoginWithOpenUDID() {
		mXmppAccountManager.loginWithOpenUDID();
	}

	public void LoginWithUsername(String username) {
		mXmppAccountManager.loginWithUsername(username);
	}

	public void registerWithUsernameAndPassword(String username, String password) {
		mXmppAccountManager.registerWithUsernameAndPassword(username, password);
	}

	public void loginWithUsernameAndPassword(String username, String password) {
		mXmppAccountManager.loginWithUsernameAndPassword(username, password);
	}

	public void checkKeFuIsOnline(String workgroupname) {
		mXmppAccountManager.requestWorkgroupOnlineStatus(workgroupname);
	}

	public void validateAppKey() {
		mXmppAccountManager.validateAppkey();
	}

	public void queryFAQ(String workgroupName) {
		mXmppAccountManager.requestFAQ(workgroupName);
	}

	public void queryFAQItems(String sectionId) {
		mXmppAccountManager.requestFAQItems(sectionId);
	}

	public void joinChatSession(String workgroupName) {
		mXmppAccountManager.joinChatSession(workgroupName);
	}

	public void joinChatSessionProxy(String workgroupName, String referalCode,
			String belongTo) {
		mXmppAccountManager.joinChatSessionProxy(workgroupName, referalCode,
				belongTo);
	}

	/**
	 * Robot, rating, pre-know and leave-message calls go to the workgroup helper.
	 */
	public void robotJoinChat(String workgroupName) {
		mXmppWorkgroup.robotJoinChat(workgroupName);
	}

	public void robotQueryAnswer(String workgroupname, String questionid) {
		mXmppWorkgroup.robotQueryAnswer(workgroupname, questionid);
	}

	public void robotQueryAnswerBymsg(String workgroupname, String msg) {
		mXmppWorkgroup.robotQueryAnswerByMsg(workgroupname, msg);
	}

	public void robotRateAnswer(String workgroupname, String questionid,
			String rate) {
		mXmppWorkgroup.robotRateAnswer(workgroupname, questionid, rate);
	}

	public void ackMessageReceived(String workgroupName, String agentname,
			String msgpacketid) {
		mXmppAccountManager
				.ackMessageReceived(workgroupName, agentname, msgpacketid);
	}

	public void leaveChatSession(String workgroupName, String nickname,
			String thread) {
		mXmppAccountManager.leaveChatSession(workgroupName, nickname, thread);
	}

	public void closeChatSession(String workgroupName, String nickname,
			String thread) {
		mXmppAccountManager.closeChatSession(workgroupName, nickname, thread);
	}

	public void requestMenu(String workgroupName) {
		mXmppAccountManager.requestMenu(workgroupName);
	}

	public void rateAgent(String workgroupName, String agentName, String rate,
			String comment) {
		mXmppWorkgroup.rateAgent(workgroupName, agentName, rate, comment);
	}

	public void rateAgent5(String workgroupname, String sessionid,
			String nickname, String agentname, String rate, String comment) {
		mXmppWorkgroup.rateAgent5(workgroupname, sessionid, nickname,
				agentname, rate, comment);
	}

	public void msgPreKnowBack(String workgroupname, String agentjid,
			String content) {
		mXmppWorkgroup.msgPreKnowBack(workgroupname, agentjid, content);
	}

	/**
	 * Profile tag and device updates go to the tag helper; updateUserLoginTime calls its HTTP
	 * variant.
	 */
	public void updateTagNickname(String nickname) {
		mXmppTag.updateTagNickname(nickname);
	}

	public void updateTagSex(String sex) {
		mXmppTag.updateTagSex(sex);
	}

	public void updateTagLanguage(String language) {
		mXmppTag.updateTagLanguage(language);
	}

	public void updateTagCity(String city) {
		mXmppTag.updateTagCity(city);
	}

	public void updateTagProvince(String province) {
		mXmppTag.updateTagProvince(province);
	}

	public void updateTagCountry(String country) {
		mXmppTag.updateTagCountry(country);
	}

	public void updateTagOther(String other) {
		mXmppTag.updateTagOther(other);
	}

	public void updateTagMobile(String mobile) {
		mXmppTag.updateTagMobile(mobile);
	}

	public void updateTagQQ(String qq) {
		mXmppTag.updateTagQQ(qq);
	}

	public void updateTagEmail(String email) {
		mXmppTag.updateTagEmail(email);
	}

	public void updateDeviceInfo() {
		mXmppTag.updateDeviceInfo();
	}

	public void updateUserLoginTime() {
		mXmppTag.httpUpdateUserLoginTime();
	}

	/**
	 * Package-private, unlike the other forwarders, so it is reachable only from this package.
	 */
	void leaveMessage(String workgroupName, String mobile, String content,
			String replyType) {
		mXmppWorkgroup.leaveMessage(workgroupName, mobile, content, replyType);
	}

}
