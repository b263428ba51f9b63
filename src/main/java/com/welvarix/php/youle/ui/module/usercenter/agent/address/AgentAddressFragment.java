/*
 * Shows the agent's promotion addresses as a vertical list and copies one to the clipboard when
 * its copy button is tapped. The presenter supplied by PresenterInjection drives loading and calls
 * renderAddress with the list. Each render builds a new adapter and swaps out the single click
 * listener, whose callback reads from the list passed to that same render, so taps always index
 * the list currently shown.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.address;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

import java.util.List;

public class AgentAddressFragment extends BaseFragment<AgentAddressContract.MyPresenter> implements AgentAddressContract.View{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.address_rv)
    RecyclerView addressRv;

    /**
     * Held so the next renderAddress can remove the previous listener; without that each refresh
     * would add one more, and a single tap would copy and toast once per past render.
     */
    private OnItemChildClickListener addressClickListener;

    public static AgentAddressFragment newInstance(){
        return new AgentAddressFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.agent_address;
    }

    @Override
    protected AgentAddressContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideAgentAddressPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(getString(R.string.agent_address_title));

        // Vertical and not reversed, so address 1 sits at the top.
        addressRv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }


    @Override
    public void renderAddress(List<String> addressList) {
        AgentAddressAdapter addressAdapter = new AgentAddressAdapter(addressList);
        addressRv.setAdapter(addressAdapter);
        // Null on the first render, when nothing has been registered yet.
        if (addressClickListener != null) {
            addressRv.removeOnItemTouchListener(addressClickListener);
        }
        addressClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter was built from in this render, so the
                // copied text matches the tapped row.
                String address = addressList.get(position);
                copyToClipboard(getApp(),address);
                ToastUtils.showLong(getApp(),"复制成功");
            }
        };
        addressRv.addOnItemTouchListener(addressClickListener);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finishActivity();
    }

    private void copyToClipboard(Context context, String info){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label; only the plain text is placed on the clipboard, replacing
        // whatever was there before.
        ClipData clipData = ClipData.newPlainText(null, info);
        cmb.setPrimaryClip(clipData);
    }
}
