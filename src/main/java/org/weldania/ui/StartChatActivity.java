/*
 * Hosts a single ChatFragment. On creation it seeds conversation data through the shared
 * CSConversationHelper and reads a conversation type from the launching intent. Only on a fresh
 * start, it builds a fixed conversation and loads the fragment into the chat container, using
 * horizontal transition animations.
 */
package org.weldania.ui;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.weldania.lib.R;
import org.weldania.lib.utils.db.CSConversationHelper;
import org.weldania.lib.utils.pojo.CSConversation;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.weldania.ui.fragments.first.ChatFragment;

public class StartChatActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_chat);

        //生产临时数据
        CSConversationHelper conversationHelper = CSConversationHelper.getInstance(this);
        // Runs on every onCreate, including recreation, unlike the fragment load below.
        conversationHelper.seeder();

        // Null when the launcher set no type extra; it is stored on the conversation unchanged.
        String type = getIntent().getStringExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE);

        // After recreation the restored fragment is already present, so loading again would add a
        // second root.
        if (savedInstanceState == null) {
            CSConversation csConversation = new CSConversation();
            csConversation.setUsername("wgdemo");
            csConversation.setNickname("工作组");
            csConversation.setType(type);
            loadRootFragment(R.id.chatsdk_chat_container, ChatFragment.newInstance(csConversation));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }
}
