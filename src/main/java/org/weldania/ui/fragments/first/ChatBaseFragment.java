/*
 * Runs a chat screen meant to be extended by subclasses. It inflates the chat layout, loads a
 * first page of stored messages into a RecyclerView adapter, and wires up the input bar, emotion
 * pager, plus panel and voice-record hint. Messages reach the shared list from four sources: the
 * initial database page, older pages pulled by swipe-to-refresh, appendMessage, and EventBus
 * events for incoming messages and robot answers. Acks, copy and delete requests also arrive as
 * EventBus events and act on that list by msgid or position. appendMessage saves each outgoing
 * message locally before sending it over XMPP by conversation type, and uploaded files are sent
 * from the upload result event. The EventBus registration made in initView is released in
 * onDestroyView.
 */
package org.weldania.ui.fragments.first;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;

import omrecorder.AudioChunk;
import omrecorder.PullTransport;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.db.CSMessageHelper;
import org.weldania.lib.utils.event.CSClearUnreadEvent;
import org.weldania.lib.utils.event.CSIsFriendResultEvent;
import org.weldania.lib.utils.event.CSMsgAckEvent;
import org.weldania.lib.utils.event.CSMsgCopyEvent;
import org.weldania.lib.utils.event.CSMsgDeleteEvent;
import org.weldania.lib.utils.event.CSRateDialogCallbackEvent;
import org.weldania.lib.utils.event.CSRobotResultEvent;
import org.weldania.lib.utils.event.UploadResultEvent;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.pojo.CSRobot;
import org.weldania.lib.utils.recorder.AndroidAudioRecorder;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSNetworkUtils;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.lib.utils.utils.CSToastUtils;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.event.MessageReceivedEvent;
import org.weldania.ui.adapter.ChatFragmentAdapter;
import org.weldania.ui.adapter.EmotionViewPagerAdapter;
import org.weldania.ui.base.BaseBackFragment;
import org.weldania.ui.fragments.view.CSRateDialog;
import org.weldania.ui.listener.OnItemClickListener;
import org.weldania.ui.utils.CSEmotionMaps;
import org.weldania.ui.utils.CSUIConst;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面的Fragment基类, 实现了聊天页面的各种常用View事件, 方便开发者子类继承
 */

public class ChatBaseFragment extends BaseBackFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, OnItemClickListener,
        ViewPager.OnPageChangeListener, DialogInterface.OnDismissListener, PullTransport.OnAudioChunkPulledListener {

    /**
     * 最大图片选择数
     **/
    public int maxImgCount = 3;

    /**
     * Not assigned in this class, so it must be set before onViewCreated runs for a "chat"
     * conversation and before any workgroup send, since both read from it.
     */
    public CSSettingsManager mSettingsManager;
    /**
     * Built in onViewCreated; it supplies the grid pages for the emotion pager and the drawable
     * ids that onItemClick maps emotion indices to.
     */
    public CSEmotionMaps mChatKfmotionMaps;
    /**
     * Created in initView with this fragment as its chunk listener, so onAudioChunkPulled receives
     * its audio chunks; onDestroyView destroys it and stops any playback.
     */
    public AndroidAudioRecorder mAudioRecorder;

    /**
     * 跳转过来传的数据
     **/
    public String mType; // 消息类型: chat(单聊) agent(即时聊天中,客服推送过来的客服) workgroup(组聊) groupchat(群聊)
    public String mUsername; // 需要会话的jid
    public String mWorkgroupname; // 工作组jid
    public String mAgentname; // 当前客服jid
    public String mUserjid; // 游客jid
    public String mSessionid; // 现有会话id
    public String mNickname; // 显示的昵称
    public String mAvatarurl; // 显示的头像
    public String mBelongTo; // 附属于组织内工作组
    public String mReferalCode; // 指定转发ID, 非 NORMAL 接入类型时使用
    /**
     * Read only for "workgroup" conversations: NORMAL joins the session directly, and any other
     * value joins through the proxy call together with mReferalCode and mBelongTo.
     */
    public CSFriend.JOIN_CHATSESSION_TYPE mJoinChatsessionType; // 接入会话代理类型
    public String mOfflinetip;
    public boolean mMustRateAgentBoolean; // 客服结束会话前是否强制用户评价
    /**
     * Besides the values listed for mType, the code also compares mType against "robot", which
     * joins through the HTTP robot API and sends nothing in appendMessage or onUploadResultEvent.
     */
    public boolean mNoAgentOnline = false;
    public String mIsWg24; // 是否为24小时坐席
    public String mGroupname; // 群聊jid
    /**
     * Set to true by onCSRateDialogCallbackEvent; once true, showRateDialog no longer opens a
     * dialog and either closes the page or shows an already-rated toast.
     */
    public boolean mIsAlreadyRatedBoolean = false; // 是否已经评价过
    public boolean mIsRobot = false;

    /**
     * Current emotion page, kept by onPageSelected; onItemClick multiplies it by the cells per
     * page to turn a grid position into a global emotion index.
     */
    public int mChatCurrentEmotionViewPagerIndex;

    public String mChatPicturePath;
    public Uri mChatPhotoUri; //  获取系统照相以及相应结果uri
    public String mChatImageCaptureFileName; //  获取系统照相以及相应结果文件名

    /**
     * The list the adapter is built with in initView. onRefresh inserts older pages at its front,
     * and the ack, copy and delete handlers find entries in it by msgid or position.
     */
    public ArrayList<CSMessage> mChatMessageRecordsArray;
    public ChatFragmentAdapter mChatFragmentAdapter;
    /**
     * Rebuilt on every onStart with the session, queue, rating and transfer action names.
     */
    public IntentFilter mIntentFilter;
    public EmotionViewPagerAdapter mChatEmotionViewPagerAdapter;
    /**
     * Offset of the next history page to load: on each refresh, the number of messages the list holds.
     */
    public int mChatMessageQueryStartIndex = 0;
    /**
     * Page size for history queries: the first load and every refresh each ask the database for at
     * most five messages.
     */
    public int mChatMessageQueryStepLength = 5;

    /**
     * widgets
     **/
    public SwipeRefreshLayout mChatSwipeRefreshLayout;
    /**
     * Every widget below, together with the message list, adapter and recorder, is assigned only
     * when the layout contains the toolbar.
     */
    public RecyclerView mChatRecyclerView;
    public Button mChatSwitchVoiceTextButton;
    public EditText mChatInputEditText;
    public Button mChatRecordVoiceButton;
    public Button mChatSwitchEmotionButton;
    public Button mChatSwitchPlusButton;
    public Button mChatSwitchSendButton;
    public LinearLayout mChatEmotionLinearLayout;
    public LinearLayout mChatPlusLinearLayout;
    public LinearLayout mChatPickPhotoLinearLayout;
    public LinearLayout mChatCameraLinearLayout;


    /**
     * Voice-record hint container with its amplitude image and record/cancel text layouts; only
     * the amplitude image is updated in this class, by updateRecordVoiceAMP.
     */
    public LinearLayout mChatVoiceRecordHintView;
    public LinearLayout mChatVoiceRecordHintImageViewLayout;
    public LinearLayout mChatVoiceRecordHintCancelImageViewLayout;
    public ImageView mChatVoiceRecordHintAMPImageView;
    public LinearLayout mChatVoiceRecordRecordTextLayout;
    public LinearLayout mChatVoiceRecordCancelTextLayout;

    /**
     * Pages of emotion grids; its five indicator images are switched between active and normal
     * drawables by onPageSelected.
     */
    public ViewPager mChatEmotionViewPager;
    public ImageView mChatEmotionViewPagerIndicator1;
    public ImageView mChatEmotionViewPagerIndicator2;
    public ImageView mChatEmotionViewPagerIndicator3;
    public ImageView mChatEmotionViewPagerIndicator4;
    public ImageView mChatEmotionViewPagerIndicator5;
    public LinearLayout mChatRateLinearLayout;
    public TextView mChatToolbarProfileBtn;


    /**
     * Shared across all instances: a default image is shown while loading, for an empty uri and on
     * failure, and results are cached both in memory and on disk.
     */
    public static DisplayImageOptions imageLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.default_image)
            .showImageForEmptyUri(R.mipmap.default_image)
            .showImageOnFail(R.mipmap.default_image)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * 输入框字符监听
     */
    public TextWatcher inputEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Shows the plus button while the input is empty and the send button once it holds any
        // character, so exactly one of the two is visible after each change.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() > 0) {
                mChatSwitchPlusButton.setVisibility(View.GONE);
                mChatSwitchSendButton.setVisibility(View.VISIBLE);
            } else {
                mChatSwitchPlusButton.setVisibility(View.VISIBLE);
                mChatSwitchSendButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Inflates the chat layout without attaching it to the container and hands it to initView
     * before returning it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.chatsdk_fragment_chat, container, false);
        initView(view);
        return view;
    }

    /**
     * Must run before onViewCreated, which sets an adapter on the emotion pager found here. It
     * loads the first page with the start index still at zero.
     */
    public void initView(View view) {

        // Registers for every @Subscribe handler below; onDestroyView unregisters, so each created
        // view holds exactly one registration.
        EventBus.getDefault().register(this);
        // Init Toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        // Without this toolbar nothing else is set up, and later callbacks that touch the list or
        // input widgets would find those fields null.
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            TextView titleTextView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (titleTextView != null && mNickname != null) {
                titleTextView.setText(mNickname);
            }

            // 隐藏默认返回按钮和标题
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }
            // The navigation button set here replaces the default up arrow that the action bar
            // hides just above.
            myinitToolbarNav(toolbar);

            mChatToolbarProfileBtn = (TextView) view.findViewById(R.id.chatsdk_toolbar_profile);
            mChatToolbarProfileBtn.setOnClickListener(this);

            mChatSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.chatsdk_chat_refreshlayout_chat);
            mChatSwipeRefreshLayout.setOnRefreshListener(this);
            mChatRecyclerView = (RecyclerView) view.findViewById(R.id.chatsdk_chat_recyclerview_chat);
            // The vertical linear layout shows the list top to bottom, and the sends and receives
            // below scroll to the last index to keep the newest message in view.
            mChatRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mChatRecyclerView.setHasFixedSize(true);
            mChatRecyclerView.setItemAnimator(new DefaultItemAnimator());

            mChatSwitchVoiceTextButton = (Button) view.findViewById(R.id.chatsdk_chat_inputbar_voice);
            mChatSwitchVoiceTextButton.setOnClickListener(this);
            mChatInputEditText = (EditText) view.findViewById(R.id.chatsdk_chat_inputbar_edittext);
            mChatInputEditText.setOnClickListener(this);
            // The watcher toggles plus and send buttons on each change, including when
            // appendMessage clears the text.
            mChatInputEditText.addTextChangedListener(inputEditTextWatcher);
            mChatRecordVoiceButton = (Button) view.findViewById(R.id.chatsdk_chat_inputbar_recordvoicebtn);
            mChatRecordVoiceButton.setOnTouchListener(this);
            mChatSwitchEmotionButton = (Button) view.findViewById(R.id.chatsdk_chat_inputbar_emotionbtn);
            mChatSwitchEmotionButton.setOnClickListener(this);
            mChatSwitchPlusButton = (Button) view.findViewById(R.id.chatsdk_chat_inputbar_plus);
            mChatSwitchPlusButton.setOnClickListener(this);
            mChatSwitchSendButton = (Button) view.findViewById(R.id.chatsdk_chat_inputbar_sendbtn);
            mChatSwitchSendButton.setOnClickListener(this);
            mChatEmotionLinearLayout = (LinearLayout) view.findViewById(R.id.chatsdk_chat_emotion_linearlayout);
            mChatPlusLinearLayout = (LinearLayout) view.findViewById(R.id.chatsdk_chat_plusview_container);
            mChatPickPhotoLinearLayout = (LinearLayout) view.findViewById(R.id.chatsdk_chatplus_view_pickphoto);
            mChatPickPhotoLinearLayout.setOnClickListener(this);
            mChatCameraLinearLayout = (LinearLayout) view.findViewById(R.id.chatsdk_chatplus_view_camera);
            mChatCameraLinearLayout.setOnClickListener(this);
            mChatRateLinearLayout = (LinearLayout) view.findViewById(R.id.chatsdk_chatplus_view_rate);
            mChatRateLinearLayout.setOnClickListener(this);
            // The rate entry in the plus panel stays visible only for "workgroup" conversations or
            // when mType is still null.
            if (this.mType != null && !this.mType.equals("workgroup")) {
                mChatRateLinearLayout.setVisibility(View.GONE);
            }


            // voice record hint view
            this.mChatVoiceRecordHintView = (LinearLayout) view.findViewById(R.id.chatsdk_chat_voice_record_hintview);
            this.mChatVoiceRecordHintImageViewLayout = (LinearLayout) view.findViewById(R.id.appkefu_voice_record_hint_layout);
            this.mChatVoiceRecordHintCancelImageViewLayout = (LinearLayout) view.findViewById(R.id.appkefu_voice_record_hint_cancel_layout);
            this.mChatVoiceRecordHintAMPImageView = (ImageView) view.findViewById(R.id.appkefu_voice_record_hint_amp);
            this.mChatVoiceRecordRecordTextLayout = (LinearLayout) view.findViewById(R.id.appkefu_voice_record_hint_text_record_layout);
            this.mChatVoiceRecordCancelTextLayout = (LinearLayout) view.findViewById(R.id.appkefu_voice_record_hint_text_cancel_layout);
            // end

            mChatEmotionViewPager = (ViewPager) view.findViewById(R.id.chatsdk_chat_emotion_viewpager);
            mChatEmotionViewPager.addOnPageChangeListener(this);

            mChatEmotionViewPagerIndicator1 = (ImageView) view.findViewById(R.id.chatsdk_chat_emotionview_pageindicator_imageview_1);
            mChatEmotionViewPagerIndicator2 = (ImageView) view.findViewById(R.id.chatsdk_chat_emotionview_pageindicator_imageview_2);
            mChatEmotionViewPagerIndicator3 = (ImageView) view.findViewById(R.id.chatsdk_chat_emotionview_pageindicator_imageview_3);
            mChatEmotionViewPagerIndicator4 = (ImageView) view.findViewById(R.id.chatsdk_chat_emotionview_pageindicator_imageview_4);
            mChatEmotionViewPagerIndicator5 = (ImageView) view.findViewById(R.id.chatsdk_chat_emotionview_pageindicator_imageview_5);


            // First page: offset 0 and at most mChatMessageQueryStepLength rows for this
            // counterpart and type; onRefresh continues from this list's size.
            mChatMessageRecordsArray = CSDBApis.getMessages(mUsername, mType, mChatMessageQueryStartIndex, mChatMessageQueryStepLength, _mActivity);
            mChatFragmentAdapter = new ChatFragmentAdapter(_mActivity, mWorkgroupname, this, mChatMessageRecordsArray);
            mChatFragmentAdapter.setOnItemClickListener(this);
            mChatRecyclerView.setAdapter(mChatFragmentAdapter);

            // Passing this registers the fragment as the recorder's chunk listener, which feeds
            // onAudioChunkPulled.
            mAudioRecorder = new AndroidAudioRecorder(this);
        }
    }

    /**
     * 初始化工具栏监听事件
     */
    protected void myinitToolbarNav(Toolbar toolbar) {

        // Back navigation in a workgroup first goes through rating, with closing requested,
        // instead of leaving at once. mType must be set before the button is tapped.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mType.equals("workgroup")) {
                    // Opens the rating dialog, or closes right away if the conversation has
                    // already been rated.
                    showRateDialog(mAgentname, true);
                } else {
                    _mActivity.onBackPressed();
                }
            }
        });
    }

    /**
     * Builds the emotion pager adapter and, only when network and XMPP are both up, starts the
     * session that matches mType.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs _mActivity and this fragment; its grid view list becomes the pager's pages just
        // below.
        mChatKfmotionMaps = new CSEmotionMaps(_mActivity, this);

        mChatEmotionViewPagerAdapter = new EmotionViewPagerAdapter(mChatKfmotionMaps.getGridViewArrayList());
        mChatEmotionViewPager.setAdapter(mChatEmotionViewPagerAdapter);

        // isConnected shows a toast or starts a visitor login when it fails, so a first open while
        // offline does not join and does not retry from here.
        if (isConnected()) {
            // mType must be non-null here, because equals is called on it.
            if (mType.equals("workgroup")) {
                if (mJoinChatsessionType == CSFriend.JOIN_CHATSESSION_TYPE.NORMAL) {
                    CSXAPIs.joinChatSession(mWorkgroupname, _mActivity);
                } else {
                    CSXAPIs.joinChatSessionProxy(mWorkgroupname, mReferalCode, mBelongTo, _mActivity);
                }
            } else if (mType.equals("robot")) {
                CSHttpApis.robotJoin(mWorkgroupname);
            } else if (mType.equals("chat")) {

                // Shown at once and then hidden by onCSIsFriendResultEvent if the friendship check
                // answers "true".
                mChatToolbarProfileBtn.setVisibility(View.VISIBLE);

                // 获取是否为好友
                CSHttpApis.isFriend(mSettingsManager.getUsername(), mUsername);
            }
        }
    }


    /**
     * The filter is rebuilt on each start, so a fragment restarted after a stop gets a fresh
     * filter with the same actions.
     */
    @Override
    public void onStart() {
        super.onStart();

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_QUEUESTATUS_RECEIVED"); // 有新的会话进入
        mIntentFilter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_NO_AGENT_AVAILABLE"); // 无客服在线离线留言
        mIntentFilter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_REQUEST_RATE"); // 评价客服
        mIntentFilter.addAction("com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION_RESPONSE"); // 加入会话
        mIntentFilter.addAction("com.appkefu.lib.action.WORKGROUP_CLOSE_SESSION"); // 客服结束当前会话...
        mIntentFilter.addAction("com.appkefu.lib.action.WORKGROUP_AGENT_QUIT"); // 客服离开
        mIntentFilter.addAction("com.appkefu.lib.action.KEFU_ACCEPT_CHAT_SESSION"); // 接受会话
        mIntentFilter.addAction("com.appkefu.lib.action.WORKGROUP_TRANSFERCHAT_AGENTINFO"); // 转接会话
        mIntentFilter.addAction("com.appkefu.lib.action.MSG_PRE_KNOW"); // 收到消息先知
    }


    /**
     * Undoes initView and onEnterAnimationEnd: it releases the EventBus registration, frees the
     * recorder, detaches the adapter and restores the pan soft-input mode.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this, events posted after the view is gone would still reach handlers that touch
        // released widgets.
        EventBus.getDefault().unregister(this);

        // Destroys the recorder before stopping playback; a null recorder means initView never got
        // past the toolbar check.
        if (mAudioRecorder != null) {
            mAudioRecorder.destroyRecorder();
            mAudioRecorder.stopPlaying();
        }

        // Detaching the adapter lets the RecyclerView release its item views along with the
        // destroyed view.
        mChatRecyclerView.setAdapter(null);
        // Resize mode applies only while this chat is on screen; pan is set back so the activity's
        // other pages are not resized by the keyboard.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideSoftInput();
    }

    /**
     * Switching to resize only after the enter animation ends means the keyboard resizes the chat
     * layout rather than panning it.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * When shouldCloseWhenRated is true, an already-rated conversation closes through
     * rateDialogCallback; when it is false, the user only gets a toast. The dialog receives the
     * conversation, the agent and the close flag.
     */
    protected void showRateDialog(String agentname, Boolean shouldCloseWhenRated) {

        // The flag is set only by onCSRateDialogCallbackEvent, so a conversation reopened in a new
        // fragment starts unrated again.
        if (mIsAlreadyRatedBoolean) {
            if (shouldCloseWhenRated) {
                rateDialogCallback();
            } else {
                CSToastUtils.showToast("appkefu_already_rated", _mActivity);
            }
        } else {

            // A new dialog is built on every call that passes the check, so repeated taps before
            // rating can open several dialogs.
            CSRateDialog dialog = new CSRateDialog(mUsername, agentname, shouldCloseWhenRated, _mActivity);

            dialog.show();
        }
    }

    /**
     * 取消提示, 等待2秒后返回上一页
     */
    public void rateDialogCallback() {

        // Cancels whatever toast is showing before the delayed close starts.
        CSToastUtils.cancelToast();

        // The two-second wait runs on a background thread so the main thread stays responsive;
        // only the back press itself is posted to the UI thread.
        Thread t = new Thread(new Runnable() {
            public void run() {

                try {
                    // An interruption only prints the stack trace; the back press below still
                    // happens.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // onBackPressed must run on the UI thread, hence the post from this worker thread.
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _mActivity.onBackPressed();
                    }
                });
            }
        });

        t.start();
    }

    /**
     * Default thread mode: the handler runs on whichever thread posted the event.
     */
    @Subscribe
    public void onCSRateDialogCallbackEvent(CSRateDialogCallbackEvent event) {
        // A rating was sent (a skipped one is posted only when leaving, and closes).
        mIsAlreadyRatedBoolean = true;
        // When close is false, the page stays open, but later rating attempts only toast because
        // the flag is now set.
        if (event.close) {
            _mActivity.onBackPressed();
        }
    }

    /*
     *  覆写 DialogInterface.OnDismissListener 事件监听
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /*
     *  覆写 AdapterView.OnItemClickListener 事件监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Global emotion index = page × cells per page + grid position, so position 4 on page 0
        // gives 4, and the same cell on a later page is offset by one full page.
        int emotionIndex = mChatCurrentEmotionViewPagerIndex * CSEmotionMaps.CELLS_PER_PAGE + position;

        // The last cell of every page is the delete key, since its index plus one is a multiple of
        // the page size; every other cell inserts an emotion.
        if ((emotionIndex + 1) % CSEmotionMaps.CELLS_PER_PAGE == 0) { // 删除符号 每页21个的最后一个
            int selection = mChatInputEditText.getSelectionStart();
            Editable editable = mChatInputEditText.getText();
            // A negative selection start means the input has no cursor, so nothing is deleted.
            if (selection < 0) {
                return;
            }
            // Only when at least 12 characters precede the cursor can an emotion code sit there;
            // the 12 characters are copied out and checked for the prefix.
            if (selection - 12 >= 0) {
                char[] emotionCharArray = new char[12];
                editable.getChars(selection - 12, selection, emotionCharArray, 0);
                String emotionCode = String.valueOf(emotionCharArray);
                // A match removes the whole emotion code in one press; otherwise only the single
                // character before the cursor is removed.
                if (emotionCode.startsWith("appkefu_")) {
                    editable.delete(selection - 12,
                            selection); // 每个表情的前缀是"appkefu_" + 4位字符(Code) 共12个字符
                } else {
                    editable.delete(selection - 1, selection);
                }
            } else if (selection > 0) {
                // With fewer than 12 characters before the cursor, one character is removed, and
                // nothing is removed when the cursor is at position 0.
                editable.delete(selection - 1, selection);
            }
        } else {

            String emotionName;
            // 普通表情
            if (emotionIndex < 9) {
                // Names are 1-based and padded to three digits: index 4 gives suffix f005, index
                // 40 gives f041, and index 120 gives f121, so each name is 12 characters up to
                // index 998.
                emotionName = "appkefu_f00"
                        + (emotionIndex + 1);
            } else if (emotionIndex < 99) {
                emotionName = "appkefu_f0" + (emotionIndex + 1);
            } else {
                emotionName = "appkefu_f" + (emotionIndex + 1);
            }

            // The drawable is taken from the same global index, so the array must hold an entry
            // for every non-delete cell on every page.
            int imgRes = mChatKfmotionMaps.kfEmotionIdsForGridView[emotionIndex];
            // 通过上面匹配得到对应的图片资源的id

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgRes);

            // The span covers the whole name, so the input shows the image while its text still
            // holds the 12-character code that the delete branch looks for.
            ImageSpan imageSpan = new ImageSpan(_mActivity, bitmap);
            SpannableString spannableString = new SpannableString(emotionName);
            // 用ImageSpan替换对应的表情字符
            spannableString.setSpan(imageSpan, 0, emotionName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 将组合好的信息添加到输入框后面
            mChatInputEditText.append(spannableString);
        }
    }

    /**
     * Only the selected page matters here; scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    /**
     * Stores the page for onItemClick and lights the matching one of the five indicators while
     * dimming the others.
     */
    @Override
    public void onPageSelected(int i) {
        mChatCurrentEmotionViewPagerIndex = i;
        switch (i) {
            case 0:
                mChatEmotionViewPagerIndicator1.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_active));
                mChatEmotionViewPagerIndicator2.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator3.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator4.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator5.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                break;
            case 1:
                mChatEmotionViewPagerIndicator1.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator2.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_active));
                mChatEmotionViewPagerIndicator3.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator4.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator5.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                break;
            case 2:
                mChatEmotionViewPagerIndicator1.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator2.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator3.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_active));
                mChatEmotionViewPagerIndicator4.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator5.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                break;
            case 3:
                mChatEmotionViewPagerIndicator1.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator2.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator3.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator4.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_active));
                mChatEmotionViewPagerIndicator5.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                break;
            case 4:
                mChatEmotionViewPagerIndicator1.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator2.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator3.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator4.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator5.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_active));
                break;
            // Any page index above 4 lights the first indicator, as page 0 does.
            default:
                mChatEmotionViewPagerIndicator1.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_active));
                mChatEmotionViewPagerIndicator2.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator3.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator4.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                mChatEmotionViewPagerIndicator5.setImageDrawable(ContextCompat.getDrawable(_mActivity,
                        R.drawable.appkefu_page_normal));
                break;
        }
    }

    /**
     * Scroll state changes are not used.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Called through the adapter's item listener: tapping a message closes the keyboard and both
     * bottom panels.
     */
    @Override
    public void onItemClick(int position) {

        dismissExt();
    }


    /**
     * Loads the next older page and merges it into the list. With 5 messages shown, the query
     * starts at offset 5 and asks for up to 5 more.
     */
    @Override
    public void onRefresh() {
        // Bottom panels and the keyboard are closed before the list is reloaded.
        dismissExt();
        // 刷新聊天记录
        mChatMessageQueryStartIndex = mChatMessageRecordsArray.size();
        // An empty result leaves the list as it was, apart from the re-sort; the spinner is still
        // stopped below.
        ArrayList<CSMessage> recordList = CSDBApis.getMessages(mUsername, mType,
                mChatMessageQueryStartIndex, mChatMessageQueryStepLength, _mActivity);
        // Inserting at index i keeps the fetched page in its own order ahead of the messages
        // already shown.
        for (int i = 0; i < recordList.size(); i++) {
            mChatMessageRecordsArray.add(i, recordList.get(i));
        }
        // The older page goes before the shown messages (also those of the same second), and the
        // list is re-sorted by CSMessage's own comparison before the adapter is told.
        Collections.sort(mChatMessageRecordsArray);
        mChatFragmentAdapter.notifyDataSetChanged();
        mChatSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Empty here; subclasses handle the registered button and layout clicks.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Returning false leaves the record-button touch unconsumed, so default handling continues
     * unless a subclass overrides this.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return false;
    }

    // Receive Message from other xmpp client (posted on the XMPP thread; the list changes on the main thread)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceivedEvent(MessageReceivedEvent mEvent) {

        // Only messages whose counterpart equals mUsername are shown; others are ignored by this
        // screen.
        CSMessage mMsg = mEvent.csMessage;

        if (mMsg.getCounterpartusername().equals(mUsername)) {
            // Marked read before it is added, since the user is looking at this conversation.
            mMsg.setIsread(1);
            mChatFragmentAdapter.addMsg(mMsg);
            // The scroll target is the last index of the list the adapter was built with, which
            // assumes addMsg appends to that list.
            mChatRecyclerView.smoothScrollToPosition(mChatMessageRecordsArray.size() - 1);

            // clear new message count
            EventBus.getDefault().post(new CSClearUnreadEvent(mUsername, mType));
            CSDBApis.clearCount(mUsername, mType, _mActivity);

        }
    }


    // Send uploaded file as message
    @Subscribe

    public void onUploadResultEvent(final UploadResultEvent mEvent) {
        // Only SUCCESS continues; ERROR and PROGRESS results are just logged and return.
        CSLog.d("data:" + mEvent.getData() + " msgid:" + mEvent.getMsgid());
        if (mEvent.getResult().equals(UploadResultEvent.Result.SUCCESS)) {
            CSLog.d("success");
        } else if (mEvent.getResult().equals(UploadResultEvent.Result.ERROR)) {
            CSLog.d("error");
            return;
        } else if (mEvent.getResult().equals(UploadResultEvent.Result.PROGRESS)) {
            CSLog.d("progress");
            return;
        }

        // Starts as "img", so any upload type other than AVATAR or VOICE is sent as a picture.
        String mMsgType = "img";

        // avatar uploads are not sent as messages
        if (mEvent.getType().equals(UploadResultEvent.Type.AVATAR)) {
            // Avatar uploads end here without touching the conversation or sending anything.
            return;
        } else if (mEvent.getType().equals(UploadResultEvent.Type.IMAGE)) {
            mMsgType = "img";
        } else if (mEvent.getType().equals(UploadResultEvent.Type.VOICE)) {
            mMsgType = "voice";
        }

        // The upload carries the msgid it was started with, so the sent file message keeps that id
        // and its ack can be matched in the list.
        String msgID = mEvent.getMsgid();
        String fileUrl = mEvent.getData();
        // The conversation summary shows the localized voice or picture label instead of the file
        // url, and its unread count is cleared right after.
        CSDBApis.addOrUpdate(mUsername, mNickname, mAvatarurl, "resource", mSessionid,
                getString(mMsgType.equals("voice") ? R.string.chatsdk_voice : R.string.chatsdk_picture), mType, _mActivity);
        CSDBApis.clearCount(mUsername, mType, _mActivity);

        // Routes by conversation type as appendMessage does, but the payload is the uploaded
        // file's url; a "robot" conversation sends nothing.
        if (mType.equals("workgroup")) {
            if (mSettingsManager.getIsKeFu()) {
                // 客服发消息
                CSXAPIs.sendKeFuWorkgroupMessage(mWorkgroupname, fileUrl, mUserjid, msgID, sessionID(), mMsgType, _mActivity);
            } else {
                // 客户普通发消息
                CSXAPIs.sendWorkgroupMessage(mWorkgroupname, fileUrl, mAgentname, msgID, sessionID(), mMsgType, _mActivity);
            }
        } else if (mType.equals("chat")) {
            // One-to-one chat: addressed to mUsername with no session id.
            CSXAPIs.sendChatMessage(mUsername, fileUrl, msgID, mMsgType, _mActivity);
        } else if (mType.equals("groupchat")) {
            CSXAPIs.sendGroupChatMessage(mGroupname, mNickname, fileUrl, msgID, mMsgType, _mActivity);
        } else if (mType.equals("agent")) {
            CSXAPIs.sendAgentMessage(mUsername, fileUrl, msgID, mMsgType, _mActivity);
        } else if (mType.equals("robot")) {

        }

    }


    /**
     * Builds the robot's menu text, stores it and shows it as an incoming message, then vibrates.
     */
    @Subscribe
    public void onCSRobotResultEvent(CSRobotResultEvent mEvent) {

        // Logged on every robot result event.
        CSLog.d("robot");

        // 显示返回的结果
        CSRobot mRobot = mEvent.getRobot();

        String text;
        // With welcome "hi" and one item of id 01 and question "price", the text becomes "hi", a
        // blank line, "01:price", a blank line, and then the human-service line appended below.
        if (!mRobot.getWelcome().equals("none")) {
            text = mRobot.getWelcome();
            // Each item adds a blank line followed by "id:question", in list order.
            for (int i = 0; i < mRobot.getItems().size(); i++) {
                CSRobot.ItemsBean item = mRobot.getItems().get(i);
                text = text + "\n\n" + item.getId() + ":" + item.getQuestion();
            }
        } else {
            CSLog.d("未设置机器人");
            text = "未设置机器人";
        }

        // The human-service choice is always appended as option 02, including when no robot is set
        // up.
        String humanservice = getString(R.string.appkefu_robot_route_human_service);
        text = text + "\n\n02:" + humanservice;

        CSLog.d(text);

        // 添加到直接显示的消息列表
        String mMsgid = CSTimeUtils.getMessageId();

        // Stored under a freshly generated msgid with the workgroup as counterpart, so it stays in
        // the conversation history.
        CSDBApis.saveRobotMessage(mMsgid, mWorkgroupname, "robot", "小薇", "", text, mType,
                "robot", "0", 0, 1, 2,
                _mActivity);

        // A matching in-memory copy is built for the list, since the stored row is not read back.
        CSMessage msg = new CSMessage();
        msg.setConversationtype("robot");
        msg.setMsgid(mMsgid);
        msg.setSessionid(mSessionid);
        msg.setCounterpartusername(mWorkgroupname);
        msg.setSendernickname("小薇");
        msg.setSenderusername("robot");
        msg.setSenderavatar("");
        msg.setContent(text);
        msg.setTimestamp(CSTimeUtils.getDateTimestamp());
        // Marked as received, read and successfully sent, so it displays like an incoming message
        // and needs no ack.
        msg.setIssend(CSConst.CHATSDK_MESSAGE_SENDER_OTHER);
        msg.setIsread(1);
        msg.setSendstatus(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SUCCESS);
        msg.setVoicelength("0");
        msg.setMsgtype("robot");

        // Added and scrolled to, in the same way as incoming messages.
        mChatFragmentAdapter.addMsg(msg);
        mChatRecyclerView.smoothScrollToPosition(mChatMessageRecordsArray.size() - 1);

        // Vibrates once the answer is in the list.
        CSUtils.doVibrate(_mActivity);

    }

    /**
     * Sets the profile button's visibility from the friendship check started in onViewCreated.
     */
    @Subscribe
    public void onCSIsFriendResultEvent(CSIsFriendResultEvent mEvent) {

        // The result arrives as a string, and only the exact text "true" counts as a friend.
        CSLog.d(mEvent.mResult);

        // Update UI
        if (mEvent.mResult.equals("true")) {
            // Already a friend, so the profile button is hidden; any other result shows it.
            mChatToolbarProfileBtn.setVisibility(View.GONE);
        } else {
            mChatToolbarProfileBtn.setVisibility(View.VISIBLE);
        }
    }

    // Update Message Status while recieving Ack
    @Subscribe
    public void onCSMsgAckEvent(CSMsgAckEvent mEvent) {

        // Scans the whole list, so every entry with the acked msgid gets status 2; entries without
        // a msgid are skipped.
        for (int i = 0; i < mChatMessageRecordsArray.size(); i++) {
            CSMessage msgItem = mChatMessageRecordsArray.get(i);
            if (msgItem.getMsgid() != null && msgItem.getMsgid().equals(mEvent.getMsgPacketId())) {
                // The raw status 2 marks an acknowledged message here.
                msgItem.setSendstatus(2);
            }
        }

        // The handler uses the default thread mode and may run off the main thread, so only the
        // adapter refresh is posted to the UI thread.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mChatFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    // Copy Message Content to Clipboard
    @Subscribe
    public void onCSMsgCopyEvent(CSMsgCopyEvent mEvent) {

        // Copies the content of the message at the event's position to the clipboard.
        CSLog.d("copy position: " + mEvent.getPosition());

        // Positions at or beyond the list size are ignored.
        if (mEvent.getPosition() < mChatMessageRecordsArray.size()) {
            CSMessage mMsg = mChatMessageRecordsArray.get(mEvent.getPosition());
            ClipboardManager cmb
                    = (ClipboardManager) _mActivity.getSystemService(_mActivity.CLIPBOARD_SERVICE);
            // The content is copied as stored, so an emotion keeps its text code and a file
            // message keeps its url.
            cmb.setText(mMsg.getContent());
        }

    }

    // Delete Message Item
    @Subscribe
    public void onCSMsgDeleteEvent(CSMsgDeleteEvent mEvent) {
        // Deletes the message at the event's position from both the database and the list.
        CSLog.d("delete position: " + mEvent.getPosition());

        // Positions at or beyond the list size are ignored.
        if (mEvent.getPosition() < mChatMessageRecordsArray.size()) {
            CSMessage mMsg = mChatMessageRecordsArray.get(mEvent.getPosition());
            // Deletes the stored row first (a message appended while the chat is open has no
            // database id, only the msgid it was stored under), then removes the list entry at the
            // same position and notifies the adapter.
            if (mMsg.getId() != 0) {
                CSMessageHelper.deleteMessageById(mMsg.getId());
            } else {
                CSMessageHelper.deleteMessageByMsgId(mMsg.getMsgid());
            }
            // Removes by index, so the position must still refer to the same entry as when the
            // event was created.
            mChatMessageRecordsArray.remove(mEvent.getPosition());
            // The removal animation is requested first, then the full refresh rebinds the
            // remaining rows.
            mChatFragmentAdapter.notifyItemRemoved(mEvent.getPosition());
            mChatFragmentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Callback whenever a new adio chunk is pulled from the buffer
     *
     * @param audioChunk the freshly pulled audio chunk
     */
    @Override
    public void onAudioChunkPulled(AudioChunk audioChunk) {

        // Chunks pulled when the recorder is not recording leave the hint image unchanged.
        if (mAudioRecorder.isRecording()) {
            // Maps the chunk's peak amplitude to a hint level by dividing it by 20 before updating
            // the image.
            float amplitude = mAudioRecorder.isRecording()
                    ? (float) audioChunk.maxAmplitude() : 0;
            CSLog.d("amp:" + amplitude);
            // Dividing by 20 turns the amplitude into a level: 75 gives 3.75, which
            // updateRecordVoiceAMP truncates to 3.
            updateRecordVoiceAMP(amplitude / 20);
        }
    }

    /**
     * Truncates the level and picks one of seven amplitude images: levels 0 to 6 map to amp1
     * through amp7.
     */
    private void updateRecordVoiceAMP(double amp) {

        // The cast drops the fraction, so a level of 3.75 selects case 3 and shows amp4.
        int volume = (int) amp;
        switch (volume) {
            case 0:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp1);
                break;
            case 1:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp2);
                break;
            case 2:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp3);
                break;
            case 3:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp4);
                break;
            case 4:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp5);
                break;
            case 5:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp6);
                break;
            case 6:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp7);
                break;
            // Levels above 6, which means peaks of 140 or more, show the highest image, the same
            // as level 6.
            default:
                mChatVoiceRecordHintAMPImageView.setImageResource(R.drawable.appkefu_voice_rcd_hint_amp7);
                break;
        }
    }

    /**
     * 发送消息
     *
     * @param msg 消息
     */
    public void appendMessage(String msg, String mMsgType, int issend, int sendstatus) {

        // Offline sends are neither saved nor sent. The text stays in the input because the clear
        // below is never reached.
        if (!isConnected()) {
            Toast.makeText(_mActivity, "当前离线状态, 正在重新登录", Toast.LENGTH_SHORT).show();
            // Logs in again with the stored username. isConnected may already have started a
            // visitor login, so both logins can be requested by one tap.
            CSXAPIs.loginWithUserID(CSSettingsManager.getInstance(_mActivity).getUsername(), _mActivity);

            // The user has to send again once the login completes; nothing is queued.
            return;
        }

        String mMsgID;
        // The message is saved locally (the database makes its msgid) and added to the list under
        // mMsgID before it is sent. The same id is passed to the send call, so an ack for it can update that entry.
        mMsgID = CSDBApis.saveMessage(mSessionid, mUsername, msg, mType, mMsgType, "0", issend, 1, sendstatus, _mActivity);
        // The conversation shows the sent message as its last one, read.
        CSDBApis.addOrUpdate(mUsername, mNickname, mAvatarurl, "resource", mSessionid, msg, mType, _mActivity);
        CSDBApis.clearCount(mUsername, mType, _mActivity);

        // The list entry is built directly from the arguments instead of being read back from the
        // database.
        CSMessage msgObject = new CSMessage();

        msgObject.setMsgid(mMsgID);
        msgObject.setContent(msg);
        msgObject.setSessionid(mSessionid);
        msgObject.setTimestamp(CSTimeUtils.getDateTimestamp());
        msgObject.setIssend(issend);
        msgObject.setIsread(1);
        msgObject.setSendstatus(sendstatus);
        msgObject.setMsgtype(mMsgType);
        // The new entry is added to the adapter before the network send, so it shows even if
        // sending fails.
        mChatFragmentAdapter.addMsg(msgObject);

        // Scrolls to the last index of the shared list, which now holds the new message.
        mChatRecyclerView.smoothScrollToPosition(mChatMessageRecordsArray.size() - 1);

        // Clearing the input also fires the watcher, which swaps the send button back to plus.
        mChatInputEditText.setText("");

        // Each conversation type has its own send call: a workgroup sends as agent or customer
        // depending on the settings flag, and a "robot" conversation sends nothing here.
        if (mType.equals("workgroup")) {
            if (mSettingsManager.getIsKeFu()) {
                // 客服发消息
                CSXAPIs.sendKeFuWorkgroupMessage(mWorkgroupname, msg, mUserjid, mMsgID, sessionID(), mMsgType, _mActivity);
            } else {
                // 客户普通发消息
                CSXAPIs.sendWorkgroupMessage(mWorkgroupname, msg, mAgentname, mMsgID, sessionID(), mMsgType, _mActivity);
            }
        } else if (mType.equals("chat")) {
            CSXAPIs.sendChatMessage(mUsername, msg, mMsgID, mMsgType, _mActivity);
        } else if (mType.equals("groupchat")) {
            CSXAPIs.sendGroupChatMessage(mGroupname, mNickname, msg, mMsgID, mMsgType, _mActivity);
        } else if (mType.equals("agent")) {
            CSXAPIs.sendAgentMessage(mUsername, msg, mMsgID, mMsgType, _mActivity);
        } else if (mType.equals("robot")) {

        }

        // The send sound plays after any send call, and also for "robot" conversations, where
        // nothing is sent.
        CSUtils.playSendMsgWav(_mActivity);
    }

    /**
     * Hides the keyboard and both bottom panels; called before refreshes and after taps on
     * messages.
     */
    public void dismissExt() {
        hideSoftInput();

        mChatEmotionLinearLayout.setVisibility(View.GONE);

        mChatPlusLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Returns mSessionid when it has non-blank text. Otherwise it returns a freshly generated id
     * on every call, so two sends without a session carry different ids.
     */
    public String sessionID() {

        String sessionId;
        // 没有sessionid则用时间戳当临时sessionId发送
        if (mSessionid == null || mSessionid.trim().length() <= 0) {
            // Whitespace-only session ids count as missing, because of the trim above.
            sessionId = CSTimeUtils.getMessageId();
        } else {
            sessionId = mSessionid;
        }
        return sessionId;
    }

    /**
     * Opens the image grid picker only when isConnected passes; the picked images return to
     * onActivityResult under CSUIConst.REQUEST_CODE_SELECT.
     */
    public void showImagePicker() {
        // A failed check has already shown a toast or started a visitor login, so this simply
        // returns.
        if (!isConnected()) return;

        // The picker opens with an intent that carries no extras.
        Intent intent = new Intent(_mActivity, ImageGridActivity.class);
        startActivityForResult(intent, CSUIConst.REQUEST_CODE_SELECT);
    }

    /**
     * The network is checked first, then the XMPP session. Each failure has a side effect: no
     * network shows a toast, and no session starts a visitor login.
     */
    public boolean isConnected() {
        // Without a network nothing else is tried, including no login.
        if (!CSNetworkUtils.isNetConnected(_mActivity)) {
            CSLog.d("无网络");
            CSToastUtils.showToast("appkefu_network_disconnected", _mActivity);
            return false;
        } else if (!CSXAPIs.isConnected()) {
            CSLog.d("未登录");
            // The login is only started here, and the call still returns false, so the caller must
            // be retried once the session is up.
            CSXAPIs.visitorLogin(_mActivity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * True means the conversation is marked as a robot; it also shows a toast that pictures cannot
     * be sent, so callers can just check the result and return.
     */
    public boolean isRobot() {
        if (mIsRobot) {
            CSToastUtils.showToast("appkefu_robot_cannot_send_picture", _mActivity);
            return true;
        }
        return false;
    }
}
