/*
 * Message centre with two pages in a ViewPager, inbox at index 0 and outbox at index 1, with a tab
 * label for each. The unread count from the arguments goes only to the inbox page. Tab clicks move
 * the pager, and the pager's page-change callback marks which label is selected, so the labels
 * follow both taps and swipes. Setting up the views also tells the presenter the screen was
 * opened.
 */
package com.welvarix.php.youle.ui.module.usercenter.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxFragment;
import com.welvarix.php.youle.ui.module.usercenter.message.outbox.MessageOutboxFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageFragment extends BaseFragment<MessageContract.MessagePresenter> implements MessageContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.message_tab_inbox_tv)
    TextView messageTabInboxTv;
    @BindView(R.id.message_tab_outbox_tv)
    TextView messageTabOutboxTv;
    @BindView(R.id.message_content_vp)
    ViewPager mContentVp;

    /**
     * Page fragments in pager order; the tab methods and the page listener rely on inbox at 0 and
     * outbox at 1.
     */
    private List<Fragment> mFragments;

    public static MessageFragment newInstance(int unReadNum) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("number", unReadNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.message_fragment;
    }

    @Override
    protected MessageContract.MessagePresenter generatePresenter() {
        return PresenterInjection.provideMessagePresenter();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mPresenter.noticeOpenedMessage();
        tvTitle.setText(getString(R.string.message));

        mFragments = new ArrayList<>();
        mFragments.add(MessageInboxFragment.newInstance(getArguments().getInt("number")));
        mFragments.add(MessageOutboxFragment.newInstance());

        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        MessageAdapter messageAdapter = new MessageAdapter(getChildFragmentManager(), mFragments);
        mContentVp.setAdapter(messageAdapter);
        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only positions 0 and 1 exist in the adapter; any other value would leave the
                // labels unchanged.
                switch (position) {
                    case 0:
                        messageTabInboxTv.setSelected(true);
                        messageTabOutboxTv.setSelected(false);
                        break;
                    case 1:
                        messageTabInboxTv.setSelected(false);
                        messageTabOutboxTv.setSelected(true);
                        break;
                }
            }
        });
        // The page-change listener is not called for the page shown first, so the inbox label is
        // marked selected here.
        messageTabInboxTv.setSelected(true);
        messageTabOutboxTv.setSelected(false);
    }

    @OnClick(R.id.message_tab_outbox_tv)
    void outboxTabClick() {
        // When the page actually changes, setCurrentItem leads to onPageSelected, which updates
        // both labels.
        mContentVp.setCurrentItem(1);
    }

    @OnClick(R.id.message_tab_inbox_tv)
    void inboxTabClick() {
        mContentVp.setCurrentItem(0);
    }


    @OnClick(R.id.iv_back)
    void backClick() {
        finishActivity();
    }

}
