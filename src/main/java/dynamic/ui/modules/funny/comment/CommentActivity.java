/*
 * Screen for one circle post with two tabs, comments and praises. getCallingIntent packs the
 * title, circle ID, user ID and head picture path into intent extras. initViewsAndEvents reads
 * them back to set the title and build a CommentFragment and a PraiseFragment, which
 * SlidingTabLayout attaches to the ViewPager. The fragments call back through their Listener
 * interfaces to put counts into the tab titles.
 */
package dynamic.ui.modules.funny.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.fenvenix.R;

import dynamic.ui.base.BaseActivity;
import dynamic.ui.modules.funny.praise.PraiseFragment;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity implements CommentFragment.Listener, PraiseFragment.Listener{
    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mShareIv;
    private SlidingTabLayout mTablayout;
    private ViewPager mViewpager;
    /**
     * The order must match the fragments list, comments at index 0 and praise at index 1, because
     * the count callbacks address tabs by those indexes.
     */
    private String[] mTitles = {"评论", "赞"};

    /**
     * These extra keys must match the ones read back in initViewsAndEvents.
     */
    public static Intent getCallingIntent(Context context, String title, String circleId, String userid, String headPicPath) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("circleId", circleId);
        intent.putExtra("userid", userid);
        intent.putExtra("headPicPath", headPicPath);
        return intent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_activity;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleTv = (TextView) findViewById(R.id.common_title_tv);
        mShareIv = (ImageView) findViewById(R.id.share_iv);
        mTablayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mTitleTv.setText(getIntent().getStringExtra("title"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        PraiseFragment praiseFragment = PraiseFragment.newInstance(getIntent().getStringExtra("circleId"), getIntent().getStringExtra("userid") ,getIntent().getStringExtra("headPicPath"));
        // The comment fragment goes first and the praise fragment second, matching mTitles.
        fragments.add(CommentFragment.newInstance(getIntent().getStringExtra("circleId")));
        fragments.add(praiseFragment);

        mTablayout.setViewPager(mViewpager, mTitles, this, fragments);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showPraiseCount(int praiseCount) {
        // A praiseCount of 5 sets tab 1's title to "赞 5".
        mTablayout.getTitleView(1).setText("赞 " + praiseCount);
    }

    @Override
    public void showCommentCount(int cmtCount) {
        // The comment tab is index 0, so a cmtCount of 12 shows "评论 12".
        mTablayout.getTitleView(0).setText("评论 " + cmtCount);
    }
}
