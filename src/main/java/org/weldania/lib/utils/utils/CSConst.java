/*
 * Holds the chat SDK's shared constants: type codes for messages, conversations and workgroups,
 * download state flags, sender and send-status codes, preference keys, action names, and the
 * server endpoint URLs. The URL fields are mutable statics built from BASE_IP when the class
 * loads. initBaseIP rewrites BASE_IP and then rebuilds each derived URL, so call it before reading
 * any endpoint if the default host is not wanted. getInstance only gives access to that instance
 * method.
 */
package org.weldania.lib.utils.utils;

public class CSConst {
    /**
     * Host for both URL families below; assigning BASE_IP directly does not update the derived
     * fields, only initBaseIP recomputes them.
     */
    public static String BASE_IP = "203.0.113.10";
    public static String BASE_URL = "http://" + BASE_IP + "/api/";
    public static String APP_NAME = "chatsdk";

    public static final int DEFAULT_TIMEOUT = 10;

    public static String CHATSDK_UPLOAD_IMAGE_URL = BASE_URL + "msg/image"; // 上传图片地址
    public static String CHATSDK_UPLOAD_VOICE_URL = BASE_URL + "msg/voice"; // 上传语音地址
    /**
     * The message type ROBOT, the conversation type ROBOT and CHATSDK_ROBOT_USERNAME all share the
     * value "robot", so a bare "robot" string cannot tell which of them it came from.
     */
    public static final String CHATSDK_MESSAGE_TYPE_TXT = "txt";
    public static final String CHATSDK_MESSAGE_TYPE_IMG = "img";
    public static final String CHATSDK_MESSAGE_TYPE_VOICE = "voice";
    public static final String CHATSDK_MESSAGE_TYPE_ROBOT = "robot";
    public static final String CHATSDK_MESSAGE_TYPE_CLOSECHAT = "closechat";
    public static final String CHATSDK_MESSAGE_TYPE_JOINCHAT = "joinchat";
    public static final String CHATSDK_MESSAGE_TYPE_LEAVECHAT = "leavechat";

    public static final String CHATSDK_CONVERSATION_TYPE_CHAT = "chat";
    public static final String CHATSDK_CONVERSATION_TYPE_NOTIFICATION = "notification";
    public static final String CHATSDK_CONVERSATION_TYPE_GROUP = "groupchat";
    public static final String CHATSDK_CONVERSATION_TYPE_AGENT = "agent";
    public static final String CHATSDK_CONVERSATION_TYPE_FEEDBACK = "feedback";
    public static final String CHATSDK_CONVERSATION_TYPE_ROBOT = "robot";
    public static final String CHATSDK_CONVERSATION_TYPE_WORKGROUP = "workgroup";

    /**
     * System and robot sender identities, each a username paired with its display nickname.
     */
    public static final String CHATSDK_SYSTEM_USERNAME = "system";
    public static final String CHATSDK_SYSTEM_NICKNAME = "系统通知";
    public static final String CHATSDK_ROBOT_USERNAME = "robot";
    public static final String CHATSDK_ROBOT_NICKNAME = "小薇";


    // 音频后缀
    public static final String EXT_AMR = ".amr";
    public static final String EXT_WAV = ".wav";

    public static final String ACTION_DOWNLOAD_PROGRESS = "my_download_progress";
    public static final String ACTION_DOWNLOAD_FAIL = "my_download_fail";
    public static final String ACTION_DOWNLOAD_SUCCESS = "my_download_success";

    /**
     * Download states run from 0 to 3: init, downloading, paused, done.
     */
    public static final int DOWNLOAD_FLAG_INIT = 0;
    public static final int DOWNLOAD_FLAG_DOWN = 1; //下载中
    public static final int DOWNLOAD_FLAG_PAUSE = 2;
    public static final int DOWNLOAD_FLAG_DONE = 3; //下载完成

    // 消息发送者
    public static final int CHATSDK_MESSAGE_SENDER_OTHER = 0;
    public static final int CHATSDK_MESSAGE_SENDER_SELF = 1;

    /**
     * Roles are string codes "1" and "2", not ints, so compare them with equals.
     */
    public static final String ROLE_PLAYER = "1";
    public static final String ROLE_PROXY = "2";


    public static final String WEIKEFU_MAINACTIVITY_ISOPENED = "weikefu_mainactivity_isopened";
    public static final String WEIKEFU_MAINACTIVITY_ISCLOSED = "weikefu_mainactivity_isclosed";

    /**
     * Workgroup types are the string codes "0" to "4", again compared as strings.
     */
    public static final String WORKGROUP_TYPE_NORMAL = "0";
    public static final String WORKGROUP_TYPE_24 = "1";
    public static final String WORKGROUP_TYPE_VIP = "2";
    public static final String WORKGROUP_TYPE_PROXY = "3";
    public static final String WORKGROUP_TYPE_EXCLUSIVE = "4";

    /**
     * The enum order FAILED, SENDING, SUCCESS matches the int codes -1, 0, 1 below, but the
     * ordinals are 0, 1, 2, so an ordinal cannot stand in for an int code.
     */
    public enum CHATSDK_MESSAGE_SENDSTATUS {
        FAILED,
        SENDING,
        SUCCESS,
    }


    public static final int CHATSDK_MESSAGE_SENDSTATUS_FAILED = -1;
    public static final int CHATSDK_MESSAGE_SENDSTATUS_SENDING = 0;
    public static final int CHATSDK_MESSAGE_SENDSTATUS_SUCCESS = 1;



    /**
     * Read once from the JVM system property when the class loads, so the value depends on the
     * platform.
     */
    public static final String LineSep = System.getProperty("line.separator");


    /**
     * Preference keys; the quiet-time bounds are stored as separate hour and minute values.
     */
    public static final String NEW_MESSAGE_VOICE = "new_message_voice";
    public static final String NEW_MESSAGE_VIBRATE = "new_message_vibrate";
    public static final String QUIET_TIME_START_HOUR = "quiet_time_start_hour";
    public static final String QUIET_TIME_START_MINUTE = "quiet_time_start_minute";
    public static final String QUIET_TIME_STOP_HOUR = "quiet_time_stop_hour";
    public static final String QUIET_TIME_STOP_MINUTE = "quiet_time_stop_minute";

    public static String RESTAPI_BASEURL = "https://"+ BASE_IP +"/AppKeFu/apis/";
    public static String RESTAPI_DEVICEINFO = RESTAPI_BASEURL + "updateAndroidDeviceInfo.php"; // 用户device info更新
    public static String RESTAPI_UPDATENICKNAME = RESTAPI_BASEURL + "updateTagNickname.php"; // 用户昵称更新
    public static String RESTAPI_UPDATESEX = RESTAPI_BASEURL + "updateTagSex.php"; // 用户性别更新
    public static String RESTAPI_UPDATECITY = RESTAPI_BASEURL + "updateTagCity.php"; // 用户城市更新
    public static String RESTAPI_UPDATELANGUAGE = RESTAPI_BASEURL + "updateTagLanguage.php"; // 用户语言更新
    public static String RESTAPI_UPDATEPROVINCE = RESTAPI_BASEURL + "updateTagProvince.php"; // 用户省份更新
    public static String RESTAPI_UPDATECOUNTRY = RESTAPI_BASEURL + "updateTagCountry.php"; // 用户国家更新
    public static String RESTAPI_UPDATEOTHER = RESTAPI_BASEURL + "updateTagOther.php"; // 用户其他更新
    public static String RESTAPI_UPDATELOGINTIME = RESTAPI_BASEURL + "updateLoginTime.php"; // 用户LoginTime更新

    /**
     * Returns a new object on each call; no state lives in the instance, since every field is
     * static.
     */
    public static CSConst getInstance(){
        return new CSConst();
    }


    public void initBaseIP(final String ip){
        BASE_IP = ip;
        BASE_URL = "http://" + BASE_IP + "/api/";
        CHATSDK_UPLOAD_IMAGE_URL = BASE_URL + "msg/image"; // 上传图片地址
        CHATSDK_UPLOAD_VOICE_URL = BASE_URL + "msg/voice"; // 上传语音地址
        RESTAPI_BASEURL = "https://"+ BASE_IP +"/AppKeFu/apis/";
        RESTAPI_DEVICEINFO = RESTAPI_BASEURL + "updateAndroidDeviceInfo.php"; // 用户device info更新
        RESTAPI_UPDATENICKNAME = RESTAPI_BASEURL + "updateTagNickname.php"; // 用户昵称更新
        RESTAPI_UPDATESEX = RESTAPI_BASEURL + "updateTagSex.php"; // 用户性别更新
        RESTAPI_UPDATECITY = RESTAPI_BASEURL + "updateTagCity.php"; // 用户城市更新
        RESTAPI_UPDATELANGUAGE = RESTAPI_BASEURL + "updateTagLanguage.php"; // 用户语言更新
        RESTAPI_UPDATEPROVINCE = RESTAPI_BASEURL + "updateTagProvince.php"; // 用户省份更新
        RESTAPI_UPDATECOUNTRY = RESTAPI_BASEURL + "updateTagCountry.php"; // 用户国家更新
        RESTAPI_UPDATEOTHER = RESTAPI_BASEURL + "updateTagOther.php"; // 用户其他更新
        RESTAPI_UPDATELOGINTIME = RESTAPI_BASEURL + "updateLoginTime.php"; // 用户LoginTime更新
    }
}
