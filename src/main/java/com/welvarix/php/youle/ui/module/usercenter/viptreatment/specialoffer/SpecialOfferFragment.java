/*
 * Sets up the special-offer screen. It sizes two header images from the screen width and links the
 * fourth image to the exclusive-service page through Navigator. It also fills the precautions text
 * with two differently styled lines. No presenter is used, and all setup happens in
 * initViewsAndEvents.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.specialoffer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

public class SpecialOfferFragment extends BaseFragment<SpecialOfferContract.MyPresenter> implements SpecialOfferContract.View {

    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.special_offer_precautions_tv)
    TextView mSpecialOfferPrecautionsTv;

    public static SpecialOfferFragment newInstance() {
        SpecialOfferFragment fragment = new SpecialOfferFragment();

        return fragment;
    }

    @Override
    protected SpecialOfferContract.MyPresenter generatePresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_special_offer;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Both widths come from the screen width less 60. On a screen 1080 wide, topWidth is 1020,
        // so iv04 gets 510 and iv01 gets 1020 times the scale constant, truncated to an int.
        float topWidth = DensityUtil.getScreenW(getContext()) - 60;
        // These casts require both images to sit directly inside a RelativeLayout; any other
        // parent would throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv01.getLayoutParams();
        layoutParams.width = (int) (topWidth * UiScaleConstant.VIP_SPECIAL_TOUR_IMAGE_SCALE);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv04.getLayoutParams();
        layoutParams1.width = (int) (topWidth / 2);
        // The fourth picture, the exclusive service, opens its own page.
        iv04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToEnjoyService(getActivity());
            }
        });

        // Each font size and color call styles the line appended just before it. The first line is
        // larger and darker (14, 0xFF333333) and the second smaller and lighter (13, 0xFF666666).
        mSpecialOfferPrecautionsTv.setText(new SpanUtils()
                .appendLine(getString(R.string.vip_special_offer_precautions1))
                .setFontSize(14,true)
                .setForegroundColor(0xFF333333)
                .appendLine(getString(R.string.vip_special_offer_precautions2))
                .setFontSize(13,true)
                .setForegroundColor(0xFF666666)
                .create());
    }
}
