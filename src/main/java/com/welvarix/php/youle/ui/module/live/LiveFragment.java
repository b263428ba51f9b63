/*
 * Shows a live stream with a play/pause button beside a web-based talking room, and lets its
 * presenter push the user's nickname and uid into that room. Setup logs URLs from both views,
 * loads the room, then asks the presenter for user info; the reply comes back through
 * updateNicknameAndUid. The isPlay flag is shared by onClick and stopLive and tracks whether the
 * video is playing and the button shows pause.
 */
package com.welvarix.php.youle.ui.module.live;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dynadesk.liblivestream3.LiveStreamVideoView;
import com.dynadesk.liblivestream3.UrlHelper;
import com.dynadesk.liblivestream3.XWebView;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.utils.GLogger;
import com.welvarix.youle.R;

/**
 * 类描述：直播页面<br>
 */

public class LiveFragment extends BaseLazyFragment<LiveContract.LivePresenter> implements LiveContract.View {

    @BindView(R.id.videoView)
    LiveStreamVideoView videoView;
    @BindView(R.id.webview)
    XWebView xWebView;
    @BindView(R.id.button_live)
    Button liveButton;
    /**
     * True while playing; onClick flips it, and stopLive only ever clears it.
     */
    private boolean isPlay = false;
    /**
     * Holds the last nickname pushed to the room. Because it starts empty, the first non-empty
     * nickname always triggers a reload.
     */
    private String mNickname = "";

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live;
    }

    @Override
    protected String getPageName() {
        return "living";
    }

    @Override
    protected String getEvent() {
        return "home_living";
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        videoView.getUrl(new UrlHelper.Callback() {
            public void onComplete(String url) {
                GLogger.d("LiveFragment01", url);
            }
        });

        xWebView.GetUrl(new UrlHelper.Callback() {
            public void onComplete(final String url) {
                GLogger.d("LiveFragment02", url);
            }
        });

        // Loads the room now, before any nickname is known; it is loaded again once a new nickname
        // arrives.
        xWebView.LoadTalkingRoom(null);

        mPresenter.getUserInfo();

    }

    @Override
    protected LiveContract.LivePresenter generatePresenter() {
        return PresenterInjection.provideLivePresenter(getApp());
    }

    @OnClick(R.id.button_live)
    public void onClick() {
        if (isPlay) {
            isPlay = false;
            liveButton.setBackgroundResource(R.drawable.live_play);
            videoView.pauseMovie();
        } else {
            isPlay = true;
            liveButton.setBackgroundResource(R.drawable.live_pause);
            videoView.playMovieWithURL(null);
        }
    }

    @Override
    public void stopLive() {
        // Does nothing when already paused, so repeated calls, such as one on each page pause,
        // have no effect.
        if (isPlay) {
            isPlay = false;
            liveButton.setBackgroundResource(R.drawable.live_play);
            videoView.pauseMovie();
        }
    }

    @Override
    public void updateNicknameAndUid(String nickname, String uid) {
        GLogger.i("LivePresenterImpl.updateNicknameAndUid-->" + nickname + ":" + uid);
        // Skips empty nicknames and ones equal to the last, so the room reloads only when the
        // shown name changes; a change of uid alone does not reload it.
        if (!StringUtils.isEmpty(nickname) && !nickname.equals(mNickname)) {
            mNickname = nickname;
            xWebView.SetName(nickname);
            xWebView.SetUid(uid);
            xWebView.LoadTalkingRoom(null);
        }

    }


    @Override
    public void onDestroy() {
        // Destroys the web view before the base class's teardown runs; the check skips this when
        // the field is null.
        if (xWebView != null) {
            xWebView.destroy();
        }

        super.onDestroy();
    }
}
