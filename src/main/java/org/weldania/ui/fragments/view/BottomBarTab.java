/*
 * A bottom-bar tab built entirely in code: a FrameLayout holds a vertical container with a
 * fixed-width box that stacks the icon and a badge, followed by a title. setSelected switches the
 * tint of both icon and title between the primary colour and the unselected colour. setTabPosition
 * stores the tab's index and selects tab 0. The badge's text holds its count, which getBadgeValue
 * parses back.
 */
package org.weldania.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.weldania.lib.R;

public class BottomBarTab extends FrameLayout {
    private Context mContext;
    private ImageView mIcon;

    private TextView mTvBadge;

    private TextView mTvTitle;

    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int icon, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, icon, title);
    }

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        // Passes null attributes and defStyleAttr 0 down through the constructor chain.
        this(context, null, icon, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int icon, CharSequence title) {
        this(context, attrs, 0, icon, title);
    }

	private void init(Context context, int icon, CharSequence title) {
        mContext = context;

        // Background.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable background = typedArray.getDrawable(0);
        setBackgroundDrawable(background);
        typedArray.recycle();

        // Container.
        LinearLayout lLContainer = new LinearLayout(context);
        lLContainer.setOrientation(LinearLayout.VERTICAL);
        lLContainer.setGravity(Gravity.CENTER);

        LayoutParams paramsContainer = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsContainer.gravity = Gravity.CENTER;
        lLContainer.setLayoutParams(paramsContainer);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The width of 80 is in raw pixels with no dp conversion; the icon and badge share this
        // box.
        LayoutParams rparamsContainer = new LayoutParams( 80, LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(rparamsContainer);
        lLContainer.addView(relativeLayout);


        // Icon.
        mIcon = new ImageView(context);

        // Converts 27 dp to pixels, for example 54 px at density 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(params);
        mIcon.setColorFilter(ContextCompat.getColor(context, R.color.chatsdk_tab_unselect));
        relativeLayout.addView(mIcon);

        // Badge
        mTvBadge = new TextView(context);
        mTvBadge.setText("0");
        mTvBadge.setBackgroundResource(R.drawable.chatsdk_icon_unreadnum_red);
        // Badge size is 35 by 35 raw pixels; aligning it to the right edge of the box places it
        // over the icon's side.
        RelativeLayout.LayoutParams BadgeParams = new RelativeLayout.LayoutParams(35, 35);
        BadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTvBadge.setLayoutParams(BadgeParams);
        mTvBadge.setGravity(Gravity.CENTER);
        mTvBadge.setTextSize(10);
        mTvBadge.setTextColor(Color.WHITE);
        // Starts as hidden with the text "0", so getBadgeValue returns 0 before any badge is
        // shown.
        mTvBadge.setVisibility(View.GONE);
        relativeLayout.addView(mTvBadge);

        // Title.
        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts a 2 dp gap between the icon box and the title.
        paramsTv.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTvTitle.setTextSize(10);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.chatsdk_tab_unselect));
        mTvTitle.setLayoutParams(paramsTv);
        lLContainer.addView(mTvTitle);

        addView(lLContainer);
    }

    @Override
    public void setSelected(boolean selected) {
        // The base call keeps the View's selected state, and the colours below follow it.
        super.setSelected(selected);

        if (selected) {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.chatsdk_colorPrimary));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.chatsdk_colorPrimary));
        } else {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.chatsdk_tab_unselect));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.chatsdk_tab_unselect));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;

        // Only position 0 selects itself; other positions leave their selection unchanged.
        if (position == 0)
            setSelected(true);
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void hideBadge() {
        // Resets the text to "0" so that the count reads as 0 after hiding.
        mTvBadge.setText(String.valueOf(0));
        mTvBadge.setVisibility(View.GONE);
    }

    public void showBadge(int num) {
        mTvBadge.setText(String.valueOf(num));
        mTvBadge.setVisibility(View.VISIBLE);
    }

    public void showBadgeText(String badge)
    {
        mTvBadge.setText(badge);
        mTvBadge.setVisibility(View.VISIBLE);
    }

    public int getBadgeValue()
    {
        String badgeValue = mTvBadge.getText().toString();
        // Parses whatever the badge currently shows, for example 5 after showBadge(5).
        return Integer.parseInt(badgeValue);
    }
}
