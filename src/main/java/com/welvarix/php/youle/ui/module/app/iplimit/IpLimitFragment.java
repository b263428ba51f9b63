/*
 * Shows the IP and city of a blocked request and offers a contact link, both taken from the
 * "LimitBean" extra on the hosting activity's intent.
 */
package com.welvarix.php.youle.ui.module.app.iplimit;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.youle.R;

public class IpLimitFragment extends BaseFragment<IpLimitContract.MyPresenter> implements IpLimitContract.View {


    @BindView(R.id.tv_ip_location)
    TextView tvIpLocation;
    private ResponseInfo.LimitBean limitBean;

    public static IpLimitFragment newInstance() {
        IpLimitFragment fragment = new IpLimitFragment();

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ip_limit;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Without that extra, limitBean stays null: the text keeps its layout value and the button
        // does nothing.
        limitBean = (ResponseInfo.LimitBean) getActivity().getIntent().getSerializableExtra("LimitBean");
        if (limitBean != null) {
            // Renders as the IP followed by the city in full-width parentheses.
            tvIpLocation.setText(limitBean.getIp() + "（" + limitBean.getCity() + "）");
        }
    }

    @Override
    protected IpLimitContract.MyPresenter generatePresenter() {
        return null;
    }


    @OnClick(R.id.bt_contact_online_customer)
    public void onClick() {
        if (limitBean != null) {
            // Only the exact value "browser" opens an external browser; any other type, including
            // null, loads the same URL in the in-app web view under "siteUrl".
            if ("browser".equals(limitBean.getOpenType())) {
                BrowserUtils.openBrowser(getActivity(), limitBean.getCs_url());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("siteUrl", limitBean.getCs_url());
                Navigator.navigatorToWebView(getActivity(), bundle);
            }
        }
    }
}
