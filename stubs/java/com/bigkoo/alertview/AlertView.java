// Stand-in for AlertView (not served on Maven Central): a centred alert or bottom action sheet with a title, a message and buttons.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog built in code. {@link Style#Alert} shows a centred box whose buttons sit side by side
 * when there are two and are stacked otherwise; {@link Style#ActionSheet} shows the buttons
 * stacked at the bottom of the screen with the cancel button in its own box below. Destructive
 * buttons are drawn in red. A tap on a button closes the view and reports its position to the
 * listener.
 */
public class AlertView {
    /**
     * Position reported for the cancel button.
     */
    private static final int CANCEL_POSITION = -1;

    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_BUTTON = 0xff007aff;
    private static final int COLOR_DESTRUCTIVE = 0xffff3b30;
    private static final int COLOR_LINE = 0xffdddddd;

    private final Context mContext;
    private final String mTitle;
    private final String mMsg;
    private final String mCancel;
    private final List<String> mDestructive = new ArrayList<>();
    private final List<String> mOthers = new ArrayList<>();
    private final Style mStyle;
    private final OnItemClickListener mOnItemClickListener;
    private Dialog mDialog;

    /**
     * @param title       title, or null for none
     * @param msg         message, or null for none
     * @param cancel      cancel button text, or null for no cancel button
     * @param destructive red buttons, positions 0.. ; may be null
     * @param others      further buttons, numbered after the destructive ones; may be null
     * @param listener    told which button was tapped; may be null
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        mContext = context;
        mTitle = title;
        mMsg = msg;
        mCancel = cancel;
        if (destructive != null) {
            for (String s : destructive) {
                mDestructive.add(s);
            }
        }
        if (others != null) {
            for (String s : others) {
                mOthers.add(s);
            }
        }
        mStyle = style == null ? Style.Alert : style;
        mOnItemClickListener = listener;
    }

    /**
     * Builds and shows the dialog.
     */
    public void show() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mStyle == Style.Alert ? buildAlert() : buildActionSheet());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mStyle == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mDialog.setCanceledOnTouchOutside(true);
            } else {
                window.setLayout(dp(270), ViewGroup.LayoutParams.WRAP_CONTENT);
                mDialog.setCanceledOnTouchOutside(false);
            }
        }
        mDialog.show();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private View buildAlert() {
        LinearLayout box = newBox();
        addHeader(box);
        int count = mDestructive.size() + mOthers.size() + (mCancel != null ? 1 : 0);
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(count == 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (mCancel != null) {
            addButton(buttons, mCancel, CANCEL_POSITION, COLOR_BUTTON, true);
        }
        addPositionedButtons(buttons);
        if (count > 0) {
            box.addView(line(LinearLayout.VERTICAL));
        }
        box.addView(buttons);
        return box;
    }

    private View buildActionSheet() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), 0, dp(10), dp(10));

        LinearLayout box = newBox();
        addHeader(box);
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.VERTICAL);
        if (box.getChildCount() > 0 && mDestructive.size() + mOthers.size() > 0) {
            box.addView(line(LinearLayout.VERTICAL));
        }
        addPositionedButtons(buttons);
        box.addView(buttons);
        root.addView(box);

        if (mCancel != null) {
            LinearLayout cancelBox = newBox();
            addButton(cancelBox, mCancel, CANCEL_POSITION, COLOR_BUTTON, true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(8);
            root.addView(cancelBox, lp);
        }
        return root;
    }

    private void addPositionedButtons(LinearLayout buttons) {
        int position = 0;
        for (String text : mDestructive) {
            addButton(buttons, text, position++, COLOR_DESTRUCTIVE, false);
        }
        for (String text : mOthers) {
            addButton(buttons, text, position++, COLOR_BUTTON, false);
        }
    }

    private LinearLayout newBox() {
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        return box;
    }

    private void addHeader(LinearLayout box) {
        if (mTitle == null && mMsg == null) {
            return;
        }
        LinearLayout header = new LinearLayout(mContext);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setPadding(dp(16), dp(16), dp(16), dp(16));
        if (mTitle != null) {
            TextView title = newText(mTitle, COLOR_TEXT, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(title);
        }
        if (mMsg != null) {
            TextView msg = newText(mMsg, COLOR_TEXT, 14);
            msg.setPadding(0, mTitle != null ? dp(8) : 0, 0, 0);
            header.addView(msg);
        }
        box.addView(header);
    }

    private void addButton(final LinearLayout parent, String text, final int position, int color, boolean bold) {
        boolean horizontal = parent.getOrientation() == LinearLayout.HORIZONTAL;
        if (parent.getChildCount() > 0) {
            parent.addView(line(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL));
        }
        TextView button = newText(text, color, 16);
        if (bold) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setPadding(0, dp(12), 0, dp(12));
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        LinearLayout.LayoutParams lp = horizontal
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(button, lp);
    }

    private TextView newText(String text, int color, int sp) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * A 1px separator placed between children of a layout with the given orientation.
     */
    private View line(int parentOrientation) {
        View line = new View(mContext);
        line.setBackgroundColor(COLOR_LINE);
        line.setLayoutParams(parentOrientation == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics()));
    }
}
