/*
 * Wraps the app's HTTP calls so that callers start a request and get the outcome later through the
 * default EventBus, not through a return value. Friend, member, profile, notification, group,
 * workgroup and robot requests go to the CSHttpMethods singleton with an RxJava Subscriber. Its
 * onNext posts a typed result event, and its onError either posts a CSHttpErrorEvent or only logs.
 * Image and voice uploads go straight through OkGo as multipart posts. They report progress,
 * success and error as UploadResultEvent, tagged with the caller's msgid. initOKGo sets the global
 * OkGo state that these uploads run on, so it has to be called before them.
 */
package org.weldania.lib.utils.apis;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Response;

import org.weldania.lib.utils.event.CSAcceptFriendResultEvent;
import org.weldania.lib.utils.event.CSAddFriendResultEvent;
import org.weldania.lib.utils.event.CSHttpErrorEvent;
import org.weldania.lib.utils.event.CSIsFriendResultEvent;
import org.weldania.lib.utils.event.CSRejectFriendResultEvent;
import org.weldania.lib.utils.event.CSRemoveFriendResultEvent;
import org.weldania.lib.utils.event.CSRobotResultEvent;
import org.weldania.lib.utils.event.QueryFriendsResultEvent;
import org.weldania.lib.utils.event.QueryGroupResultEvent;
import org.weldania.lib.utils.event.QueryNotificationResultEvent;
import org.weldania.lib.utils.event.QueryProfileResultEvent;
import org.weldania.lib.utils.event.QueryTeamMemberResultEvent;
import org.weldania.lib.utils.event.QueryVipMemberResultEvent;
import org.weldania.lib.utils.event.QueryWorkgroupResultEvent;
import org.weldania.lib.utils.event.UpdateResultEvent;
import org.weldania.lib.utils.event.UploadResultEvent;
import org.weldania.lib.utils.http.CSHttpMethods;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSGroup;
import org.weldania.lib.utils.pojo.CSNotification;
import org.weldania.lib.utils.pojo.CSProfile;
import org.weldania.lib.utils.pojo.CSRobot;
import org.weldania.lib.utils.pojo.CSUploadResult;
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.lib.utils.pojo.CSWorkgroup;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.KFFileUtils;
import org.weldania.lib.utils.utils.KFImageUtils;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * All members are static, and the network methods return void at once; listeners registered on
 * EventBus.getDefault() receive the results.
 */
public class CSHttpApis {

    public static boolean DEBUG = true;

    /**
     * The settings applied here are process-wide, so they govern every later OkGo request,
     * including the two upload methods below.
     */
    public static void initOKGo(Application app){
        OkGo.init(app);//必须调用初始化

        //以下设置的所有参数是全局参数
        try {
            OkGo.getInstance().debug("OkGo", Level.INFO, true)               //将 log 信息打印在 Logcat 中
                    .setConnectTimeout(60000L)                                  //全局的连接超时时间
                    .setReadTimeOut(60000L)                                     //全局的读取超时时间
                    .setWriteTimeOut(60000L)                                    //全局的写入超时时间
                    .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)           //全局的缓存模式
                    .setCacheTime(-1L)                                          //全局的缓存过期时间
                    .setRetryCount(3)                                           //全局的超时重试次数
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            // A failure while configuring is printed and swallowed, so OkGo.init has already run
            // but later settings in the chain may not have been applied.
            e.printStackTrace();
        }
    }

    /**
     * Success posts the friend list as QueryFriendsResultEvent, and failure posts a
     * CSHttpErrorEvent of type FRIEND_GET; nothing is returned to the caller.
     */
    public static void getFriends(String username){
        CSHttpMethods.getInstance().getFriends(username, new Subscriber<List<CSFriend>>() {
            @Override
            public void onCompleted() {
                // onCompleted only logs, because the result event has already been posted from
                // onNext.
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.FRIEND_GET));
            }

            @Override
            public void onNext(List<CSFriend> csFriends) {
                EventBus.getDefault().post(new QueryFriendsResultEvent(csFriends));
            }
        });
    }

    /**
     * The server's reply string is forwarded unparsed in CSIsFriendResultEvent, so listeners have
     * to interpret it; failure posts FRIEND_IS.
     */
    public static void isFriend(String username,String friendusername){
        CSLog.d("username:"+username+" friendusername:"+friendusername);
        CSHttpMethods.getInstance().isFriend(username, friendusername, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.FRIEND_IS));
            }

            @Override
            public void onNext(String str) {
                EventBus.getDefault().post(new CSIsFriendResultEvent(str));
            }
        });
    }

    /**
     * Same pattern as isFriend: the raw reply goes out as CSAddFriendResultEvent, and failure
     * posts FRIEND_ADD.
     */
    public static void addFriend(String username,String friendusername){
        CSHttpMethods.getInstance().addFriend(username, friendusername, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.FRIEND_ADD));
            }

            @Override
            public void onNext(String str) {
                EventBus.getDefault().post(new CSAddFriendResultEvent(str));
            }
        });
    }

    /**
     * The raw reply goes out as CSRemoveFriendResultEvent, and failure posts FRIEND_REMOVE, so
     * listeners can tell removals apart from other friend actions by event class.
     */
    public static void removeFriend(String username,String friendusername){
        CSHttpMethods.getInstance().removeFriend(username, friendusername, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.FRIEND_REMOVE));
            }

            @Override
            public void onNext(String str) {
                EventBus.getDefault().post(new CSRemoveFriendResultEvent(str));
            }
        });
    }

    /**
     * The raw reply goes out as CSAcceptFriendResultEvent, and failure posts FRIEND_ACCEPT.
     */
    public static void acceptFriend(String username,String friendusername){
        CSHttpMethods.getInstance().acceptFriend(username, friendusername, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.FRIEND_ACCEPT));
            }

            @Override
            public void onNext(String str) {
                EventBus.getDefault().post(new CSAcceptFriendResultEvent(str));
            }
        });
    }

    /**
     * The raw reply goes out as CSRejectFriendResultEvent, and failure posts FRIEND_REJECT.
     */
    public static void rejectFriend(String username,String friendusername){
        CSHttpMethods.getInstance().rejectFriend(username, friendusername, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.FRIEND_REJECT));
            }

            @Override
            public void onNext(String str) {
                EventBus.getDefault().post(new CSRejectFriendResultEvent(str));
            }
        });
    }

    /**
     * On failure only a log line is written and no event is posted, so a listener waiting for
     * QueryVipMemberResultEvent receives nothing.
     */
    public static void getVipMembers(String username){
        CSHttpMethods.getInstance().getVipMembers(username, new Subscriber<List<CSVipMember>>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
            }

            @Override
            public void onNext(List<CSVipMember> csVipMembers) {
                CSLog.d("vipmemebers");
                EventBus.getDefault().post(new QueryVipMemberResultEvent(csVipMembers));
            }
        });
    }

    /**
     * Uses the CSVipMember type for team members but posts QueryTeamMemberResultEvent, so
     * listeners tell the two lists apart by event class; errors are only logged.
     */
    public static void getTeamMembers(String username){
        CSHttpMethods.getInstance().getTeamMembers(username, new Subscriber<List<CSVipMember>>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error"+e.toString());
            }

            @Override
            public void onNext(List<CSVipMember> csVipMembers) {

            EventBus.getDefault().post(new QueryTeamMemberResultEvent(csVipMembers));
            }
        });
    }

    /**
     * Success posts the profile as QueryProfileResultEvent, and failure posts PROFILE_GET before
     * logging.
     */
    public static void getProfile(String username){
        CSHttpMethods.getInstance().getProfile(username, new Subscriber<CSProfile>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.PROFILE_GET));

                CSLog.d("error "+e.toString());

            }

            @Override
            public void onNext(CSProfile csProfile) {
                EventBus.getDefault().post(new QueryProfileResultEvent(csProfile));
            }
        });
    }

    /**
     * Success is reported from onCompleted, not onNext. An RxJava stream ends with either
     * onCompleted or onError, so one UpdateResultEvent, true or false, is posted when the stream
     * ends.
     */
    public static void updateProfile(CSProfile profile){
        CSHttpMethods.getInstance().updateProfile(profile, new Subscriber<CSProfile>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
                EventBus.getDefault().post(new UpdateResultEvent(true));
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error:"+e.toString());
                EventBus.getDefault().post(new UpdateResultEvent(false));
            }

            @Override
            public void onNext(CSProfile csProfile) {
                // The returned profile is only logged here; listeners get just the boolean
                // outcome, not the updated data.
                CSLog.d("updated:"+csProfile.getUsername());
            }
        });
    }

    /**
     * The recipient string goes to CSHttpMethods unchanged; the list comes back as
     * QueryNotificationResultEvent, and failure posts NOTIFICATION_GET.
     */
    public static void getNotifications(String to){
        CSHttpMethods.getInstance().getNotifications(to, new Subscriber<List<CSNotification>>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.NOTIFICATION_GET));
                CSLog.d("error:"+e.toString());
            }

            @Override
            public void onNext(List<CSNotification> csNotifications) {
                EventBus.getDefault().post(new QueryNotificationResultEvent(csNotifications));

            }
        });
    }

    /**
     * Success posts QueryGroupResultEvent with the list, and failure posts GROUP_GET.
     */
    public static void getGroups(String username){
        CSHttpMethods.getInstance().getGroups(username, new Subscriber<List<CSGroup>>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.GROUP_GET));

                CSLog.d("error:"+e.toString());
            }

            @Override
            public void onNext(List<CSGroup> csGroups) {

            EventBus.getDefault().post(new QueryGroupResultEvent(csGroups));
            }
        });
    }

    /**
     * Queries workgroups by username. Failure posts WORKGROUP_QUERY.
     */
    public static void getWorkgroups(String username){
        CSHttpMethods.getInstance().getWorkgroups(username, new Subscriber<List<CSWorkgroup>>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new CSHttpErrorEvent(CSHttpErrorEvent.ERROR_TYPE.WORKGROUP_QUERY));

                CSLog.d("error:"+e.toString());
            }

            @Override
            public void onNext(List<CSWorkgroup> csWorkgroups) {
                // The list is posted whole as QueryWorkgroupResultEvent, without filtering or
                // copying here.
                EventBus.getDefault().post(new QueryWorkgroupResultEvent(csWorkgroups));
            }
        });
    }

    /**
     * Writes a JPEG copy of the image at imageroot to the picture write path for filename and
     * returns that path. The path is returned even when the file could not be written, since
     * an IOException is caught and only printed. msgid must be non-null because equals is
     * called on it.
     */
    public static String compressImage(String imageroot,String filename,final String msgid){

        // The output path depends only on filename, so two calls with the same filename write the
        // same file and the later write replaces the earlier one.
        String thumbnail = KFFileUtils.getPictureWritePath(filename);

        Bitmap bmp;
        try {
            // The source is decoded through getSmallBitmap and re-encoded, so the written file is
            // a new JPEG rather than a byte copy of imageroot.
            bmp = KFImageUtils.getSmallBitmap(imageroot);
            FileOutputStream out = new FileOutputStream(new File(thumbnail));

            //压缩图片
            if(msgid.equals("avatar")){
                // JPEG quality runs from 0 to 100. A msgid of "avatar" gets quality 10, the
                // smallest output, and any other msgid gets 40.
                bmp.compress(Bitmap.CompressFormat.JPEG, 10, out);
            }else {
                bmp.compress(Bitmap.CompressFormat.JPEG, 40, out);
            }
            // Closing flushes the encoded bytes to disk; it runs only when compress returns
            // normally.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return thumbnail;
    }

    /**
     * Compression runs synchronously on the calling thread before the upload is queued. The part
     * sent is the compressed file but keeps the original filename. Every event echoes msgid so
     * that listeners can route progress and results to the right item.
     */
    public static void goUploadImage(String imageroot,String filename,final String msgid){
        String newpath = compressImage(imageroot,filename,msgid);
        OkGo.<String>post(CSConst.CHATSDK_UPLOAD_IMAGE_URL)                 //请求方式和请求url
                .isMultipart(true)
                .params("uploadedfile", new File(newpath), filename)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CSLog.d(msgid+":"+s);
                        // The response body is parsed as a CSUploadResult JSON object, and its
                        // data field is posted as the SUCCESS payload; the log line treats it as
                        // the uploaded file's URL.
                        Gson gson= new Gson();
                        CSUploadResult uploadResult = gson.fromJson(s, CSUploadResult.class);

                        CSLog.d(" url:"+uploadResult.getData());
                        EventBus.getDefault().post(new UploadResultEvent(UploadResultEvent.Result.SUCCESS, UploadResultEvent.Type.IMAGE,uploadResult.getData(),msgid));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        CSLog.d(msgid+":"+e.toString());
                        // ERROR events carry the exception text in the same payload slot that
                        // holds the URL on success.
                        EventBus.getDefault().post(new UploadResultEvent(UploadResultEvent.Result.ERROR, UploadResultEvent.Type.IMAGE,e.toString(),msgid));
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is a fraction from 0 to 1; multiplying by 100 and casting
                        // truncates, so 0.456 becomes 45, which is posted as the string "45".
                        CSLog.d(msgid+":progress: "+((int)(progress*100)));
                        EventBus.getDefault().post(new UploadResultEvent(UploadResultEvent.Result.PROGRESS, UploadResultEvent.Type.IMAGE,""+(int)(progress*100),msgid));
                    }

    });
    }

    /**
     * Unlike images, the voice file at voiceroot is sent as-is with no compression step, under the
     * same "uploadedfile" field, and its events are tagged Type.VOICE.
     */
    public static void goUploadVoice(String voiceroot,String filename,final String msgid){


        OkGo.<String>post(CSConst.CHATSDK_UPLOAD_VOICE_URL )                 //请求方式和请求url
                .isMultipart(true)
                .params("uploadedfile", new File(voiceroot), filename)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CSLog.d(msgid+":"+s);
                        Gson gson= new Gson();
                        // Parsing and posting follow the image upload: the data field of the JSON
                        // reply becomes the SUCCESS payload.
                        CSUploadResult uploadResult = gson.fromJson(s, CSUploadResult.class);

                        CSLog.d(" url:"+uploadResult.getData());
                        EventBus.getDefault().post(new UploadResultEvent(UploadResultEvent.Result.SUCCESS, UploadResultEvent.Type.VOICE,uploadResult.getData(),msgid));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        CSLog.d(msgid+":"+e.toString());
                        EventBus.getDefault().post(new UploadResultEvent(UploadResultEvent.Result.ERROR, UploadResultEvent.Type.VOICE,e.toString(),msgid));
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                // This logs the raw fraction, for example 0.5, while the event
                                // below carries the truncated percentage string "50".
                                CSLog.d(msgid+":progress: "+progress);
                        EventBus.getDefault().post(new UploadResultEvent(UploadResultEvent.Result.PROGRESS, UploadResultEvent.Type.VOICE,""+(int)(progress*100),msgid));


                    }

    });
    }

    /**
     * Passes the URL on to CSHttpMethods without attaching a subscriber or posting any event here.
     */
    public static void downloadFileASync(String furl) {
        CSHttpMethods.getInstance().downloadFileASync(furl);
    }



    //机器人

    public static void robotJoin(String wgname){
        // The robot returned for the workgroup name is posted as CSRobotResultEvent; errors are
        // only logged and produce no event.
        CSHttpMethods.getInstance().robotJoin(wgname, new Subscriber<CSRobot>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error:"+e.toString());
            }

            @Override
            public void onNext(CSRobot csRobot) {
                // The welcome text is read for logging before the robot is posted, so this runs on
                // every successful reply.
                CSLog.d("next:"+csRobot.getWelcome());
                EventBus.getDefault().post(new CSRobotResultEvent(csRobot));
            }
        });
    }

    /**
     * Posts the same CSRobotResultEvent class as robotJoin and robotQueryByKeyword, so a listener
     * cannot tell from the event which of the three queries produced it.
     */
    public static void robotQueryById(String id){
        CSHttpMethods.getInstance().robotQueryById(id, new Subscriber<CSRobot>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error:"+e.toString());
            }

            @Override
            public void onNext(CSRobot csRobot) {
                CSLog.d("next:"+csRobot.getWelcome());
                EventBus.getDefault().post(new CSRobotResultEvent(csRobot));
            }
        });
    }

    /**
     * Both the workgroup name and the keyword go to CSHttpMethods; the reply is posted as
     * CSRobotResultEvent, and failures are only logged.
     */
    public static void robotQueryByKeyword(String wgname,String keyword){
        CSHttpMethods.getInstance().robotQueryByKeyword(wgname,keyword, new Subscriber<CSRobot>() {
            @Override
            public void onCompleted() {
                CSLog.d("completed");
            }

            @Override
            public void onError(Throwable e) {
                CSLog.d("error:"+e.toString());
            }

            @Override
            public void onNext(CSRobot csRobot) {
                CSLog.d("next:"+csRobot.getWelcome());
                EventBus.getDefault().post(new CSRobotResultEvent(csRobot));
            }
        });
    }
}
