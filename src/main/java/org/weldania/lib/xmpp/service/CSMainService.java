/*
 * Runs the chat connection as a sticky Android service and carries out command intents on one
 * background thread. onCreate starts a HandlerThread, and each start command, apart from a null
 * intent or a status request, is posted to ServiceHandler, which calls onHandleIntent on that
 * thread. onHandleIntent creates the shared CSXmppManager and a connection-change receiver on
 * first use, then dispatches on the intent action to connect, log in, send messages, run queries,
 * rate, update user tags or show notifications. Most state lives in static fields so the static
 * helpers can reach the running instance, and those helpers only work once onCreate has filled the
 * fields. A repeating alarm is set in onCreate and cancelled in onDestroy, and onDestroy asks for
 * a restart unless the logout flag is set.
 */
package org.weldania.lib.xmpp.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.weldania.lib.utils.service.KFDownloadService;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSResUtil;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.KFDisplayToast;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.packets.XmppWorkgroup;
import org.weldania.lib.xmpp.utils.CSXConst;

/**
 * The static fields are shared by every instance and by the static helpers below, and they are
 * written in onCreate and onDestroy.
 */
public class CSMainService extends Service {
    // PowerManager 是android提供的cpu控制的电源管理类，这里得到这个系统的对象
    private static PowerManager sPowerManager;
    // WakeLock是电源锁，在使用pm前，请求这个东东，请求到了就是一个true，否则为false.
    private static PowerManager.WakeLock sPowerManagerWakeLock;
    
    /**
     * Name of the background thread that runs every command, so it can be picked out among the
     * process threads.
     */
    public static final String SERVICE_THREAD_NAME = CSConst.APP_NAME + ".Service";
    
    /**
     * Set to the service itself in onCreate; displayToast uses it for toasts, and onDestroy passes
     * it to the restart call.
     */
    private static Context sUiContext;

    /**
     * Both fields are volatile because static callers on other threads read them; they stay null
     * until onCreate has run.
     */
    private static volatile ServiceHandler sServiceHandler;
    private static volatile Looper sServiceLooper;

    private static CSSettingsManager sSettingsManager;

    /**
     * Id of the HandlerThread, which onHandleIntent compares with the current thread to reject
     * calls from any other thread.
     */
    private long mHandlerThreadId;

    /**
     * Null until the first command is handled and again after onDestroy; onDestroy also uses it to
     * decide whether the receiver must be unregistered.
     */
    private static CSXmppManager sXmppManager;

    private static AlarmManager sAlarmManager;
    /**
     * Pending broadcast fired by the repeating alarm; the same object is passed to cancel so the
     * alarm can be found and removed.
     */
    private static PendingIntent sAlarmIntent;

    /**
     * Created together with the manager in setupXmppManagerAndCommands and unregistered in
     * onDestroy.
     */
    private static BroadcastReceiver sXmppConChangedReceiver;
    
    /**
     * The no-argument Handler constructor binds to the looper of the thread that initialises this
     * class, so toasts are posted to that thread.
     */
    private static volatile Handler sToastHandler= new Handler();
    
    private static NotificationManager sNotificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // 当然这里的PowerManager是通过 getSystemService来获得的
        sPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may be off;
        // maybeAquireWakelock acquires it and the message branches release it.
        sPowerManagerWakeLock = sPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                CSConst.APP_NAME + " WakeLock");

        sSettingsManager = CSSettingsManager.getInstance(this);

        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        HandlerThread thread = new HandlerThread(SERVICE_THREAD_NAME);
        thread.start();
        // Recorded here so onHandleIntent can check that it runs on this thread.
        mHandlerThreadId = thread.getId();

        sServiceLooper = thread.getLooper();
        sServiceHandler = new ServiceHandler(sServiceLooper);
        
        sUiContext = this;

        sNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        
        // Marks the service as live for outside code until onDestroy clears it.
        IsRunning = true;
        
        sAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        
        
        Intent intentToFire = new Intent("com.appkefu.lib.action.LOGIN_ALARM");
        // Request code 0 and FLAG_UPDATE_CURRENT reuse one pending intent for this action, so
        // stopKeepAlives cancels the same alarm that startKeepAlives set.
        sAlarmIntent = PendingIntent.getBroadcast(this, 0, intentToFire, PendingIntent.FLAG_UPDATE_CURRENT);
        
        // On API 9 and above the service sends itself a CONNECT command, which comes back through
        // onStartCommand and is queued on the handler thread like any other command.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {  
            Intent intent = new Intent("com.appkefu.lib.action.CONNECT");
            intent.setClass(this, CSMainService.class);
            startService(intent);
        } 
        
        startKeepAlives();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service that the system restarts receives a null intent, so a CONNECT command
        // is sent instead.
        if(intent == null) {
            Intent startintent = new Intent("com.appkefu.lib.action.CONNECT");
            startintent.setClass(this, CSMainService.class);
            startService(startintent);
        } else if (intent.getAction().equals("com.appkefu.lib.action.BROADCAST_STATUS")) {
            // The status request is answered at once without queuing, passing the current state as
            // both the old and the new state.
            int state = getConnectionStatus();
            CSXmppManager.broadcastStatus(this, state, state);
        } else {
            sendToServiceHandler(startId, intent);
        }

        // START_STICKY has the system recreate the service after it is killed, with the null
        // intent handled above.
        return START_STICKY;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        IsRunning = false;
        
        if (sXmppManager != null) {
            // The receiver is removed before the disconnect request below, so it cannot answer a
            // later DISCONNECTED broadcast by queuing a new CONNECT.
            unregisterReceiver(sXmppConChangedReceiver);
            sXmppConChangedReceiver = null;

            sXmppManager.xmppRequestStateChange(CSXmppManager.DISCONNECTED);
            sXmppManager.mSmackAndroid.onDestroy();
            sXmppManager = null;
        }

        // Quitting the looper discards messages still queued, so commands posted after this point
        // are never handled.
        sServiceLooper.quit();
        
        stopKeepAlives();
        
        // Unless a logout was requested, the service is started again through the context saved in
        // onCreate.
        if(!CSXAPIs.IS_LOGOUT) {
            CSXAPIs.restartService(sUiContext);
        }
    }
    
    /**
     * Sets a repeating RTC_WAKEUP alarm that fires the login alarm broadcast every 60,000 ms
     * (1*60*1000) and can wake the device.
     */
    private void startKeepAlives() {
        // currentThreadTimeMillis is the CPU time of the thread, which is far below the wall clock
        // that RTC_WAKEUP uses, so the first trigger is already due and fires at once.
        long timeToStart = SystemClock.currentThreadTimeMillis();
        long timeInterval = 1*60*1000;
        
        sAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeToStart, timeInterval, sAlarmIntent);
    }

    private void stopKeepAlives() {
        // Cancels every alarm whose intent matches sAlarmIntent, which stops the repeating
        // keep-alive.
        sAlarmManager.cancel(sAlarmIntent);
    }

    /**
     * Runs one command on the service thread; the manager is set up before the thread check, and
     * after any action the service may stop itself.
     */
    protected void onHandleIntent(Intent intent, int startId) {
        // This check is cheap, so do it every time to be safe
        if (sXmppManager == null) {
            setupXmppManagerAndCommands();
        }

        // Every command/message handled here should be processed in the service
        // handler thread
        if (Thread.currentThread().getId() != mHandlerThreadId) {
            // Callers must post through sendToServiceHandler, because a direct call from another
            // thread throws here.
            throw new IllegalThreadStateException();
        }
        
        String action = intent.getAction();
        // The state is read before dispatch, so TOGGLE and the network-change branch decide on the
        // state at entry rather than on any state changed during the call.
        int initialState = getConnectionStatus();
        
        if (action.equals("com.appkefu.lib.action.CONNECT")) {
            
            sXmppManager.xmppRequestStateChange(CSXmppManager.CONNECTED);
            
        } else if(action.equals("com.appkefu.lib.action.kefu.LOGIN_WITH_OPENUDID")) {
            
            sXmppManager.LoginWithOpenUDID();
            
        } else if(action.equals("com.appkefu.lib.action.kefu.LOGIN_WITH_USERID")) {
            
            String username = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            sXmppManager.LoginWithUsername(username);
            
        } else if(action.equals("com.appkefu.lib.action.kefu.REGISTER_WITH_USERNAME_AND_PASSWORD")) {
            
            String username = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            String password = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_PASSWORD);
            sXmppManager.registerWithUsernameAndPassword(username, password);
            
        } else if(action.equals("com.appkefu.lib.action.LOGIN_WITH_USERNAME_AND_PASSWORD")) {
            
            String username = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            String password = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_PASSWORD);
            sXmppManager.loginWithUsernameAndPassword(username, password);
            
        } else if(action.equals("com.appkefu.lib.action.DISCONNECT")) {
            
            sXmppManager.xmppRequestStateChange(CSXmppManager.DISCONNECTED);
            
        } else if (action.equals("com.appkefu.lib.action.TOGGLE")) {
            
            // Disconnected or disconnecting states turn into a connect request, the four
            // connecting, connected and waiting states into a disconnect request, and any other
            // value is only logged.
            switch (initialState) {
                case CSXmppManager.DISCONNECTED:    // Intentional fall-through
                case CSXmppManager.DISCONNECTING:
                    sXmppManager.xmppRequestStateChange(CSXmppManager.CONNECTED);
                    break;
                case CSXmppManager.CONNECTING: // Intentional fall-through
                case CSXmppManager.CONNECTED: // Intentional fall-through
                case CSXmppManager.WAITING_TO_CONNECT:
                case CSXmppManager.WAITING_FOR_NETWORK:
                    sXmppManager.xmppRequestStateChange(CSXmppManager.DISCONNECTED);
                    break;
                default:
                    CSLog.d("Unkown initialState while handlingcom.appkefu.lib.action.TOGGLE");
            }

        } else if (action.equals("com.appkefu.lib.action.NETWORK_STATUS_CHANGED")) {
            
            // When an extra is missing, the defaults (false, true, true) act as if the network is
            // still up, so the WAITING_FOR_NETWORK branch is never taken.
            boolean networkChanged = intent.getBooleanExtra("networkChanged", false);
            boolean connectedOrConnecting = intent.getBooleanExtra("connectedOrConnecting", true);
            boolean connected = intent.getBooleanExtra("connected", true);

            // Only the first matching case runs, for example connectedOrConnecting=false while
            // CONNECTED gives WAITING_FOR_NETWORK, and connected=true while WAITING_FOR_NETWORK
            // gives CONNECTED.
            if (!connectedOrConnecting && (initialState == CSXmppManager.CONNECTED || initialState == CSXmppManager.CONNECTING)) {
                sXmppManager.xmppRequestStateChange(CSXmppManager.WAITING_FOR_NETWORK);
            } else if (connected
                    && (initialState == CSXmppManager.WAITING_TO_CONNECT || initialState == CSXmppManager.WAITING_FOR_NETWORK)) {
                sXmppManager.xmppRequestStateChange(CSXmppManager.CONNECTED);
            } else if (networkChanged && (initialState == CSXmppManager.CONNECTED)) {
                // When the network changes while connected, a disconnect followed by a connect
                // re-establishes the session over the new network.
                sXmppManager.xmppRequestStateChange(CSXmppManager.DISCONNECTED);
                sXmppManager.xmppRequestStateChange(CSXmppManager.CONNECTED);
            }
            
        } else if (action.equals("com.appkefu.lib.action.SEND_AGENT_MESSAGE")) {
            
            // Missing extras arrive as null and are passed on unchanged; the same holds for every
            // send branch below.
            String username = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            String body = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY);
            String msgpacketid = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID);
            String type = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE);
            String voicelength = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH);
            sXmppManager.sendAgentMessage(username, body, msgpacketid, type, voicelength);
            
        } else if (action.equals("com.appkefu.lib.action.SEND_CHAT_MESSAGE")) {
            
            String username = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            String body = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY);
            String msgpacketid = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID);
            String type = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE);
            String voicelength = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH);
            sXmppManager.sendChatMessage(username, body, msgpacketid, type, voicelength);
            
        } else if (action.equals("com.appkefu.lib.action.SEND_GROUPCHAT_MESSAGE")) {
            
            // The group name is read from the USERNAME extra key, and the nickname goes along with
            // the message.
            String groupname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            String groupnickname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME);
            String body = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY);
            String msgpacketid = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID);
            String type = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE);
            String voicelength = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH);
            sXmppManager.sendGroupChatMessage(groupname, groupnickname, body, msgpacketid, type, voicelength);
            
        } else if (action.equals("com.appkefu.lib.action.SEND_WORKGROUP_MESSAGE")) {
            
            // The workgroup name also comes from the USERNAME key and not from the WORKGROUPNAME
            // key that the query branches use.
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            String body = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY);
            String agentName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME);
            String msgPacketId = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID);
            String sessionId = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID);
            String type = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE);
            String voicelength = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH);
            sXmppManager.sendWorkgroupMessage(workgroupName, body, agentName, msgPacketId, sessionId, type, voicelength);
            
        } else if (action.equals("com.appkefu.lib.action.SEND_KEFU_WORKGROUP_MESSAGE")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            String body = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY);
            String userjid = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_USERJID);
            String msgPacketId = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID);
            String sessionId = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID);
            String type = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE);
            String voicelength = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH);
            sXmppManager.sendKeFuWorkgroupMessage(workgroupName, body, userjid, msgPacketId, sessionId, type, voicelength);
            
        } else if (action.equals("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED")) {
            
            // The wake lock is held while the notification is shown and the download is started,
            // and it is released at the end of this branch.
            maybeAquireWakelock();

            String body = intent.getStringExtra("body");
            String voiceurl = intent.getStringExtra("voiceurl");
            // The sender in "from" serves as the workgroup name for the per-workgroup notification
            // setting.
            String workgroupname = intent.getStringExtra("from");
            
            //如果SDK用户没有设置不提醒，显示提醒
            if(sSettingsManager.getIfShowNotification(workgroupname)) {
                //如果是语音消息
                if(voiceurl != null && voiceurl.trim().startsWith("http") && (voiceurl.trim().endsWith(".amr") || voiceurl.trim().endsWith(".wav")) ) {
                    displayMessageNotification(CSMainService.this.getString(CSResUtil.getResofR(this).getString("appkefu_voice")), workgroupname);
                }
                //如果是图片
                else if(body != null && body.trim().startsWith("<img")) {
                    displayMessageNotification(CSMainService.this.getString(CSResUtil.getResofR(this).getString("appkefu_picture")), workgroupname);
                } 
                //其它消息
                else {
                    // Any other message shows its body as it is, which may be null when the extra
                    // is missing.
                    displayMessageNotification(body, workgroupname);
                }
            }
            
            CSLog.d(voiceurl);
            
            //下载语音文件
            if(voiceurl != null && voiceurl.trim().startsWith("http") && (voiceurl.trim().endsWith(".amr") || voiceurl.trim().endsWith(".wav")) ) {

                Intent itDownloader = new Intent(this, KFDownloadService.class);
                itDownloader.putExtra("flag", "start");
                // The message body itself is passed to the download service as the file save path.
                itDownloader.putExtra("fileSavePath", body); //content
                itDownloader.putExtra("fileurl", voiceurl); //voiceurl
                startService(itDownloader);
            }
            
            // A single release is enough because maybeAquireWakelock never acquires the lock
            // twice.
            sPowerManagerWakeLock.release();
        } 
        //check if online
        else if (action.equals("com.appkefu.lib.action.kefu.CHECK_ONLINE")) {
            
            String workgroupname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            sXmppManager.checkKeFuIsOnline(workgroupname);
        }
        //kefu query faq
        else if (action.equals("com.appkefu.lib.action.kefu.QUERY_FAQ")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            sXmppManager.queryFAQ(workgroupName);
        }
        //kefu query faq items
        else if (action.equals("com.appkefu.lib.action.kefu.QUERY_FAQ_ITEMS")) {
            
            // The section id uses the literal key "sectionid", not a CSXConst key.
            String sectionId = intent.getStringExtra("sectionid");
            sXmppManager.queryFAQItems(sectionId);
        }
        //join chat session
        else if (action.equals("com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            sXmppManager.joinChatSession(workgroupName);
        }
        //join chat session proxy
        else if (action.equals("com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION_PROXY")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String referalCode = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_REFERALCODE);
            String belongTo = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_BELONGTO);
            // The proxy join adds the referral code and the belong-to value to the workgroup name.
            sXmppManager.joinChatSessionProxy(workgroupName, referalCode, belongTo);
        }
        //robot join chat session
        else if (action.equals("com.appkefu.lib.action.KEFU_ROBOT_JOIN_CHAT")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            sXmppManager.robotJoinChat(workgroupName);
        }
        //query robot answer
        else if (action.equals("com.appkefu.lib.action.KEFU_ROBOT_QUERY_ANSWER")) {
            
            String workgroupname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String questionid = intent.getStringExtra("questionid");
            // Both robot answer branches take the workgroup; this one asks by question id, and the
            // next one by free message text in "msg".
            sXmppManager.robotQueryAnswer(workgroupname, questionid);
        }
        //query robot answer by mesasge
        else if (action.equals("com.appkefu.lib.action.KEFU_ROBOT_QUERY_ANSWER_BYMSG")) {
            
            String workgroupname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String msgString = intent.getStringExtra("msg");
            sXmppManager.robotQueryAnswerBymsg(workgroupname, msgString);
        }
        //rate robot answer
        else if (action.equals("com.appkefu.lib.action.KEFU_ROBOT_RATE_ANSWER")) {
            
            String workgroupname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String questionid = intent.getStringExtra("questionid");
            String rate = intent.getStringExtra("rate");
            sXmppManager.robotRateAnswer(workgroupname, questionid, rate);
        }
        //ack message received
        else if (action.equals("com.appkefu.lib.action.ACK_MESSAGE_RECEIVED")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String agentname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME);
            String msgpacketid = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID);
            // The acknowledgement names the workgroup, the agent and the packet id of the message
            // that was received.
            sXmppManager.ackMessageReceived(workgroupName, agentname, msgpacketid);
        }
        //leavesession
        else if (action.equals("com.appkefu.lib.action.KEFU_LEAVE_CHAT_SESSION")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String nickname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME);
            String thread= intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_THREAD);
            // Leave and close read the same three extras, workgroup, nickname and thread, and
            // differ only in the manager call.
            sXmppManager.leaveChatSession(workgroupName, nickname, thread);
        }
        //closesession
        else if (action.equals("com.appkefu.lib.action.KEFU_CLOSE_CHAT_SESSION")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String nickname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME);
            String thread= intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_THREAD);
            sXmppManager.closeChatSession(workgroupName, nickname, thread);
        }
        //query menu
        else if (action.equals("com.appkefu.lib.action.KEFU_QUERY_MENU")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            sXmppManager.requestMenu(workgroupName);
        }
        //rate agent
        else if (action.equals("com.appkefu.lib.action.KEFU_RATE_AGENT")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String agentnameString = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME);
            String rate = intent.getStringExtra("rate");
            String commentString = intent.getStringExtra("comment");
            // The rating and the comment use the literal keys "rate" and "comment"; the next
            // branch adds a session id and a nickname.
            sXmppManager.rateAgent(workgroupName, agentnameString, rate, commentString);
        }
        //rate agent5
        else if (action.equals("com.appkefu.lib.action.KEFU_RATE_AGENT5")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String sessionid = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID);
            String nickname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME);
            String agentname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME);
            String rate = intent.getStringExtra("rate");
            String comment = intent.getStringExtra("comment");
            sXmppManager.rateAgent5(workgroupName, sessionid, nickname, agentname, rate, comment);
        }
        //msg pre knowback
        else if (action.equals("com.appkefu.lib.action.MSG_PRE_KNOWBACK")) {
            
            String workgroupname = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String agentjid = intent.getStringExtra("agentjid");
            String content = intent.getStringExtra("content");
            sXmppManager.msgPreKnowBack(workgroupname, agentjid, content);
        }
        //设置nickname
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_NICKNAME")) {
            
            // Each SET_USER_TAG branch reads one extra, named as literally as its tag except for
            // nickname, and passes it to the matching update call.
            String nicknameString = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME);
            sXmppManager.updateTagNickname(nicknameString);
        }
        //设置sex
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_SEX")) {
            
            String sex = intent.getStringExtra("sex");
            sXmppManager.updateTagSex(sex);
        }        
        //设置language
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_LANGUAGE")) {
            
            String language = intent.getStringExtra("language");
            sXmppManager.updateTagLanguage(language);
        }
        //设置city
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_CITY")) {
            
            String city = intent.getStringExtra("city");
            sXmppManager.updateTagCity(city);
        }
        //设置province
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_PROVINCE")) {
            
            String province = intent.getStringExtra("province");
            sXmppManager.updateTagProvince(province);
        }
        //设置country
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_COUNTRY")) {
            
            String country = intent.getStringExtra("country");
            sXmppManager.updateTagCountry(country);
        }
        //设置other
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_OTHER")) {
            
            String other = intent.getStringExtra("other");
            sXmppManager.updateTagOther(other);
        }
        //设置mobile
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_MOBILE")) {
            
            String mobile = intent.getStringExtra("mobile");
            sXmppManager.updateTagMobile(mobile);
        }
        //设置qq
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_QQ")) {
            
            String qq = intent.getStringExtra("qq");
            sXmppManager.updateTagQQ(qq);
        }
        //设置email
        else if (action.equals("com.appkefu.lib.action.SET_USER_TAG_EMAIL")) {
            
            String email = intent.getStringExtra("email");
            sXmppManager.updateTagEmail(email);
        }
        //更新设备信息
        else if (action.equals("com.appkefu.lib.action.UPDATE_DEVICE_INFO")) {
            
            // The device info and login time updates need no extras.
            sXmppManager.updateDeviceInfo();
        }
        //更新用户登录时间
        else if (action.equals("com.appkefu.lib.action.UPDATE_USER_LOGINTIME")) {
            
            sXmppManager.updateUserLoginTime();
        }
        //leave message
        else if (action.equals("com.appkefu.lib.action.LEAVE_MESSAGE")) {
            
            String workgroupName = intent.getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME);
            String mobile = intent.getStringExtra("mobile");
            String content = intent.getStringExtra("content");
            // The reply type is read from the "reply" key.
            String replyType = intent.getStringExtra("reply");
            sXmppManager.leaveMessage(workgroupName, mobile, content, replyType);
        }  
        //发送语音图片
        else if (action.equals("com.appkefu.lib.action.SEND.VOICE_PICTURE")) {
            
            // The wake lock is held around the notification for a voice or picture being sent, and
            // released right after it.
            maybeAquireWakelock();

            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String toUser = intent.getStringExtra("to");

            displaySendingVoicePictureNotification(title, content, toUser);
            
            sPowerManagerWakeLock.release();
        } 

        // This check also runs after an unknown action. stopSelfResult stops the service only when
        // startId is the most recent one, so commands still queued keep it alive; startId 0 from
        // sendToServiceHandler(Intent) is never such an id.
        if (getConnectionStatus() == CSXmppManager.DISCONNECTED) {
            boolean wasServiceStopped = stopSelfResult(startId);
            
            if(wasServiceStopped) {
                CSLog.d("service is stopping because we are disconnected and no pending intents exist");
            } else {
                CSLog.d("we are disconnected, but more pending intents to be delivered - service will not stop");
            }
        }
    }
    
    /**
     * Creates the reconnect receiver and the manager on first use; it runs on the service thread
     * because onHandleIntent calls it.
     */
    private void setupXmppManagerAndCommands() {
        sXmppConChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without "new_state" counts as DISCONNECTED and therefore triggers a
                // reconnect.
                int newState = intent.getIntExtra("new_state", CSXmppManager.DISCONNECTED);
                
                if(!CSXAPIs.IS_LOGOUT) {
                    if (newState == CSXmppManager.DISCONNECTED) {
                        // The received intent is reused and retargeted at this service as CONNECT,
                        // so its extras travel with the new start command.
                        intent.setClass(CSMainService.this, CSMainService.class);
                        intent.setAction("com.appkefu.lib.action.CONNECT");
                        startService(intent);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED");
        registerReceiver(sXmppConChangedReceiver, intentFilter);

        // Built after the receiver is registered, with this service and the shared settings
        // manager.
        sXmppManager = CSXmppManager.getInstance(this, sSettingsManager); 
    }

    /**
     * Fills a custom RemoteViews layout with the app name, the current time and the message body,
     * with every resource looked up by name through CSResUtil.
     */
    private void displayMessageNotification(String body, String workgroupname) {
        String tickerText = getString(CSResUtil.getResofR(this).getString("appkefu_notification_ticker"));
        String contentTitle = getString(CSResUtil.getResofR(this).getString("app_name"));
        
        // "HH" is the 24-hour clock, so 9:05:09 PM is shown as 21:05:09.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String contentTimestamp = sdf.format(new Date());
        
        RemoteViews contentView = new RemoteViews(getPackageName(), CSResUtil.getResofR(this).getLayout("appkefu_notification_contentview"));

        contentView.setTextViewText(CSResUtil.getResofR(this).getId("appkefu_notification_contentview_title"), contentTitle);
        contentView.setTextViewText(CSResUtil.getResofR(this).getId("appkefu_notification_contentview_timestamp"), contentTimestamp);
        contentView.setTextViewText(CSResUtil.getResofR(this).getId("appkefu_notification_contentview_content_body"), body);
    }
    
    /**
     * Chooses sound, vibration or lights from the quiet-time window and the user settings, then
     * posts the notification under id, which replaces any shown notification with the same id.
     */
    public void sendNotification(int id, Notification notif) {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        
        final int quiet_start_hour = sSettingsManager.getInt("quiet_time_start_hour", 23);
        final int quiet_start_minute = sSettingsManager.getInt("quiet_time_start_minute", 30);
        final int quiet_stop_hour = sSettingsManager.getInt("quiet_time_stop_hour", 7);
        final int quiet_stop_minute = sSettingsManager.getInt("quiet_time_stop_minute", 30);
        
        // Times are minutes since midnight, and the defaults give a quiet window of 23:30 to
        // 07:30, so start is 1410 and stop is 450.
        final int now = hour * 60 + minute;
        final int start = quiet_start_hour * 60 + quiet_start_minute;
        final int stop = quiet_stop_hour * 60 + quiet_stop_minute;
        // With start > stop the window wraps past midnight, so 12:00 (720) is outside and uses
        // sound or vibration while 01:00 (60) is inside. With start <= stop, for example 13:00 to
        // 14:00 (780 to 840), only times before 780 or after 840 count; both ends belong to the
        // quiet window.
        if(start <= stop ? (now < start || now > stop) : (now < start && now > stop)) {
            // Vibrate and voice both default to true, and when both are off only the lights are
            // used.
            if(sSettingsManager.getBoolean("new_message_vibrate", true) && sSettingsManager.getBoolean("new_message_voice", true)) 
                notif.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            else if(sSettingsManager.getBoolean("new_message_vibrate", true))
                notif.defaults = Notification.DEFAULT_VIBRATE;
            else if(sSettingsManager.getBoolean("new_message_voice", true)) 
                notif.defaults = Notification.DEFAULT_SOUND;
            else 
                notif.defaults = Notification.DEFAULT_LIGHTS;
        } else {
            // During quiet time only the default lights are used.
            notif.defaults = Notification.DEFAULT_LIGHTS;
        }
        
        // Light settings
        notif.ledARGB = Color.BLUE;
        // The blue LED blinks one second on and one second off; FLAG_SHOW_LIGHTS is needed for
        // these values to apply.
        notif.ledOnMS = 1000;
        notif.ledOffMS = 1000;
        notif.flags |= Notification.FLAG_SHOW_LIGHTS;

        // Auto-cancel removes the notification once the user taps it.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;
        sNotificationManager.notify(id, notif);
    }

    private void displaySendingVoicePictureNotification(String title, String content, String toUser)
    {
    }
    
    /**
     * Shows nothing unless XmppWorkgroup reports a connection; otherwise it posts a KFDisplayToast
     * to the toast handler's thread.
     */
    public static void displayToast(String text, String from, boolean isIncomingMessage) {
        if(!XmppWorkgroup.isConnected())
            return;
            
        // Before the first onCreate, sUiContext is null and the toast is dropped without error.
        if (sToastHandler != null && sUiContext != null)
            sToastHandler.post(new KFDisplayToast(text, from, sUiContext, isIncomingMessage));
    }

    protected static Looper getServiceLooper() {
        // Null until onCreate has started the service thread.
        return sServiceLooper;
    }

    /**
     * Queues an intent for onHandleIntent, with startId in arg1 and the intent in obj; the result
     * is false and the intent is dropped when no service thread exists yet.
     */
    public static boolean sendToServiceHandler(int startId, Intent intent) {
        boolean sent = false;
        if (sServiceHandler != null) {
            Message msg = sServiceHandler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            // Messages are handled one at a time in the order they are sent, so commands never
            // overlap.
            sServiceHandler.sendMessage(msg);
            sent = true;
        }
        return sent;
    }
    
    public static boolean sendToServiceHandler(Intent intent) {
        // Uses startId 0, which no real start request has, so these commands never stop the
        // service through stopSelfResult.
        return sendToServiceHandler(0, intent);
    }

    /**
     * True from onCreate until onDestroy; it is a plain static field, neither volatile nor
     * synchronized.
     */
    public static boolean IsRunning = false;
    
    /**
     * Needs onCreate to have created the lock. The isHeld check keeps the reference count of the
     * lock at one, so one release frees it.
     */
    public static void maybeAquireWakelock() {
        if (!sPowerManagerWakeLock.isHeld()) {
            sPowerManagerWakeLock.acquire();
        }
    }
    
    /**
     * Reports DISCONNECTED before the manager exists, for example before the first command has
     * been handled or after onDestroy.
     */
    public int getConnectionStatus() {
        if(sXmppManager == null) return CSXmppManager.DISCONNECTED;
        
        return sXmppManager.getConnectionStatus();
    }
    
    // 用于绑定这个Service
    public class LocalBinder extends Binder {
        public CSMainService getService() {
            return CSMainService.this;
        }
    }
    
    /**
     * A single binder per service instance is returned to every client that binds.
     */
    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Bound to the looper of the service thread, so handleMessage always runs there and passes the
     * onHandleIntent thread check.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Unpacks the same slots that sendToServiceHandler filled, with the intent in obj and
            // the startId in arg1.
            CSMainService.this.onHandleIntent((Intent) msg.obj, msg.arg1);
        }
    }
}
