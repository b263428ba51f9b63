/*
 * Shows the private benefit page: a grid of twelve level badges and two lists of label/value rows,
 * one for monthly free chips and one for monthly deposit feedback. During setup, initData turns
 * the paired resource arrays into row items, and then the grid and both RecyclerViews receive
 * their adapters. Both lists use the same row adapter and the same divider settings. Tapping a
 * badge sends its position and drawable to the detail screen in a Bundle. The fragment builds all
 * of its content locally and declares no presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.commonlibrary.widget.MyGridView;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.ui.widget.GridDivider;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateBenefitFragment extends BaseFragment<PrivateBenefitContract.MyPresenter> implements PrivateBenefitContract.View {

    /**
     * Badge drawables in grid order. The grid position is used directly as an index into this
     * array, both for the adapter and in the click handler.
     */
    private int[] drawableRes = {R.drawable.user_level_v1,R.drawable.user_level_v2,R.drawable.user_level_v3,R.drawable.user_level_v4,
            R.drawable.user_level_v5,R.drawable.user_level_v6,R.drawable.user_level_v7,R.drawable.user_level_v8,R.drawable.user_level_v9,
            R.drawable.user_level_v10,R.drawable.user_level_v11,R.drawable.user_level_v12};
    @BindView(R.id.private_benefit_grade_gv)
    MyGridView privateBenefitGradeGV;
    @BindView(R.id.private_benefit_monthly_free_chips_rv)
    RecyclerView privateBenefitMonthlyFreeChipsRv;
    @BindView(R.id.private_benefit_monthly_deposit_feedback_rv)
    RecyclerView privateBenefitMonthlyDepositFeedbackRv;

    /**
     * freeChipsGrades and freeChipsStandards are paired by index. initData walks the first and
     * reads the second at the same index, so the second must be at least as long.
     */
    private int[] freeChipsGrades = {R.string.juren_to_jinshi, R.string.qipin_to_sanpin, R.string.erpin_to_qingui,R.string.vip_wansheng};
    private int[] freeChipsStandards = {R.string.juren_to_jinshi_standard, R.string.qipin_to_sanpin_standard, R.string.erpin_to_qingui_standard,R.string.vip_wansheng_content};
    private int[] depositFeedbackRanges = {R.string.deposit_feedback_range_00, R.string.deposit_feedback_range_01, R.string.deposit_feedback_range_02, R.string.deposit_feedback_range_03, R.string.deposit_feedback_range_04, R.string.deposit_feedback_range_05};
    /**
     * Amounts are paired by index with depositFeedbackRanges, and both arrays hold six entries.
     * Row 0 shows deposit_feedback_range_00 against "18", and row 5 shows
     * deposit_feedback_range_05 against "1888".
     */
    private String[] depositFeedbackAmounts = {"18", "58", "188", "288", "588", "1888"};
    /**
     * Both lists are built once by initData and kept on the fragment, so a later call to
     * initViewsAndEvents reuses the same items.
     */
    private List<PrivateBenefitRvItem> freeChipsList;
    private List<PrivateBenefitRvItem> depositFeedbackList;

    public static PrivateBenefitFragment newInstance() {
        PrivateBenefitFragment fragment = new PrivateBenefitFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_private_benefit;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // initData has to run before the adapters below are built, because they take the lists it
        // fills and would otherwise receive null.
        initData();
        MyAdapter myAdapter = new MyAdapter(drawableRes);
        privateBenefitGradeGV.setAdapter(myAdapter);
        privateBenefitGradeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The position goes in under "type" and the badge under "img". For the third
                // badge, i is 2 and img is user_level_v3.
                bundle.putInt("type",i);
                bundle.putInt("img",drawableRes[i]);
                Navigator.navigateToPrivateBenefitDetail(getActivity(),bundle);
            }
        });

        PrivateBenefitRecyclerAdapter freeChipsAdatper = new PrivateBenefitRecyclerAdapter(freeChipsList);
        PrivateBenefitRecyclerAdapter depositFeedbackAdatper = new PrivateBenefitRecyclerAdapter(depositFeedbackList);
        privateBenefitMonthlyFreeChipsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both lists get the same divider width and colour, so a style change has to be made in
        // both places.
        privateBenefitMonthlyFreeChipsRv.addItemDecoration(new GridDivider(getActivity(), 1, 0xffc7b29a));
        privateBenefitMonthlyFreeChipsRv.setAdapter(freeChipsAdatper);

        privateBenefitMonthlyDepositFeedbackRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        privateBenefitMonthlyDepositFeedbackRv.addItemDecoration(new GridDivider(getActivity(), 1, 0xffc7b29a));
        privateBenefitMonthlyDepositFeedbackRv.setAdapter(depositFeedbackAdatper);
    }

    /**
     * Fills each list only while it is still null, so repeated setup calls do not append duplicate
     * rows. Free chip rows resolve both key and value from string resources. Deposit rows resolve
     * only the key and use the amount text as it is.
     */
    private void initData() {
        if (freeChipsList == null) {
            freeChipsList = new ArrayList<>();
            for (int i = 0; i < freeChipsGrades.length; i++) {
                freeChipsList.add(new PrivateBenefitRvItem(getString(freeChipsGrades[i]), getString(freeChipsStandards[i])));
            }
        }

        if (depositFeedbackList == null) {
            depositFeedbackList = new ArrayList<>();
            for (int i = 0; i < depositFeedbackRanges.length; i++) {
                depositFeedbackList.add(new PrivateBenefitRvItem(getString(depositFeedbackRanges[i]), depositFeedbackAmounts[i]));
            }
        }
    }

    @Override
    protected PrivateBenefitContract.MyPresenter generatePresenter() {
        // No presenter is supplied; every part of this page is built inside initViewsAndEvents.
        return null;
    }

    /**
     * One row of either list: key is shown in tv_key and value in tv_value.
     */
    private class PrivateBenefitRvItem {
        String key;
        String value;

        public PrivateBenefitRvItem(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One adapter type serves both lists. convert writes an item's key and value into the two text
     * views of private_benefit_rv_item.
     */
    private static class PrivateBenefitRecyclerAdapter extends BaseQuickAdapter<PrivateBenefitRvItem, BaseViewHolder> {

        public PrivateBenefitRecyclerAdapter(List<PrivateBenefitRvItem> data) {
            super(R.layout.private_benefit_rv_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrivateBenefitRvItem item) {
            helper.setText(R.id.tv_key, item.getKey())
                    .setText(R.id.tv_value, item.getValue());
        }
    }

    /**
     * Grid adapter over badge drawable ids. A null array gives an empty grid, because getCount
     * returns 0.
     */
    private static class MyAdapter extends BaseAdapter {

        private int[] drawables;

        public MyAdapter(int[] drawableRes) {
            drawables = drawableRes;
        }

        @Override
        public int getCount() {
            return drawables == null ? 0 : drawables.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the drawable id boxed as an Integer, or null when no array was given.
            return drawables == null ? null : drawables[i];
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an id keeps its meaning only while the array
            // order stays the same.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new cell is inflated and its holder stored in the tag only when no recycled view
            // is passed in. A recycled view hands back its holder from the tag, so findViewById
            // runs once per cell.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.private_benefit_gv_item, null);
                holder.iv = (ImageView) view.findViewById(com.fenvenix.R.id.iv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The image is set on every call, reused cells included, so a recycled cell always
            // shows the badge for its current position.
            holder.iv.setImageResource(drawables[i]);
            return view;
        }

        class ViewHolder {
            ImageView iv;
        }
    }
}
