package org.weldania.ui;

import android.content.Intent;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.ui.event.ExitMainFragmentEvent;
import org.weldania.ui.fragments.MainFragment;

/**
 * Hosts the chat SDK's main screen (conversations, friends, profile tabs). The "type" extra is
 * "user" for the member edition and "kefu" for the customer-service edition. The dismiss button
 * of the tabs (ExitMainFragmentEvent) closes it. Opening and closing are announced with the
 * CSConst.WEIKEFU_MAINACTIVITY_* broadcasts.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The single-container layout of the chat activity serves here as well.
        setContentView(R.layout.activity_start_chat);

        // Without the extra, the edition set earlier through CSXAPIs.setIsKeFu stays.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            CSSettingsManager.getInstance(this).setIsKeFu("kefu".equals(type));
        }

        // The conversation list always starts with the system notification row.
        CSDBApis.conversationSeeder(this);

        // After recreation the fragment manager restores MainFragment itself.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.chatsdk_chat_container, MainFragment.newInstance());
        }

        EventBus.getDefault().register(this);
        sendAppBroadcast(CSConst.WEIKEFU_MAINACTIVITY_ISOPENED);
    }

    @Subscribe
    public void onExitMainFragmentEvent(ExitMainFragmentEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        sendAppBroadcast(CSConst.WEIKEFU_MAINACTIVITY_ISCLOSED);
        super.onDestroy();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    private void sendAppBroadcast(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
