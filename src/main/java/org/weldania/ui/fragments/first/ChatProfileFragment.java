/*
 * Shows the profile of a chat message's sender and lets the user either open a chat with them or
 * send them a friend request. The message comes in through the fragment arguments, and the
 * sender's avatar, nickname and username fill the view. Once the view is built, a friendship query
 * goes out over HTTP. Its answer arrives later as an EventBus event and sets the flag that decides
 * what the button does. The fragment registers with EventBus while building the view and
 * unregisters in onDestroyView, so results and HTTP errors, shown as toasts, reach it only while
 * its view exists.
 */
package org.weldania.ui.fragments.first;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.CSAddFriendResultEvent;
import org.weldania.lib.utils.event.CSHttpErrorEvent;
import org.weldania.lib.utils.event.CSIsFriendResultEvent;
import org.weldania.lib.utils.event.CSLocalAddFriendEvent;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.weldania.ui.base.BaseBackFragment;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.vendor.textdrawable.TextDrawable;
import org.weldania.ui.vendor.textdrawable.util.ColorGenerator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatProfileFragment extends BaseBackFragment implements View.OnClickListener{
    /**
     * Bundle key under which newInstance stores the message and onCreate reads it back.
     */
    private static final String ARG_MESSAGE = "message";

    /**
     * Source of every sender field shown on screen and copied into the CSFriend built on a click.
     */
    private CSMessage mMessage;

    private ImageView mAvatarImageView;
    private TextView mNicknameTextView;
    private TextView mUsernameTextView;
    private Button mAddFriendButton;

    /**
     * Stays false until a CSIsFriendResultEvent says "true", so a click before the answer arrives
     * opens the friend-request dialog instead of the chat.
     */
    private Boolean misFriendFlag;

    /**
     * The message travels as a parcelable argument rather than through a constructor, so it is
     * kept in the fragment's arguments.
     */
    public static ChatProfileFragment newInstance(CSMessage message) {
        ChatProfileFragment fragment = new ChatProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MESSAGE,message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMessage =  getArguments().getParcelable(ARG_MESSAGE);
            // The flag starts at false on each creation that has arguments.
            misFriendFlag = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_profile, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {

        // Registration must come before the isFriend call at the end of this method so its result
        // event can reach this fragment; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        // The field lookups, the click listener and the isFriend request all happen only when the
        // layout contains the toolbar.
        if (null != toolbar) {
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            TextView titleTextView = (TextView)toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (null != titleTextView) {
                titleTextView.setText(_mActivity.getResources().getString(R.string.chatsdk_profile));
            }
            ActionBar actionbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (null != actionbar) {
                // The default up arrow and title are hidden; the title goes in the toolbar's own
                // TextView and initToolbarNav sets up navigation.
                actionbar.setDisplayHomeAsUpEnabled(false);
                actionbar.setDisplayShowTitleEnabled(false);
            }
            initToolbarNav(toolbar);

            mAvatarImageView = (ImageView)view.findViewById(R.id.chatsdk_chatprofile_imageview_avatar);
            mNicknameTextView = (TextView)view.findViewById(R.id.chatsdk_chatprofile_textview_nickname);
            mUsernameTextView = (TextView)view.findViewById(R.id.chatsdk_chatprofile_textview_username);
            mAddFriendButton = (Button)view.findViewById(R.id.chatsdk_chatprofile_btn_addfriend);
            mAddFriendButton.setOnClickListener(this);

            // A null avatar URL and an empty one are both treated as having no avatar.
            if (null == mMessage.getSenderavatar() || mMessage.getSenderavatar().length() <= 0) {
                // no avatar: draw the first letter of the nickname instead
                String avatarChar = mMessage.getSendernickname().substring(0,1);
                TextDrawable letterDrawable = TextDrawable.builder()
                        .buildRound(avatarChar, ColorGenerator.MATERIAL.getColor(avatarChar));
                mAvatarImageView.setImageDrawable(letterDrawable);
            } else {
                ImageLoader.getInstance().displayImage(mMessage.getSenderavatar(), mAvatarImageView);
            }
            mNicknameTextView.setText(mMessage.getSendernickname());
            mUsernameTextView.setText(mMessage.getSenderusername());
            // Asks whether the logged-in user, whose name comes from the settings, and the sender
            // are friends; the answer arrives as a CSIsFriendResultEvent.
            CSHttpApis.isFriend(CSSettingsManager.getInstance(_mActivity).getUsername(),mMessage.getSenderusername());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the bus would keep delivering results to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chatsdk_chatprofile_btn_addfriend) {
            // Already friends: the chat opens at once. The friend is built with the same fields as
            // in the request branch below, but with the friend status.
            if (misFriendFlag) {
                CSFriend friend = new CSFriend();
                friend.setFriend_username(mMessage.getSenderusername());
                friend.setNickname(mMessage.getSendernickname());
                friend.setAvatar(mMessage.getSenderavatar());
                friend.setType("chat");
                friend.setWgjoinchatsessiontype(CSFriend.JOIN_CHATSESSION_TYPE.NORMAL);
                friend.setStatus(CSXConst.CHATSDK_FRIEND_STATUS_FRIEND);
                // The chat screen is handed over as a StartBrotherEvent rather than opened here.
                EventBus.getDefault().post(new StartBrotherEvent(ChatFragment.newInstance(friend)));
            } else {
                // Position 0 is the first button ("agree"); any other position does nothing.
                AlertView mAlertViewExt = new AlertView("提示", "添加好友", null, null,
                        new String[]{"同意", "取消"},
                        _mActivity,
                        AlertView.Style.Alert,
                        new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (0 == position) {
                                    // The request is sent, and at once a friend marked as waiting
                                    // for acceptance is posted locally, without waiting for the
                                    // server's CSAddFriendResultEvent.
                                    CSHttpApis.addFriend(CSSettingsManager.getInstance(_mActivity).getUsername(),mMessage.getSenderusername());
                                    CSFriend friend = new CSFriend();
                                    friend.setFriend_username(mMessage.getSenderusername());
                                    friend.setNickname(mMessage.getSendernickname());
                                    friend.setAvatar(mMessage.getSenderavatar());
                                    friend.setType("chat");
                                    friend.setWgjoinchatsessiontype(CSFriend.JOIN_CHATSESSION_TYPE.NORMAL);
                                    friend.setStatus(CSXConst.CHATSDK_FRIEND_STATUS_SELF_SEND_WAITING_FOR_ACCEPT);
                                    EventBus.getDefault().post(new CSLocalAddFriendEvent(friend));
                                }
                            }
                        });
                mAlertViewExt.show();
            }
        }

    }

    /**
     * Only errors from this screen's two calls, the friendship query and the add request, produce
     * a toast; other error types are ignored.
     */
    @Subscribe
    public void onCSHttpErrorEvent(CSHttpErrorEvent event) {
        if (event.mErrorType.equals(CSHttpErrorEvent.ERROR_TYPE.FRIEND_IS)) {
            Toast.makeText(_mActivity,"无网络",Toast.LENGTH_SHORT).show();
        } else if (event.mErrorType.equals(CSHttpErrorEvent.ERROR_TYPE.FRIEND_ADD)) {
            Toast.makeText(_mActivity,"添加好友失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onCSIsFriendResultEvent(CSIsFriendResultEvent event) {
        CSLog.d("result:" + event.mResult);
        // The result is compared as the string "true"; any other value keeps the flag false and
        // leaves the button label unchanged.
        if (event.mResult.equals("true")) {
            misFriendFlag = true;
            mAddFriendButton.setText("发送消息");
        } else {
            misFriendFlag = false;
        }
    }

    @Subscribe
    public void onCSAddFriendResultEvent(CSAddFriendResultEvent event) {
        CSLog.d("result:" + event.mResult);
        // Only reports whether the request was sent; neither the flag nor the button changes.
        if (event.mResult.equals("true")) {
            Toast.makeText(_mActivity, "请求已发送", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(_mActivity, "请求发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
