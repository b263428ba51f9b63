/*
 * Shows a row of tabs built from CustomTabEntity items. setTabData creates one TabView per entity
 * inside a horizontal LinearLayout, gives each an equal width, and decides once for the whole row
 * whether icons are shown. The selection is held in mCurrentTab. Taps and setCurrentTab change it
 * and then call updateTabSelection, which recolours titles, swaps icons and requests a redraw;
 * only taps reach the OnTabSelectListener. In icon-less mode dispatchDraw paints an underline over
 * the children. Each TabView places its own badge relative to its icon or title after normal
 * FrameLayout layout.
 */
package com.welvarix.commonlibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.listener.CustomTabEntity;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide tabs, each with a title and, when the entities give icons, an icon above
 * it (a bottom navigation bar). Without icons the selected tab is underlined instead. Every tab
 * can show a small message badge.
 * <p>
 * Child 0 of this layout is the LinearLayout that holds the tab views in order.
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Colour of the selected title and of the underline.
     */
    private static final int COLOR_SELECTED = 0xFFCD2525;
    private static final int COLOR_UNSELECTED = 0xFF666666;
    /**
     * Background colour of the message badge.
     */
    private static final int COLOR_MSG_BG = 0xFFFF3B30;

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Paints the underline beneath the selected title in icon-less mode.
     */
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTab;
    /**
     * True when any entity has a selected or unselected icon. Every tab then gets an icon slot,
     * and no underline is drawn.
     */
    private boolean mHasIcons;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Children may draw outside their bounds, so a badge placed past its tab's content stays
        // visible. The same is set on the container and on each TabView.
        setClipChildren(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setClipChildren(false);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Replaces all tabs by one tab per entity, in order.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // The entities are copied into this layout's own list. A null list leaves zero tabs.
        mTabEntities.clear();
        if (tabEntities != null) {
            mTabEntities.addAll(tabEntities);
        }
        mHasIcons = false;
        // One entity with any icon puts the whole row in icon mode, so titles line up even for
        // tabs without an icon.
        for (CustomTabEntity entity : mTabEntities) {
            if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
                mHasIcons = true;
                break;
            }
        }
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext(), mTabEntities.get(i).getTabTitle(), mHasIcons);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection in range when the new data has fewer tabs. With zero tabs it becomes
        // 0 and nothing is highlighted.
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab at position without notifying the listener.
     */
    public void setCurrentTab(int position) {
        // Out-of-range positions are ignored, which includes every position when there are no
        // tabs.
        if (position < 0 || position >= mTabEntities.size()) {
            return;
        }
        mCurrentTab = position;
        updateTabSelection();
    }

    /**
     * The title text view of the tab at position.
     */
    public TextView getTitleView(int position) {
        // position must be from 0 to the tab count minus one.
        return tabAt(position).mTitle;
    }

    /**
     * Shows msg in a badge at the top right corner of the tab's icon (or title).
     */
    public void showMsg(int position, String msg) {
        TabView tab = tabAt(position);
        // Making the badge visible triggers a new layout, in which TabView.onLayout places it.
        tab.mMsg.setText(msg);
        tab.mMsg.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        tabAt(position).mMsg.setVisibility(View.GONE);
    }

    /**
     * Moves the badge of the tab at position: its left edge sits leftDp from the right edge of the
     * icon (or title), and its bottom edge bottomDp below their top edge.
     */
    public void setMsgMargin(int position, float leftDp, float bottomDp) {
        TabView tab = tabAt(position);
        // Offsets are converted to pixels here. For example, leftDp -8 puts the badge's left edge
        // 8 dp inside the anchor's right edge.
        tab.mMsgLeft = dp2px(leftDp);
        tab.mMsgBottom = dp2px(bottomDp);
        // The new layout reruns TabView.onLayout, which reads these offsets.
        tab.requestLayout();
    }

    private TabView tabAt(int position) {
        // Every child of mTabsContainer is a TabView, since setTabData adds nothing else.
        return (TabView) mTabsContainer.getChildAt(position);
    }

    private void onTabClick(int position) {
        // Tapping the current tab only reports a reselect. Tapping another tab selects it before
        // notifying, so the listener sees the new state.
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            TabView tab = tabAt(i);
            tab.mTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            if (tab.mIcon != null) {
                // Entities and tab views share indices, because setTabData creates both in the
                // same order.
                CustomTabEntity entity = mTabEntities.get(i);
                int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                // A resource id of 0 means this state has no icon, so the image is cleared.
                if (icon != 0) {
                    tab.mIcon.setImageResource(icon);
                } else {
                    tab.mIcon.setImageDrawable(null);
                }
            }
        }
        // Redraws so dispatchDraw moves the underline to the new tab.
        invalidate();
    }

    /**
     * Underlines the selected title when the tabs have no icons.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Icon mode draws no underline. The count check also covers a row with zero tabs.
        if (mHasIcons || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        TabView tab = tabAt(mCurrentTab);
        View title = tab.mTitle;
        // Adds the left offsets of each nested parent (container, tab, content column, title) to
        // get the title's x in this layout.
        int left = mTabsContainer.getLeft() + tab.getLeft() + tab.mContent.getLeft() + title.getLeft();
        int right = left + title.getWidth();
        // Bottom of the tab in this layout's coordinates. The 2 dp bar ends on it, e.g. from 96 to
        // 100 px for a 100 px tab at density 2.
        int bottom = mTabsContainer.getTop() + tab.getBottom();
        canvas.drawRect(left, bottom - dp2px(2), right, bottom, mIndicatorPaint);
    }

    private int dp2px(float dp) {
        // The cast truncates toward zero, so 2.5 px becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * One tab: the icon and title centred, with a badge laid out next to them.
     */
    private class TabView extends FrameLayout {
        /**
         * Centred column holding the optional icon and the title. onLayout and dispatchDraw offset
         * from its position.
         */
        final LinearLayout mContent;
        final ImageView mIcon;
        final TextView mTitle;
        final TextView mMsg;
        /**
         * Pixels from the anchor's right edge to the badge's left edge. The default 0 places the
         * badge flush with that edge.
         */
        int mMsgLeft;
        /**
         * Pixels from the anchor's top edge down to the badge's bottom. The default 6 dp makes the
         * 16 dp badge overlap the anchor by 6 dp and stand 10 dp above it.
         */
        int mMsgBottom = dp2px(6);

        TabView(Context context, String title, boolean withIcon) {
            super(context);
            setClipChildren(false);
            mContent = new LinearLayout(context);
            mContent.setOrientation(LinearLayout.VERTICAL);
            mContent.setGravity(Gravity.CENTER_HORIZONTAL);
            // Without icons mIcon stays null, and updateTabSelection and onLayout check for that.
            if (withIcon) {
                mIcon = new ImageView(context);
                mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp2px(24), dp2px(24));
                iconLp.bottomMargin = dp2px(2);
                mContent.addView(mIcon, iconLp);
            } else {
                mIcon = null;
            }
            mTitle = new TextView(context);
            mTitle.setText(title);
            mTitle.setSingleLine(true);
            mTitle.setGravity(Gravity.CENTER);
            // Titles use 12 sp under an icon and 14 sp on their own.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, withIcon ? 12 : 14);
            mContent.addView(mTitle, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            mMsg = new TextView(context);
            mMsg.setTextColor(Color.WHITE);
            mMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mMsg.setGravity(Gravity.CENTER);
            mMsg.setPadding(dp2px(4), 0, dp2px(4), 0);
            // A minimum width equal to the 16 dp height, with the 8 dp corner radius, keeps a
            // one-character badge round.
            mMsg.setMinWidth(dp2px(16));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(COLOR_MSG_BG);
            bg.setCornerRadius(dp2px(8));
            mMsg.setBackgroundDrawable(bg);
            mMsg.setVisibility(View.GONE);
            // Added last so it draws above the content. Its gravity is only a starting point that
            // onLayout overrides.
            addView(mMsg, new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(16),
                    Gravity.TOP | Gravity.START));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Normal layout runs first, so the content column and the anchor already have their
            // positions.
            super.onLayout(changed, left, top, right, bottom);
            if (mMsg.getVisibility() == View.GONE) {
                return;
            }
            View anchor = mIcon != null ? mIcon : mTitle;
            int anchorRight = mContent.getLeft() + anchor.getRight();
            int anchorTop = mContent.getTop() + anchor.getTop();
            int msgLeft = anchorRight + mMsgLeft;
            int msgBottom = anchorTop + mMsgBottom;
            // For example, with the anchor's right edge at 70, its top at 10, and offsets 0 and 12
            // px, the badge starts at x 70 and ends at y 22.
            mMsg.layout(msgLeft, msgBottom - mMsg.getMeasuredHeight(),
                    msgLeft + mMsg.getMeasuredWidth(), msgBottom);
        }
    }
}
