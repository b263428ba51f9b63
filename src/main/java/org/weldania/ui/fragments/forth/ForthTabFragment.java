/*
 * Shows the user's avatar, nickname and signature on one tab of the main screen, and turns taps
 * into moves to the profile, timeline and settings screens or into leaving the main screen. The
 * values come from CSSettingsManager. On the first lazy init the profile is requested over HTTP
 * unless the manager already holds it, and the QueryProfileResultEvent reply is stored back into
 * the manager before the views are redrawn. The fragment listens on the default EventBus from
 * initView until onDestroyView, so edits posted by other screens update both the labels and the
 * stored values. Navigation posts StartBrotherEvent rather than starting fragments itself.
 */
package org.weldania.ui.fragments.forth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.CSHttpErrorEvent;
import org.weldania.lib.utils.event.CSUpdateNicknameEvent;
import org.weldania.lib.utils.event.CSUpdateSignatureEvent;
import org.weldania.lib.utils.event.QueryProfileResultEvent;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.ui.base.BaseMainFragment;
import org.weldania.ui.event.ExitMainFragmentEvent;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.event.TabSelectedEvent;
import org.weldania.ui.event.UpdateAvatarEvent;
import org.weldania.ui.fragments.MainFragment;
import org.weldania.ui.fragments.forth.timeline.TimelineFragment;
import org.weldania.ui.fragments.view.KFCircleImageView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForthTabFragment extends BaseMainFragment implements View.OnClickListener {

    /**
     * Shared settings store, assigned only inside the toolbar branch of initView; updateViews and
     * every event handler here read or write it.
     */
    private CSSettingsManager settingsManager;
    private KFCircleImageView mAvatarImageView;
    private TextView mNicknameTextView;
    private TextView mSignatureTextView;
    private TextView mDismissTextView;

    /**
     * Factory that attaches an empty argument bundle; nothing in this class reads arguments back.
     */
    public static ForthTabFragment newInstance() {
        ForthTabFragment fragment = new ForthTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatsdk_fragment_forth_tab, container, false);

        initView(view);

        return view;
    }

    /**
     * Registering on the bus here is paired with unregister in onDestroyView, so each recreated
     * view registers once.
     */
    private void initView(View view) {
        EventBus.getDefault().register(this);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            TextView textView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (textView != null) {
                textView.setText(_mActivity.getResources().getString(R.string.chatsdk_forth_tab_text));
            }

            // The dismiss label is made visible and wired to onClick, where tapping it posts
            // ExitMainFragmentEvent.
            mDismissTextView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_dismiss);
            mDismissTextView.setVisibility(View.VISIBLE);
            mDismissTextView.setOnClickListener(this);

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // Home-as-up and the default title are turned off because the title text is set on
                // the toolbar's own TextView above.
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            mAvatarImageView = (KFCircleImageView) view.findViewById(R.id.chatsdk_profile_tab_avatar_imageview);
            mNicknameTextView = (TextView) view.findViewById(R.id.chatsdk_profile_tab_nickname_textview);
            mSignatureTextView = (TextView) view.findViewById(R.id.chatsdk_profile_tab_signature_textview);

            view.findViewById(R.id.chatsdk_relativelayout_profile).setOnClickListener(this);
            view.findViewById(R.id.chatsdk_textview_friendcircle).setOnClickListener(this);
            view.findViewById(R.id.chatsdk_textview_setting).setOnClickListener(this);

            settingsManager = CSSettingsManager.getInstance(_mActivity);
        }
    }

    /**
     * Runs when the tab is first shown. If the profile has not been loaded yet, it only sends the
     * request, and drawing waits for onQueryProfileResultEvent; otherwise it draws the stored
     * values at once.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        if (!settingsManager.isProfileGet()) {
            CSHttpApis.getProfile(CSSettingsManager.getInstance(_mActivity).getUsername());
        } else {
            updateViews();
        }
    }

    /**
     * Visitors get fixed placeholder text and the bundled default avatar. Everyone else gets the
     * stored nickname and signature, and an avatar loaded asynchronously by ImageLoader from the
     * stored URL.
     */
    private void updateViews() {
        if (settingsManager.isVisitor()) {
            mNicknameTextView.setText("游客");
            mSignatureTextView.setText("游客");
            mAvatarImageView.setImageResource(R.drawable.chatsdk_chat_avatar);
        } else {
            mNicknameTextView.setText(settingsManager.getNickname());
            mSignatureTextView.setText(settingsManager.getSignature());
            ImageLoader.getInstance().displayImage(settingsManager.getAvatar(), mAvatarImageView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws on every resume so values changed on other screens show when the user returns.
        updateViews();
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Tab-selection events reach every subscriber; only the FORTH position redraws this tab.
        if (event.position == MainFragment.FORTH) {
            CSLog.d("getUserinfo");
            updateViews();
        }
    }

    @Subscribe
    public void onQueryProfileResultEvent(QueryProfileResultEvent event) {
        // A null profile is ignored, leaving the stored values and the views as they were.
        if (event.getProfile() != null) {
            settingsManager.setProfile(event.getProfile());
            updateViews();
        }
    }

    @Subscribe
    public void onCSHttpErrorEvent(CSHttpErrorEvent event) {
        // Any CSHttpErrorEvent posted on the bus shows this toast, not only a failure of this
        // tab's own profile request.
        Toast.makeText(_mActivity, "加载数据失败", Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onUpdateAvatarEvent(UpdateAvatarEvent event) {
        // The view and the stored avatar are updated together, so a later updateViews shows the
        // same image.
        ImageLoader.getInstance().displayImage(event.getAvatarUrl(), mAvatarImageView);
        settingsManager.setAvatar(event.getAvatarUrl());
    }

    @Subscribe
    public void onCSUpdateSignatureEvent(CSUpdateSignatureEvent event) {
        mSignatureTextView.setText(event.getSignature());
        settingsManager.setSignature(event.getSignature());
    }

    @Subscribe
    public void onCSUpdateNicknameEvent(CSUpdateNicknameEvent event) {
        mNicknameTextView.setText(event.getNickname());
        settingsManager.setNickname(event.getNickname());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unregistering, bus events no longer reach handlers that would touch this destroyed
        // view's widgets.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chatsdk_relativelayout_profile) {
            Log.d("chatui", "profile");
            // Visitors cannot open the profile screen and see a login prompt toast instead.
            if (CSSettingsManager.getInstance(_mActivity).isVisitor()) {
                Toast.makeText(_mActivity, "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                EventBus.getDefault().post(new StartBrotherEvent(
                        ProfileFragment.newInstance()
                ));
            }
        } else if (id == R.id.chatsdk_textview_friendcircle) {
            Log.d("chatui", "timeline");
            EventBus.getDefault().post(new StartBrotherEvent(
                    TimelineFragment.newInstance()
            ));
        } else if (id == R.id.chatsdk_textview_setting) {
            Log.d("chatui", "settings");
            EventBus.getDefault().post(new StartBrotherEvent(
                    SettingFragment.newInstance()
            ));
        } else if (id == R.id.chatsdk_toolbar_dismiss) {
            CSLog.d("exit");
            EventBus.getDefault().post(new ExitMainFragmentEvent());
        } else {
            Snackbar.make(v, R.string.chatsdk_next_dev_plan, Snackbar.LENGTH_LONG)
                    .show();
        }
    }
}
