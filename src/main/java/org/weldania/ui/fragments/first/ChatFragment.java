/*
 * Runs the chat screen for one-to-one, group, workgroup and robot conversations on top of
 * ChatBaseFragment, filling the shared fields it inherits (names, session id, agent name, message
 * adapter, audio recorder). A factory method packs the conversation data into arguments, and
 * onCreate unpacks them, records the conversation in the local database, clears its unread count
 * and derives the workgroup or group name from the type. A broadcast receiver is registered once
 * in onStart and kept until onDestroy, which unregisters it, stops any recording and closes a
 * workgroup session. Input-bar clicks and touches drive text, picked-image, camera and voice
 * sends. Each image or voice send stores the message in the database first to get a message id,
 * adds it to the adapter, scrolls to the end, then uploads using that id. Permission requests
 * return through onRequestPermissionsResult to takePhoto or startVoiceRecording, and the camera
 * file name is kept in saved state across recreation.
 */
package org.weldania.ui.fragments.first;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.pojo.CSConversation;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSPermissionUtils;
import org.weldania.lib.utils.utils.CSResUtil;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.lib.utils.utils.CSToastUtils;
import org.weldania.lib.utils.utils.KFFileUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.packets.iq.MsgPreKnow;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.fragments.view.CSClearMsgDialog;
import org.weldania.ui.utils.CSUIConst;
import org.weldania.ui.utils.KFExpressionUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Chat screen whose lifecycle callbacks, receiver and input handlers all read and write the
 * conversation fields declared in ChatBaseFragment.
 */
public class ChatFragment extends ChatBaseFragment {

    /** Value of Context.RECEIVER_NOT_EXPORTED (API 33). */
    private static final int RECEIVER_FLAG_NOT_EXPORTED = 0x4;

    /** Whether newMessageReceiver is currently registered. */
    private boolean mReceiverRegistered = false;

    /**
     * Builds a screen from a stored conversation and is the only factory that passes the resource
     * and session id. Join type, referral code and owner are not set, so onCreate reads them back
     * as null.
     */
    public static ChatFragment newInstance(CSConversation conversation){
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, conversation.getUsername());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME, conversation.getNickname());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_AVATARURL, conversation.getAvatarurl());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_RESOURCE, conversation.getResource());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_TYPE, conversation.getType());//可能为"chat"或"groupchat"或 "workgroup"
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID, conversation.getSessionid());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化单聊界面
     * @param friend
     * @return
     */
    public static ChatFragment newInstance(CSFriend friend){
        // The friend variant is the only one that stores the join-session type (a serializable
        // enum), referral code and owner. It passes no session id, so mSessionid starts as null.
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, friend.getFriend_username());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME, friend.getNickname());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_AVATARURL, friend.getAvatar());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_TYPE, friend.getType());//可能为"chat"或"groupchat"或 "workgroup"
        args.putSerializable(CSXConst.CHATSDK_EXTRA_STRING_JOINCHATSESSIONTYPE, friend.getWgjoinchatsessiontype());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_REFERALCODE, friend.getReferalcode());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_BELONGTO, friend.getBelongto());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The type is fixed to "chat", so onCreate takes none of the workgroup or group branches and
     * the profile button offers to add the member as a friend.
     */
    public static ChatFragment newInstance(CSVipMember vipMember){
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, vipMember.getUsername());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME, vipMember.getNickname());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_AVATARURL, vipMember.getAvatar());
        args.putString(CSXConst.CHATSDK_EXTRA_STRING_TYPE, "chat");//可能为"chat"或"groupchat"或 "workgroup"
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 广播接收器，接收新消息
     */
    private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        // Dispatches on the intent's action through a chain of string comparisons. Only the
        // branches that match change fields or the UI, and an unmatched action does nothing.
        @SuppressLint("DefaultLocale")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_QUEUESTATUS_RECEIVED")) {
                CSLog.d("ACTION_XMPP_WORKGROUP_QUEUESTATUS_RECEIVED");
            }
            else if(action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_NO_AGENT_AVAILABLE")){//无客服在线
                CSToastUtils.showToast("appkefu_no_agent_online", _mActivity);
                mNoAgentOnline = true;//无客服分配，不继续排队
            }
            else if(action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_REQUEST_RATE")){
                String agent = intent.getStringExtra("agent");
                showRateDialog(agent, false);
            }
            else if(action.equals("com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION_RESPONSE")){

                mIsWg24 = intent.getStringExtra("iswg24");
                mOfflinetip = intent.getStringExtra("offlinetip");
                mSessionid = intent.getStringExtra("sessionid");
                CSSettingsManager.getInstance(context).setChatSessionId(mWorkgroupname, mSessionid);
                // The flag arrives as a string, so only the exact text "true" selects offline
                // mode. Null or any other value shows the normal success toast.
                if("true".equals(mIsWg24)){//24小时离线客服（允许客人留言）
                    Toast.makeText(_mActivity, mOfflinetip, Toast.LENGTH_LONG).show();//暂时没有客服在线，离线消息：
                }
                else{//正常消息
                    CSToastUtils.showToast("appkefu_request_success", _mActivity);
                }
            }
            else if(action.equals("com.appkefu.lib.action.WORKGROUP_AGENT_QUIT") || action.equals("com.appkefu.lib.action.WORKGROUP_CLOSE_SESSION")){//当前座席已退出会话（包括座席主动退出和机器人转人工的回调）
                CSToastUtils.showToast("appkefu_quit_session", _mActivity);

                //若Activity没有销毁，在聊天窗口显示提示
                if(!_mActivity.isFinishing()){
                    String msgcontent = getString(R.string.appkefu_quit_session);

                    // Builds the notice as the quit text, a blank line, then the "02:" menu entry,
                    // so the robot menu option appears as a separate paragraph under the notice.
                    msgcontent = msgcontent + "\n\n02:" + getString(R.string.appkefu_robot_route_human_service);//02代表人工客服菜单

                    //更新数据库
                    String msgid = CSTimeUtils.getMessageId();
                    // The robot notice is written to the database before it is shown, and both the
                    // row and the in-memory message share the same msgid, so the notice reappears
                    // when the history is reloaded.
                    CSDBApis.saveRobotMessage(msgid, mWorkgroupname, "robot", "小薇", "", msgcontent, mType, "robot", "0", 0, 1, 2, _mActivity);

                    //更新界面
                    CSMessage message = new CSMessage();
                    message.setConversationtype("robot");
                    message.setMsgid(msgid);
                    message.setSessionid(mSessionid);
                    message.setCounterpartusername(mWorkgroupname);
                    message.setSendernickname("小薇");
                    message.setSenderusername("robot");
                    message.setSenderavatar("");
                    message.setContent(msgcontent);
                    message.setTimestamp(CSTimeUtils.getDateTimestamp());
                    message.setIssend(CSConst.CHATSDK_MESSAGE_SENDER_OTHER);
                    message.setIsread(1);
                    message.setSendstatus(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SUCCESS);
                    message.setVoicelength("0");
                    message.setMsgtype("robot");

                    mChatFragmentAdapter.addMsg(message);

                    // Scrolls to the last index, for example to position 4 when the records list
                    // holds 5 messages.
                    mChatRecyclerView.smoothScrollToPosition(mChatMessageRecordsArray.size() - 1);//滚动到最后一条消息
                }
            }
            else if(action.equals("com.appkefu.lib.action.KEFU_ACCEPT_CHAT_SESSION")){
                // In 24-hour offline mode the accept is silent because the join response has
                // already shown the offline tip. The agent name is stored in both modes so that
                // rating and closing the session can use it.
                if(!"true".equals(mIsWg24)){//正常上班情况，发参数
                    CSToastUtils.showToast("appkefu_request_success", _mActivity);
                }
                mAgentname = intent.getStringExtra("agent");
            }
            else if(action.equals("com.appkefu.lib.action.WORKGROUP_TRANSFERCHAT_AGENTINFO")){
                // A transfer replaces both the agent and the workgroup, so later rating, pre-know
                // replies and the close in onDestroy go to the new pair.
                mAgentname = intent.getStringExtra("agentname");
                mWorkgroupname = intent.getStringExtra("workgroupname");
            }
            else if(action.equals("com.appkefu.lib.action.MSG_PRE_KNOW")){
                // A broadcast without the parcel is ignored. Otherwise the requesting agent's jid
                // receives the current draft, trimmed and converted by faceToCN. The input box is
                // neither cleared nor sent.
                MsgPreKnow msgpreknow = intent.getParcelableExtra("msgpreknow");
                if (msgpreknow == null) {
                    return;
                }
                String textContent = KFExpressionUtil.faceToCN(_mActivity, mChatInputEditText.getText().toString().trim(), ChatFragment.this);
                CSXAPIs.msgPreKnowBack(mWorkgroupname, msgpreknow.getM_agentjid(), textContent, _mActivity);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments every conversation field keeps its inherited default and none of the
        // database or type steps below run.
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            mSettingsManager = CSSettingsManager.getInstance(_mActivity);

            mUsername = getArguments().getString(CSXConst.CHATSDK_EXTRA_STRING_USERNAME);
            mNickname = getArguments().getString(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME);
            mAvatarurl = getArguments().getString(CSXConst.CHATSDK_EXTRA_STRING_AVATARURL);
            mType = getArguments().getString(CSXConst.CHATSDK_EXTRA_STRING_TYPE);
            mJoinChatsessionType = (CSFriend.JOIN_CHATSESSION_TYPE)getArguments().getSerializable(CSXConst.CHATSDK_EXTRA_STRING_JOINCHATSESSIONTYPE);
            mReferalCode = getArguments().getString(CSXConst.CHATSDK_EXTRA_STRING_REFERALCODE);
            mBelongTo = getArguments().getString(CSXConst.CHATSDK_EXTRA_STRING_BELONGTO);
            mSessionid = getArguments().getString(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID);//历史消息的聊天界面需要使用，默认为null
            //更新数据库
            CSDBApis.addOrUpdate(mUsername, mNickname, mAvatarurl, "resource", "msgsessionid", "content", mType, _mActivity);

            //设置未读消息数目为0
            CSDBApis.clearCount(mUsername, mType, _mActivity);

            CSLog.d("username:" + mUsername + " nickname:" + mNickname + " type:" + mType);

            // The type decides which name field is filled. "workgroup" and "robot" both use the
            // username as the workgroup name, "groupchat" uses it as the group name, and "chat"
            // fills neither. For example, on the agent side a workgroup username "sales" gives a
            // user jid of "sales" followed by the suffix from getAppAtDomain.
            if(mType.equals("workgroup")){
                mWorkgroupname = mUsername;

                if(mSettingsManager.getIsKeFu()){//客服端
                    mUserjid = mUsername + mSettingsManager.getAppAtDomain();
                    CSLog.d("kefu instance userjid: " + mUserjid);
                }
            }
            else if(mType.equals("groupchat")){
                mGroupname = mUsername;
            }
            else if(mType.equals("robot")){
                mWorkgroupname = mUsername;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered once and kept until onDestroy: the join, accept and transfer broadcasts carry
        // the session id and agent name that onDestroy and the rating use.
        if (mReceiverRegistered) {
            return;
        }
        // The receiver takes broadcasts from this app alone: from API 33 through the not-exported
        // flag, before that through the signature permission that only this app's senders hold.
        if (Build.VERSION.SDK_INT >= 33) {
            _mActivity.registerReceiver(newMessageReceiver, mIntentFilter, RECEIVER_FLAG_NOT_EXPORTED);
        } else {
            // On older platforms the permission argument drops broadcasts from senders that lack
            // it. The null scheduler delivers onReceive on the main thread, so the receiver can
            // update views and the adapter directly.
            _mActivity.registerReceiver(newMessageReceiver, mIntentFilter, "com.welvarix.youle.permission.CHAT_BROADCAST", null);
        }
        // Set only after registerReceiver returns, so onDestroy unregisters only a receiver that
        // this fragment registered.
        mReceiverRegistered = true;
    }

    @Override
    public void onStop() {
        // Does nothing beyond the superclass, so the receiver keeps updating the session id and
        // agent name while the screen is stopped.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //停止接收消息的广播接收器
        if (newMessageReceiver != null && mReceiverRegistered) {
            //取消注册
            _mActivity.unregisterReceiver(newMessageReceiver);
            // Clearing the reference makes the null check above fail on any later pass, so the
            // same receiver is never unregistered twice.
            newMessageReceiver = null;
        }

        //停止录音
        if (mAudioRecorder.isRecording()) {
            mAudioRecorder.stopRecording();
            mAudioRecorder = null;
        }

        // Closes the session with whichever agent and workgroup names the accept or transfer
        // broadcasts last set. Other conversation types just leave.
        if(mType.equals("workgroup")) {
            //关闭会话
            CSXAPIs.closeChatSession(mWorkgroupname, mAgentname, sessionID(), _mActivity);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.chatsdk_toolbar_profile) {
            // The profile button depends on the type: group chats open the group profile,
            // one-to-one chats offer to add a friend, workgroups open the clear-messages dialog,
            // and robot chats do nothing.
            if(mType.equals("groupchat")){
                EventBus.getDefault().post(new StartBrotherEvent(ChatGroupProfileFragment.newInstance()));
            }else if(mType.equals("chat")){//单聊界面，添加好友
                new AlertView("提示", "添加为好友?", null, new String[]{"确定","取消"}, null, _mActivity, AlertView.Style.Alert, new OnItemClickListener(){
                    public void onItemClick(Object o,int position){

                        // Position 0 is the first button in the array ("确定"). Any other position
                        // only logs.
                        if(position == 0){
                            //添加好友
                            CSHttpApis.addFriend(mSettingsManager.getUsername(), mUsername);
                        }else{
                            CSLog.d("取消添加好友");
                        }
                    }
                }).show();
            }
            else if(mType.equals("workgroup")){
                CSClearMsgDialog mdialog = new CSClearMsgDialog(_mActivity);
                mdialog.show();
            }

        }
        else if(id == R.id.chatsdk_chat_inputbar_voice){//语音/键盘切换
            // The visibility of the record button is the state of the toggle. Going to voice also
            // calls dismissExt and hides the text box. Going back restores the text box and swaps
            // the icon again.
            if(mChatRecordVoiceButton.getVisibility() == View.GONE){
                //切换到语音
                dismissExt();
                mChatRecordVoiceButton.setVisibility(View.VISIBLE);
                mChatInputEditText.setVisibility(View.GONE);
                mChatSwitchVoiceTextButton.setBackgroundResource(R.drawable.appkefu_inputbar_keybtn);//键盘
            }
            else{
                mChatRecordVoiceButton.setVisibility(View.GONE);
                mChatInputEditText.setVisibility(View.VISIBLE);
                mChatSwitchVoiceTextButton.setBackgroundResource(R.drawable.appkefu_inputbar_voicebtn);//语音
            }
        }
        else if(id == R.id.chatsdk_chat_inputbar_emotionbtn){//点击表情按钮
            if(mChatEmotionLinearLayout.getVisibility() == View.GONE){
                hideSoftInput();
                // Hides the soft keyboard, then shows the emotion panel 30 ms later and closes the
                // plus panel, so at most one of the two panels is open.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mChatEmotionLinearLayout.setVisibility(View.VISIBLE);

                        mChatPlusLinearLayout.setVisibility(View.GONE);
                    }
                }, 30L);
            }
            else{
                mChatEmotionLinearLayout.setVisibility(View.GONE);
            }
        }
        else if(id == R.id.chatsdk_chat_inputbar_plus){//点击加号按钮
            if(mChatPlusLinearLayout.getVisibility() == View.GONE){
                hideSoftInput();
                // Mirrors the emotion button: hides the keyboard, waits 30 ms, then shows the plus
                // panel and closes the emotion panel.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mChatPlusLinearLayout.setVisibility(View.VISIBLE);

                        mChatEmotionLinearLayout.setVisibility(View.GONE);
                    }
                }, 30L);
            }
            else{
                mChatPlusLinearLayout.setVisibility(View.GONE);
            }
        }
        else if(id == R.id.chatsdk_chat_inputbar_sendbtn){//发送文本消息
            // The text is trimmed before conversion, so input made only of spaces reaches
            // appendMessage as an empty string. appendMessage decides what happens with it.
            String textContent = KFExpressionUtil.faceToCN(_mActivity, mChatInputEditText.getText().toString().trim(), ChatFragment.this);
            appendMessage(textContent, "txt",
                    1,
                    1);
        }
        else if(id == R.id.chatsdk_chatplus_view_pickphoto){//发送图片消息
            showImagePicker();
        }
        else if(id == R.id.chatsdk_chatplus_view_camera){//调起摄像头
            // The camera path goes through the permission check first, and takePhoto is reached
            // only once both camera and storage access are granted.
            requestCameraPermission();

        }
        else if(id == R.id.chatsdk_chatplus_view_rate){//评价
            showRateDialog(mAgentname, false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);

        int id = v.getId();
        // ACTION_DOWN starts the permission check and recording. ACTION_UP sends the recording if
        // the finger is at or below the top edge of the button (y >= 0) and cancels it if the
        // finger was dragged above (for example y = -20).
        if (id == R.id.chatsdk_chat_inputbar_recordvoicebtn) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                CSLog.d("record up");
                if(event.getY() >= 0){
                    stopVoiceRecording();
                }
                else{
                    cancelVoiceRecording();
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CSLog.d("record down");
                requestRecordAudioPermission();
            }

            // Runs for every event on the record button, including moves, so the hint switches
            // between recording and cancel as the finger crosses the top edge.
            if (event.getY() < 0) {//向上滑动,取消录音
                mChatVoiceRecordHintImageViewLayout.setVisibility(View.GONE);
                mChatVoiceRecordHintCancelImageViewLayout.setVisibility(View.VISIBLE);
                mChatVoiceRecordRecordTextLayout.setVisibility(View.GONE);
                mChatVoiceRecordCancelTextLayout.setVisibility(View.VISIBLE);

            } else {//正常录制

                mChatVoiceRecordHintImageViewLayout.setVisibility(View.VISIBLE);
                mChatVoiceRecordHintCancelImageViewLayout.setVisibility(View.GONE);
                mChatVoiceRecordRecordTextLayout.setVisibility(View.VISIBLE);
                mChatVoiceRecordCancelTextLayout.setVisibility(View.GONE);
            }
        }
        // Returns false so the button still receives its normal touch handling.
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both known request codes continue only when verifyPermissions accepts every grant
        // result. Otherwise a toast explains the missing permission. Any other code goes to the
        // superclass.
        switch (requestCode) {
            case CSUIConst.PERMISSION_REQUEST_CAMARA: {//拍照
                if (CSPermissionUtils.verifyPermissions(grantResults)) {
                    takePhoto();
                } else {
                    CSToastUtils.showToast("appkefu_camera_permission_tip", _mActivity);
                }
            }
            break;
            case CSUIConst.PERMISSION_REQUEST_RECORD_AUDIO: {//录制语音
                if (CSPermissionUtils.verifyPermissions(grantResults)) {
                    startVoiceRecording();
                } else {
                    CSToastUtils.showToast("appkefu_record_permission_tip", _mActivity);               }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 comes back from the image picker. Each selected ImageItem gets its own
        // database row, adapter message marked as sending, scroll and upload, in the order the
        // picker returned them.
        if(resultCode == 1004){
            //添加图片返回
            if (data != null && requestCode == CSUIConst.REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                for(int i=0; i<images.size(); i++){
                    ImageItem item = images.get(i);
                    CSLog.d("name:" + item.name + " path:" + item.path + " size:" + item.size + " height:" + item.height + " width:" + item.width + " mime:" + item.mimeType + " addtime:" + item.addTime);


                    //更新界面
                    String msgid;
                    // The message content is the local file path, which the adapter uses to show
                    // the image before the upload finishes.
                    String content = item.path;

                    //更新数据库
                    msgid = CSDBApis.addImageMessage(mSessionid, mUsername, content, mType, 1, 1, 0, _mActivity);

                    CSMessage message = new CSMessage();
                    message.setMsgid(msgid);
                    message.setSessionid(mSessionid);
                    message.setContent(content);
                    message.setTimestamp(CSTimeUtils.getDateTimestamp());
                    message.setIssend(CSConst.CHATSDK_MESSAGE_SENDER_SELF);
                    message.setIsread(1);
                    message.setSendstatus(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SENDING);
                    message.setMsgtype("img");

                    mChatFragmentAdapter.addMsg(message);

                    mChatRecyclerView.smoothScrollToPosition(mChatMessageRecordsArray.size() - 1);//滚动到最后一条消息

                    //同步到云端
                    String filename = mSettingsManager.getUsername() + "_"
                            + "to" + "_"
                            + mUsername + "_"
                            + CSTimeUtils.getPictureTimestamp()
                            + item.name;

                    //同步消息
                    CSHttpApis.goUploadImage(content, filename, msgid);

                }

            }

        }
        else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == CSUIConst.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

            }
        }
        else if (requestCode == CSUIConst.SELECT_PIC_BY_PICK_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    CSToastUtils.showToast("appkefu_choose_picture_error", _mActivity);
                } else {
                    mChatPhotoUri = data.getData();
                    if (mChatPhotoUri == null) {
                        CSLog.d("m_photourl == null");
                        CSToastUtils.showToast("appkefu_choose_picture_error", _mActivity);
                    } else {
                        CSLog.d("data == null");
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = _mActivity.getContentResolver().query(mChatPhotoUri, proj, null, null, null);
                        if (cursor != null) {
                            CSLog.d("cursor != null");
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // An empty result leaves mChatPicturePath unchanged by this query. The
                            // cursor is closed on both paths before the path is checked.
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                mChatPicturePath = cursor.getString(column_index);
                            } else {
                                CSLog.d("cursor.getCount() == 0");
                            }
                            cursor.close();
                        } else {
                            CSLog.d("cursor == null");
                            mChatPicturePath = mChatPhotoUri.getPath();
                        }
                        if (mChatPicturePath != null) {
                            CSLog.d("m_picturePath != null");
                        } else {
                            try {
                                // The bitmap is decoded only as a readability check and is not
                                // stored. A missing file or read failure is printed and shows no
                                // toast.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(_mActivity.getContentResolver(), mChatPhotoUri);
                                if (bitmap == null) {
                                    CSLog.d("m_picturePath == null, appkefu_choose_picture_error");
                                    CSToastUtils.showToast("appkefu_choose_picture_error", _mActivity);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        } else if (requestCode == CSUIConst.SELECT_PIC_BY_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {//从相机拍摄图片返回

            //更新界面
            String msgid;
            // Rebuilds the capture path from mChatImageCaptureFileName, which onViewStateRestored
            // restores if the activity was recreated while the camera app was open.
            String content = KFFileUtils.getTempImage(mChatImageCaptureFileName).getPath();

            //更新数据库
            msgid = CSDBApis.addImageMessage(mSessionid, mUsername, content, mType, 1, 1, 0, _mActivity);

            CSMessage message = new CSMessage();
            message.setMsgid(msgid);
            message.setSessionid(mSessionid);
            message.setContent(content);
            message.setTimestamp(CSTimeUtils.getDateTimestamp());
            message.setIssend(CSConst.CHATSDK_MESSAGE_SENDER_SELF);
            message.setIsread(1);
            message.setSendstatus(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SENDING);
            message.setMsgtype("img");

            mChatFragmentAdapter.addMsg(message);

            mChatRecyclerView.smoothScrollToPosition(mChatMessageRecordsArray.size() - 1);//滚动到最后一条消息

            //同步消息
            CSHttpApis.goUploadImage(content, mChatImageCaptureFileName, msgid);

        }
    }

    private void takePhoto() {
        CSLog.d("takephoto");
        // Capturing is not allowed while disconnected or in a robot conversation.
        // requestCameraPermission checks only the connection, so in a robot chat the permission
        // dialog can still appear and this guard stops it here.
        if (isConnected() == false || isRobot()) {
            return;
        }

        if (KFFileUtils.isSDCardExist()) {
            //调起系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 跳转到 ACTION_IMAGE_CAPTURE
            // The file name is the sender, "to" and the receiver, each followed by "_", then the
            // picture timestamp. The same name locates the temporary file again when the result
            // comes back.
            mChatImageCaptureFileName = mSettingsManager.getUsername() + "_"
                    + "to" + "_"
                    + mUsername + "_"
                    + CSTimeUtils.getPictureTimestamp();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mChatPhotoUri = FileProvider.getUriForFile(_mActivity,
                        _mActivity.getApplicationContext().getPackageName() + ".provider",
                        KFFileUtils.getTempImage(mChatImageCaptureFileName));
            } else {
                mChatPhotoUri = Uri.fromFile(KFFileUtils.getTempImage(mChatImageCaptureFileName));
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, mChatPhotoUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mChatPhotoUri);

            // The photo is written to EXTRA_OUTPUT rather than returned in the result intent, so
            // onActivityResult handles this request code without reading data.
            startActivityForResult(intent, CSUIConst.SELECT_PIC_BY_TAKE_PHOTO);
        } else {
            CSToastUtils.showToast("appkefu_record_voice_no_sdcard_exist", _mActivity);

        }
    }



    /**
     * Needs both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE. If either is missing an explanation
     * dialog is shown first, and only its OK button calls the fragment's requestPermissions, whose
     * answer comes back to onRequestPermissionsResult. Below API 23 permissions are granted at
     * install, so recording starts directly.
     */
    public void requestRecordAudioPermission() {
        if (isConnected() == false || isRobot()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CSLog.d("0");
            if (_mActivity.checkSelfPermission(Manifest.permission
                    .RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    && _mActivity.checkSelfPermission(Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                CSLog.d("4");
                startVoiceRecording();

            } else {//权限不够
                CSLog.d("1");

                CSLog.d("2");
                new AlertDialog.Builder(_mActivity)
                        .setMessage(getString(CSResUtil.getResofR(_mActivity).getString("appkefu_record_permission_tip")))
                        .setPositiveButton(getString(CSResUtil.getResofR(_mActivity).getString("appkefu_ok")), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission
                                        .RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CSUIConst.PERMISSION_REQUEST_RECORD_AUDIO);
                            }
                        })
                        .setNegativeButton(getString(CSResUtil.getResofR(_mActivity).getString("appkefu_cancel")), null)
                        .create()
                        .show();
            }
        } else {
            CSLog.d("7");
            startVoiceRecording();
        }
    }

    public void startVoiceRecording() {
        // Repeats the connection and robot guard because this method is also reached from the
        // permission callback, where the connection may have dropped since the request.
        if (isConnected() == false || isRobot()) {
            return;
        }

        CSLog.d("5");
        mChatVoiceRecordHintView.setVisibility(View.VISIBLE);
        mAudioRecorder.startRecording(mSettingsManager.getUsername(), mUsername);
    }

    /**
     * Hides the hint and stops the recorder without adding a message or uploading.
     */
    public void cancelVoiceRecording(){
        mChatVoiceRecordHintView.setVisibility(View.GONE);
        if(mAudioRecorder.isRecording()){
            mAudioRecorder.stopRecording();
        }
    }

    /**
     * Only recordings of 1 to 60 whole seconds are sent. For example 0 shows the too-short toast,
     * 61 the too-long toast, and 60 is sent. The message is marked as sent successfully right
     * away, unlike images, which start as sending.
     */
    public void stopVoiceRecording() {
        CSLog.d("6");
        mChatVoiceRecordHintView.setVisibility(View.GONE);
        if (mAudioRecorder.isRecording()) {
            mAudioRecorder.stopRecording();
            if (mAudioRecorder.getVoiceLengthInt() < 1) {
                CSToastUtils.showToast("appkefu_record_voice_too_short",
                        _mActivity);
            } else if (mAudioRecorder.getVoiceLengthInt() > 60) {
                CSToastUtils.showToast("appkefu_record_voice_too_long",
                        _mActivity);
            } else {
                //更新界面
                String msgid;
                String content = mAudioRecorder.getVoiceFilePath();
                //更新数据库
                msgid = CSDBApis.addVoiceMessage(mSessionid, mUsername, content, mType,
                        mAudioRecorder.getVoiceLengthInSecond(),
                        1,
                        1,
                        1,
                        _mActivity);

                CSMessage message = new CSMessage();
                message.setMsgid(msgid);
                message.setSessionid(mSessionid);
                message.setContent(content);
                message.setTimestamp(CSTimeUtils.getDateTimestamp());
                message.setIssend(CSConst.CHATSDK_MESSAGE_SENDER_SELF);
                message.setIsread(1);
                message.setSendstatus(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SUCCESS);
                message.setVoicelength(mAudioRecorder.getVoiceLengthInSecond());
                message.setMsgtype("voice");

                mChatFragmentAdapter.addMsg(message);

                mChatRecyclerView.smoothScrollToPosition(mChatMessageRecordsArray.size() - 1);//滚动到最后一条消息

                // Uploads the file using the recorder's own path and file name, with the msgid
                // from the database row created above.
                CSHttpApis.goUploadVoice(mAudioRecorder.getVoiceFilePath(), mAudioRecorder.getVoiceFileName(), msgid);

            }
        }
    }

    /**
     * Uses the same two-step flow as the audio request: both camera and storage access must be
     * granted, an explanation dialog comes before the system request, and below API 23 it goes
     * straight to takePhoto.
     */
    public void requestCameraPermission() {
        if (isConnected() == false) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (_mActivity.checkSelfPermission(Manifest.permission
                    .CAMERA) == PackageManager.PERMISSION_GRANTED
                    && _mActivity.checkSelfPermission(Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                takePhoto();

            } else {//权限不够

                new AlertDialog.Builder(_mActivity)
                        .setMessage(getString(CSResUtil.getResofR(_mActivity).getString("appkefu_camera_permission_tip")))
                        .setPositiveButton(getString(CSResUtil.getResofR(_mActivity).getString("appkefu_ok")), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission
                                        .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CSUIConst.PERMISSION_REQUEST_CAMARA);

                            }
                        })
                        .setNegativeButton(getString(CSResUtil.getResofR(_mActivity).getString("appkefu_cancel")), null)
                        .create()
                        .show();
            }
        } else {
            takePhoto();
        }
    }

    /**
     * Keeps the capture file name only when a photo has been started, so a recreated fragment can
     * still find the temporary image when the camera result arrives.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(mChatImageCaptureFileName != null){
            outState.putString("mChatImageCaptureFileName", mChatImageCaptureFileName);
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // When the key is absent getString returns null, which means no capture was in progress.
        if(savedInstanceState != null){
            mChatImageCaptureFileName = savedInstanceState.getString("mChatImageCaptureFileName");
        }
    }
    

}
