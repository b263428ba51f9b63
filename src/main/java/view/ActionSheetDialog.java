/*
 * Builds a bottom sheet in code, not from layout files. builder creates the dialog, a rounded
 * content column and a cancel button. addSheetItem only records items in sheetItemList. show
 * rebuilds the column from that list and then displays the dialog. builder must run before
 * setCancelable, setCanceledOnTouchOutside or show, because dialog and lLayoutContent stay null
 * until it does.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet at the bottom of the screen: a column of items and a cancel button.
 * Usage: new ActionSheetDialog(ctx).builder().addSheetItem(...).show(). Tapping an item closes the
 * sheet and calls its listener with the item's 1-based index.
 */
public class ActionSheetDialog {

    /**
     * Text colour of an item.
     */
    public enum SheetItemColor {
        /**
         * The string is a colour that Color.parseColor reads in createItemView.
         */
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    /**
     * Null until builder runs; shared by the item and cancel click handlers.
     */
    private Dialog dialog;
    private LinearLayout lLayoutContent;
    /**
     * Items in the order they were added. Their position plus one is the index passed to
     * listeners.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog and its views; call before the other methods.
     */
    public ActionSheetDialog builder() {
        // Every size is given in dp and converted through dp, so the sheet looks the same on any
        // screen density.
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        lLayoutContent = new LinearLayout(context);
        lLayoutContent.setOrientation(LinearLayout.VERTICAL);
        lLayoutContent.setBackground(roundedWhite());
        root.addView(lLayoutContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel button only dismisses the dialog; it calls no item listener.
        TextView txtCancel = createItemView("取消", "#037BFF");
        txtCancel.setBackground(roundedWhite());
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        cancelLp.topMargin = pad;
        root.addView(txtCancel, cancelLp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded white drawables show their corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Anchoring to the bottom with a full-width window places the sheet along the bottom
            // edge.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Appends an item; a null color means Blue.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Clearing first means a second show does not duplicate the items.
        lLayoutContent.removeAllViews();
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Copied into a final local for the click handler. For example, the first added item
            // reports 1.
            final int index = i + 1;
            final SheetItem item = sheetItemList.get(i);
            // A null colour falls back to Blue here, at display time.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            TextView textView = createItemView(item.name, color.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so a listener that opens another
                    // dialog does not stack on this one.
                    dialog.dismiss();
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                }
            });
            // Dividers go only between items: three items get two dividers and no divider at the
            // top.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
                lLayoutContent.addView(divider, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            lLayoutContent.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        }
        dialog.show();
    }

    private TextView createItemView(String text, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private GradientDrawable roundedWhite() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        return bg;
    }

    /**
     * The cast truncates. For example, 45 dp at density 1.5 is 67.5 px, which becomes 67.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Immutable record of one addSheetItem call.
     */
    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener itemClickListener;
        final SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }
}
