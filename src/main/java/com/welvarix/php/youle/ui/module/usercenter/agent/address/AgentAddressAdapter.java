/*
 * Binds each promotion address string to an agent_address_item row, giving it a numbered title and
 * a copy button whose clicks reach the adapter's item-child click listeners.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.youle.R;

import java.util.List;

public class AgentAddressAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public AgentAddressAdapter(List<String> data) {
        super(R.layout.agent_address_item,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Titles are numbered from 1 using the row's adapter position, so position 0 reads
        // "推广网址1".
        holder.setText(R.id.address_item_title_tv, "推广网址"+String.valueOf(holder.getAdapterPosition()+1));
        holder.setText(R.id.address_item_address_tv,item);
        holder.addOnClickListener(R.id.address_item_copy_btn);
    }
}
