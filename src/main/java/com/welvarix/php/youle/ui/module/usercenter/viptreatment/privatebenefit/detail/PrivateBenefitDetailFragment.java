/*
 * Shows the benefits for one VIP tier as a list. The tier index and a level image arrive as
 * fragment arguments; the header shows that image and the tier's name, and the RecyclerView gets
 * one row per benefit. Rows come from the parallel icon and title resource arrays, with the tier's
 * six-value array formatted into the first six titles, and higher tiers skip fewer rows. No
 * presenter is created, so the contract's loading and error methods only pass through to the base
 * class, and the back button finishes the host activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement.PromotionRequirementFragment;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PrivateBenefitDetailFragment extends BaseFragment<PrivateBenefitDetailContract.MyPresenter> implements PrivateBenefitDetailContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_level_img)
    ImageView ivLevelImg;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PrivateBenefitDetailAdapter mAdapter;
    /**
     * Per-tier values indexed 0 to 5 to match title[0] to title[5], each used only by its own
     * branch of initData. xiucai[0] is empty, but type 0 skips slot 0, so it is never shown.
     */
    private String[] xiucai = {"", "8", "8", "28888", "4%", "15%"};
    private String[] juren = {"18", "28", "28", "28888", "4%", "15%"};
    private String[] jindian = {"18", "58", "58", "28888", "6%", "15%"};
    private String[] qipin = {"58", "88", "88", "28888", "6%", "18%"};
    private String[] liupin = {"58", "128", "128", "28888", "6%", "18%"};
    private String[] wupin = {"58", "288", "288", "28888", "7%", "18%"};
    private String[] sipin = {"88", "388", "388", "28888", "7%", "18%"};
    private String[] sanpin = {"88", "588", "588", "28888", "8%", "18%"};
    private String[] erpin = {"128", "888", "888", "28888", "8%", "20%"};
    private String[] yipin = {"188", "1288", "1288", "28888", "9%", "20%"};
    private String[] qingui = {"288", "2888", "2888", "128888", "10%", "20%"};
    private String[] wansheng = {"1288", "3888", "3888", "无上限", "15%", "25%"};

    /**
     * The "type" and "img" keys read in initData travel in the arguments Bundle, which the
     * platform restores when the fragment is re-created.
     */
    public static PrivateBenefitDetailFragment newInstance(Bundle args) {
        PrivateBenefitDetailFragment mFragment = new PrivateBenefitDetailFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_private_benefit_detail;
    }

    @Override
    protected PrivateBenefitDetailContract.MyPresenter generatePresenter() {
        // No presenter is made; all content is built locally from constants in this class.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(getString(R.string.grade_preferential));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are separated by a light grey divider 1dp high, converted to pixels for the current
        // screen.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(DensityUtil.dip2px(getApp(), 1))
                .color(0xFFF1F1F1)
                .build());
        // initData needs the bound views and the layout manager set above, so it runs last.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // lists is a field, so it is cleared first to keep rows from piling up if initData runs
        // again on the same instance.
        lists.clear();
        // type falls back to 0 when the key is missing. img has no explicit default, so a missing
        // key yields 0 from Bundle.getInt.
        int type = getArguments().getInt("type", 0);
        int img = getArguments().getInt("img");
        ivLevelImg.setImageResource(img);
        // The same index selects the tier name from PromotionRequirementFragment.classDatas, so
        // both tables must keep the same tier order.
        tvVipLevel.setText(PromotionRequirementFragment.classDatas[type]);

        // Every branch walks the nine benefit slots and skips those the tier lacks. Type 0 skips
        // 0, 7 and 8 (six rows); types 1 to 3 skip 7 and 8 (seven rows); types 4 to 10 skip 7
        // (eight rows); type 11 keeps all nine. A type outside 0 to 11 adds no rows.
        if (type == 0) {
            for (int i = 0; i < 9; i++) {
                if (i == 0 || i == 7 || i == 8) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                // Slots 0 to 5 get the tier value as the format argument, and slots 6 to 8 get an
                // empty string. For example, type 3 at i = 4 formats title[4] with qipin[4], which
                // is "6%".
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? xiucai[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 1) {
            for (int i = 0; i < 9; i++) {
                if (i == 7 || i == 8) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? juren[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 2) {
            for (int i = 0; i < 9; i++) {
                if (i == 7 || i == 8) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? jindian[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 3) {
            for (int i = 0; i < 9; i++) {
                if (i == 7 || i == 8) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? qipin[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 4) {
            for (int i = 0; i < 9; i++) {
                if (i == 7) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? liupin[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 5) {
            for (int i = 0; i < 9; i++) {
                if (i == 7) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? wupin[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 6) {
            for (int i = 0; i < 9; i++) {
                if (i == 7) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? sipin[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 7) {
            for (int i = 0; i < 9; i++) {
                if (i == 7) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? sanpin[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 8) {
            for (int i = 0; i < 9; i++) {
                if (i == 7) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? erpin[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 9) {
            for (int i = 0; i < 9; i++) {
                if (i == 7) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? yipin[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 10) {
            for (int i = 0; i < 9; i++) {
                if (i == 7) {
                    continue;
                }
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? qingui[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        } else if (type == 11) {
            // The only branch that keeps slot 7, so only this tier shows icon[7] and title[7].
            for (int i = 0; i < 9; i++) {
                PrivateBenefitItemBean privateBenefitItemBean = new PrivateBenefitItemBean();
                privateBenefitItemBean.setIcon(icon[i]);
                privateBenefitItemBean.setTitle(String.format(getString(title[i]), i < 6 ? wansheng[i] : ""));
                lists.add(privateBenefitItemBean);
            }
        }
        // A new adapter is built over lists on every call, and its load animation is switched on
        // before it is attached.
        mAdapter = new PrivateBenefitDetailAdapter(lists);
        mAdapter.openLoadAnimation();
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * icon and title are parallel by index 0 to 8. Field initializers run at construction, so both
     * are filled before initData uses them, even though they are declared below it.
     */
    private int[] icon = {
            R.drawable.vip_i00,
            R.drawable.vip_i01,
            R.drawable.vip_i02,
            R.drawable.vip_i03,
            R.drawable.vip_i04,
            R.drawable.vip_i05,
            R.drawable.vip_i06,
            R.drawable.vip_i07,
            R.drawable.vip_i08,
    };
    private int[] title = {
            R.string.vip_private_benefit_00_title,
            R.string.vip_private_benefit_01_title,
            R.string.vip_private_benefit_02_title,
            R.string.vip_private_benefit_03_title,
            R.string.vip_private_benefit_04_title,
            R.string.vip_private_benefit_05_title,
            R.string.vip_private_benefit_06_title,
            R.string.vip_private_benefit_07_title,
            R.string.vip_private_benefit_08_title
    };
    private List<PrivateBenefitItemBean> lists = new ArrayList<>();

    /**
     * Ends the whole host activity rather than popping this fragment.
     */
    @OnClick(R.id.iv_back)
    void onClick() {
        getActivity().finish();
    }

    /**
     * These overrides only delegate to BaseFragment. With no presenter, nothing in this class
     * calls them.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorToast(String errorMsg) {
        super.showErrorToast(errorMsg);
    }
}
