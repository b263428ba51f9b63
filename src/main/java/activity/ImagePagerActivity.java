/*
 * Shows a list of picture urls from the launching intent as swipeable full-screen pages. onCreate
 * reads the start index and the url list, then builds the ViewPager in code with a fixed id and a
 * black background. It gives the pager an adapter that makes one ImageDetailFragment per url. A
 * position saved by onSaveInstanceState overrides the start index when the screen is recreated.
 */
package activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import java.util.ArrayList;

/**
 * Full-screen pager over the pictures in the "image_urls" extra (an ArrayList of urls), opened at
 * "image_index". Each page is an ImageDetailFragment; tapping a picture closes the pager.
 */
public class ImagePagerActivity extends FragmentActivity {

    /**
     * Bundle key that onSaveInstanceState writes the current page under and onCreate reads it back
     * from.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Fixed pager id, so fragments restored after recreation find their container again.
     */
    private static final int PAGER_ID = 0x00ab1e01;

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is set, so this must come ahead of
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pagerPosition = getIntent().getIntExtra("image_index", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount returns 0 and the pager stays blank
        // rather than failing on null.
        if (urls == null) {
            urls = new ArrayList<String>();
        }

        mPager = new ViewPager(this);
        mPager.setId(PAGER_ID);
        mPager.setBackgroundColor(Color.BLACK);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        setContentView(mPager);

        // The saved page wins over the intent's index: opened at 2, swiped to 4 and then rotated,
        // the pager comes back at 4.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION, pagerPosition);
        }
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    /**
     * The state adapter destroys fragments that leave the kept range and saves their state, so
     * long url lists do not keep every page alive.
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<String> urls;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets a fresh fragment for its url, and the fragment manager passed in
            // owns it.
            return ImageDetailFragment.newInstance(urls.get(position));
        }
    }
}
