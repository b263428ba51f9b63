/*
 * Reads a list of picture paths, a start index and an optional title from the arguments in
 * onCreate, then builds a black FrameLayout with a ViewPager filling it and an indicator text at
 * the top center. ImagePagerAdapter creates one ImageView per page on demand, loads it with Glide
 * and removes it when the pager discards it; tapping a picture goes back. Both the page-change
 * listener and the call right after setup go through showIndicator, which keeps the indicator in
 * step with the current page.
 */
package org.weldania.ui.fragments.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.weldania.lib.R;
import org.weldania.ui.base.BaseBackFragment;

/**
 * Full-screen viewer of the pictures of a chat: swipe between them, tap to close. The pictures
 * are URLs or local file paths. The view is built in code.
 */
public class CSImageViewerFragment extends BaseBackFragment {

    private static final String ARG_IMAGES = "arg_images";
    private static final String ARG_POSITION = "arg_position";
    private static final String ARG_TITLE = "arg_title";

    /**
     * Not null after onCreate: it starts as an empty list and is replaced only by a non-null list
     * from the arguments.
     */
    private ArrayList<String> mImages;
    /**
     * 0 when there are no arguments; an out-of-range value is ignored in onCreateView and the
     * pager stays on its first page.
     */
    private int mPosition;
    private String mTitle;
    private TextView mIndicatorTextView;

    /**
     * @param images   the pictures, in chat order
     * @param position index of the picture shown first
     * @param title    text shown above the pictures, or null to show "position/count"
     */
    public static CSImageViewerFragment newInstance(ArrayList<String> images, int position, String title) {
        CSImageViewerFragment fragment = new CSImageViewerFragment();
        Bundle args = new Bundle();
        // A null list may be stored here; onCreate then keeps its empty list.
        args.putStringArrayList(ARG_IMAGES, images);
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = new ArrayList<>();
        if (getArguments() != null) {
            ArrayList<String> images = getArguments().getStringArrayList(ARG_IMAGES);
            if (images != null) {
                mImages = images;
            }
            mPosition = getArguments().getInt(ARG_POSITION);
            mTitle = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(_mActivity);
        root.setBackgroundColor(Color.BLACK);
        // Clickable so touches on the black background are consumed by this view instead of
        // reaching the screen underneath.
        root.setClickable(true);

        ViewPager pager = new ViewPager(_mActivity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorTextView = new TextView(_mActivity);
        mIndicatorTextView.setTextColor(Color.WHITE);
        mIndicatorTextView.setTextSize(16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mIndicatorTextView.setPadding(padding, padding, padding, padding);
        root.addView(mIndicatorTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // The adapter is set before setCurrentItem, because the pager can only move to a page the
        // adapter already counts.
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // With 3 pictures, position 2 opens the third one without animation, while 5 or -1 leave
        // the pager on page 0.
        if (mPosition >= 0 && mPosition < mImages.size()) {
            pager.setCurrentItem(mPosition, false);
        }
        // Called once here because the listener may not fire for the starting page, e.g. when the
        // pager stays on page 0.
        showIndicator(pager.getCurrentItem());
        return root;
    }

    /**
     * A title replaces the counter on every page; without one, page index 0 of 4 pictures shows
     * "1/4". With no title and no pictures the text stays empty.
     */
    private void showIndicator(int position) {
        if (mTitle != null) {
            mIndicatorTextView.setText(mTitle);
        } else if (!mImages.isEmpty()) {
            mIndicatorTextView.setText((position + 1) + "/" + mImages.size());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With an empty list there are no pages and only the black background and the
            // indicator are shown.
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own ImageView, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a picture closes the viewer the same way the back key does.
                    _mActivity.onBackPressed();
                }
            });
            // The list entry is given to Glide as is, whether URL or file path; if loading fails
            // the photo-failure drawable is shown.
            Glide.with(container.getContext())
                    .load(mImages.get(position))
                    .error(R.drawable.appkefu_card_photofail)
                    .into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem so pages the pager no longer keeps do not
            // pile up in the container.
            container.removeView((View) object);
        }
    }
}
