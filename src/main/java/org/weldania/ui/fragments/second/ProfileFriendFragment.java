/*
 * Shows the profile of either a CSFriend or a CSVipMember and lets the user start a chat with that
 * person. Each newInstance factory stores a type tag together with the parcelable object in the
 * arguments. onCreate reads the tag back and unpacks only the matching object, leaving the other
 * field null. initView fills the avatar, nickname, username and signature from that object, and
 * onClick builds a ChatFragment for the same object. Both branches key on mType, so the tag and
 * the filled field must stay in step.
 */
package org.weldania.ui.fragments.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.weldania.lib.R;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.ui.base.BaseBackFragment;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.fragments.first.ChatFragment;
import org.weldania.ui.vendor.textdrawable.TextDrawable;
import org.weldania.ui.vendor.textdrawable.util.ColorGenerator;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人详情(好友或者VIP成员)
 */

public class ProfileFriendFragment extends BaseBackFragment implements View.OnClickListener {
    private static final String ARG_FRIEND = "arg_friend";
    private static final String ARG_VIPMEMBER = "arg_vipmember";
    private static final String TYPE = "type";
    /**
     * Values stored under TYPE; code only ever tests for TYPE_FRIEND, so any other value, "1"
     * included, is handled as a VIP member.
     */
    private static final String TYPE_FRIEND = "0";
    private static final String TYPE_VIPMEMEBER = "1";
    private String mType;
    /**
     * Filled only when mType equals TYPE_FRIEND; stays null otherwise.
     */
    private CSFriend mFriend;
    /**
     * Filled only when mType is anything other than TYPE_FRIEND.
     */
    private CSVipMember mVipMember;
    private ImageView mAvatarImageView;
    private TextView mNicknameTextView;
    private TextView mUsernameTextView;
    private TextView mSignatureTextView;

    /**
     * Tags the arguments with TYPE_FRIEND so onCreate looks up ARG_FRIEND.
     */
    public static ProfileFriendFragment newInstance(CSFriend friend) {
        ProfileFriendFragment fragment = new ProfileFriendFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, TYPE_FRIEND);
        args.putParcelable(ARG_FRIEND, friend);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tags the arguments with TYPE_VIPMEMEBER so onCreate falls through to ARG_VIPMEMBER.
     */
    public static ProfileFriendFragment newInstance(CSVipMember vipMember) {
        ProfileFriendFragment fragment = new ProfileFriendFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, TYPE_VIPMEMEBER);
        args.putParcelable(ARG_VIPMEMBER, vipMember);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are unpacked here, before onCreateView, because initView and onClick both read
        // mType and the unpacked object.
        if (getArguments() != null) {
            mType = getArguments().getString(TYPE);
            if (mType.equals(TYPE_FRIEND)) {
                mFriend = getArguments().getParcelable(ARG_FRIEND);
            } else {
                mVipMember = getArguments().getParcelable(ARG_VIPMEMBER);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatsdk_fragment_profile_friend, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // All view lookups and data filling below run only when the layout has this toolbar;
        // without it the view fields stay null.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (toolbarTitle != null)
                toolbarTitle.setText(_mActivity.getResources().getString(R.string.chatsdk_profile));

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // The default up arrow and title are hidden because the title is written into the
                // toolbar's own TextView above.
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }
            initToolbarNav(toolbar);

            mAvatarImageView = (ImageView) view.findViewById(R.id.chatsdk_profilefriend_imageview_avatar);
            mNicknameTextView = (TextView) view.findViewById(R.id.chatsdk_profilefriend_textview_nickname);
            mUsernameTextView = (TextView) view.findViewById(R.id.chatsdk_profilefriend_textview_username);
            mSignatureTextView = (TextView) view.findViewById(R.id.chatsdk_profilefriend_textview_signature);
            // The send-message button reports to this fragment's onClick.
            view.findViewById(R.id.chatsdk_profilefriend_btn_sendmsg).setOnClickListener(this);

            if (mType.equals(TYPE_FRIEND)) {
                // Avatar rule: a non-empty URL is loaded through ImageLoader; otherwise a friend
                // whose type is "workgroup" gets a fixed drawable, and anyone else gets a round
                // badge showing the first character of the nickname, its colour taken from
                // ColorGenerator.MATERIAL for that letter. Example: an empty avatar and nickname
                // "Anna" give a badge "A".
                if (mFriend.getAvatar() != null && mFriend.getAvatar().length() > 0) {
                    ImageLoader.getInstance().displayImage(mFriend.getAvatar(), mAvatarImageView);
                } else {
                    if (mFriend.getType().equals("workgroup")) {
                        mAvatarImageView.setImageResource(R.drawable.chatsdk_workgroup_avatar);
                    } else {
                        String letter = mFriend.getNickname().substring(0, 1);
                        TextDrawable drawable = TextDrawable.builder().buildRound(
                                letter, ColorGenerator.MATERIAL.getColor(letter));
                        mAvatarImageView.setImageDrawable(drawable);
                    }
                }
                mNicknameTextView.setText(mFriend.getNickname());
                // Friends expose their username through getFriend_username, while VIP members use
                // getUsername.
                mUsernameTextView.setText(mFriend.getFriend_username());
                mSignatureTextView.setText(mFriend.getSignature());
            } else {
                // Same avatar rule as for friends, but without the workgroup case.
                if (mVipMember.getAvatar() != null && mVipMember.getAvatar().length() > 0) {
                    ImageLoader.getInstance().displayImage(mVipMember.getAvatar(), mAvatarImageView);
                } else {
                    String letter = mVipMember.getNickname().substring(0, 1);
                    TextDrawable drawable = TextDrawable.builder().buildRound(
                            letter, ColorGenerator.MATERIAL.getColor(letter));
                    mAvatarImageView.setImageDrawable(drawable);
                }
                mNicknameTextView.setText(mVipMember.getNickname());
                mUsernameTextView.setText(mVipMember.getUsername());
                mSignatureTextView.setText(mVipMember.getSignature());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The view id decides the action; only the send-message button is handled.
        int id = v.getId();
        //开始聊天
        if (id == R.id.chatsdk_profilefriend_btn_sendmsg) {
            // Picks the ChatFragment factory that matches the unpacked object and posts the
            // fragment in a StartBrotherEvent on the default EventBus rather than starting it
            // here.
            if (mType.equals(TYPE_FRIEND)) {
                EventBus.getDefault().post(new StartBrotherEvent(ChatFragment.newInstance(mFriend)));
            } else {
                EventBus.getDefault().post(new StartBrotherEvent(ChatFragment.newInstance(mVipMember)));
            }

        }
    }

}
