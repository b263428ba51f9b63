/*
 * A text view that shows a drop-down list in a PopupWindow anchored below itself. The constructor
 * reads the styling attributes, onFinishInflate builds the ListView and the PopupWindow from them,
 * and onSizeChanged sets the list width to match this view or the root view. The popup setters and
 * showPop use popContentView and mDropView, so they need onFinishInflate to have run. getItem and
 * setCurrentItem need setAdapter to have been given an adapter first. setCurrentItem shows the
 * item's text and then calls the list's click listener as if the user had tapped that row.
 */
package com.welvarix.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvarix.commonlibrary.R;
import com.welvarix.commonlibrary.utils.DensityUtil;

public class MySpinner extends AppCompatTextView {

    //上下文
    private Context mContext;

    //适配器
    private BaseAdapter adapter;

    //自定义的属性（展开区域背景色、展开区域内边距、分割线颜色、分割线高度、展开区域填充至窗体）
    private int expandAreaBg;
    private int expandAreaPadding;
    private int expandDividerColor;
    private int expandDividerHeight;
    private boolean expandAreaFillWindow;

    //弹出窗体
    private PopupWindow mDropView;

    //显示视图的容器
    private ListView popContentView;

    public MySpinner(Context context) {
        this(context, null);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes missing from the layout fall back to the literal defaults below; the divider
        // height default is 2 raw pixels, not dp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySpinner);
        expandAreaBg = ta.getColor(R.styleable.MySpinner_expand_area_bg, 0xffebf2f1);
        expandAreaPadding = ta.getDimensionPixelSize(R.styleable.MySpinner_expand_area_padding, 0);
        expandDividerColor = ta.getColor(R.styleable.MySpinner_expand_divider_color, 0xffadadad);
        expandDividerHeight = ta.getDimensionPixelSize(R.styleable.MySpinner_expand_divider_height, 2);
        expandAreaFillWindow = ta.getBoolean(R.styleable.MySpinner_expand_area_fill_window, false);
        // Recycle the TypedArray once all values are read, as the framework requires.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //从xml中加载视图
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root LinearLayout itself becomes the popup's content.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.spinner_content, null);

        //获取列表视图
        popContentView = (ListView) view.findViewById(R.id.spinner_content);
        //为视图设置背景和内边距
        popContentView.setBackgroundColor(expandAreaBg);
        // A padding of zero skips setPadding, leaving whatever padding spinner_content declares.
        if (expandAreaPadding != 0) {
            popContentView.setPadding(expandAreaPadding, expandAreaPadding, expandAreaPadding, expandAreaPadding);
        }
        //为视图设置分割线的颜色和高度
        popContentView.setDivider(new ColorDrawable(expandDividerColor));
        popContentView.setDividerHeight(expandDividerHeight);

        //实例化一个弹出窗体，宽高为自适应
        mDropView = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置当前dropView的背景,这样就能保证当用户按返回键和点击dropView外部时窗体消失
        mDropView.setBackgroundDrawable(new BitmapDrawable());
        //设置窗体可获取焦点
        mDropView.setFocusable(true);
        //设置窗体外部可点击
        mDropView.setOutsideTouchable(true);
        //设置窗体可点击
        mDropView.setTouchable(true);

        //刷新窗体状态
        mDropView.update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //根据当前视图的宽度，设置列表显示的宽度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) popContentView.getLayoutParams();
        if (expandAreaFillWindow) {
            // Fill-window mode uses the root view's current width instead of this view's new width
            // w.
            lp.width = getRootView().getWidth();
        } else {
            lp.width = w;
        }
    }

    /**
     * 设置Spinner默认显示的文字
     */
    public void setHint(String hint) {
        this.setText(hint);
    }

    /**
     * 设置显示列表的适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored, so any previous adapter stays in use.
        if (adapter != null) {
            this.adapter = adapter;
            popContentView.setAdapter(this.adapter);
        }
    }

    /**
     * 设置弹出列表的显示高度，最高260dp
     *
     * @param size 子视图数量
     */
    public void setDropViewHeight(int size, int itemHeight) {

        // For example, 10 items of 40 dp total 400 dp, which exceeds the cap, so the popup gets
        // 260 dp; 3 items get 120 dp. Without this call the popup keeps WRAP_CONTENT height.
        int allItemHeight = size * DensityUtil.dip2px(getContext(), itemHeight);
        if (allItemHeight > DensityUtil.dip2px(getContext(), 260)) {
            mDropView.setHeight(DensityUtil.dip2px(getContext(), 260));
        } else {
            mDropView.setHeight(allItemHeight);
        }
    }

    /**
     * 弹出列表的监听
     */
    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener != null) {
            popContentView.setOnItemClickListener(listener);
        }
    }

    /**
     * 关闭弹出列表
     */
    public void dissmissPop() {
        if (mDropView.isShowing()) {
            mDropView.dismiss();
        }
    }

    /**
     * 展示当前的Dropview
     *
     */
    public void showPop() {
        // Opens only while closed and with at least one item, offset 1 dp below this view.
        if (!mDropView.isShowing() && adapter != null && adapter.getCount() > 0) {
            mDropView.showAsDropDown(this, 0, DensityUtil.dip2px(mContext, 1));
        }
    }

    /**
     * popupwindow消失的监听
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (listener != null) {
            mDropView.setOnDismissListener(listener);
        }
    }

    /**
     * 获取指定位置的条目
     */
    public Object getItem(int position) {
        // Delegates to the adapter, so setAdapter must already have been given a non-null adapter.
        return adapter.getItem(position);
    }

    /**
     * 获取当前的适配器
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置当前选中的条目
     */
    public void setCurrentItem(int position) {
        // The item's toString becomes the displayed text.
        setText(adapter.getItem(position).toString());
        AdapterView.OnItemClickListener listener = popContentView.getOnItemClickListener();
        //手动调用list的OnItemClickListener
        View childView = popContentView.getChildAt(position - popContentView.getFirstVisiblePosition());
        long childViewId = popContentView.getItemIdAtPosition(position);
        // Fires the same callback as a user tap, so selection handling stays in one listener.
        if (listener != null) {
            listener.onItemClick(popContentView, childView, position, childViewId);
        }
    }
}
