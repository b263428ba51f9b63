/*
 * Backs a spinner of source platforms and shows each entry's plat_key as the row text. The first
 * platform of the constructor list is kept aside, so changeData can drop it from the head of the
 * list or put it back there. After either change the spinner is told to redraw.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.mapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvarix.php.youle.data.source.entity.usercenter.TransferPlatInfo;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class ITFromSpinnerAdapter extends BaseAdapter {
    private TransferPlatInfo youlePlatform;
    private boolean isShowYouleAccount;
    private List<TransferPlatInfo> platforms = new ArrayList<>();
    private LayoutInflater inflater;


    /**
     * The list must hold at least one entry, because get(0) throws on an empty list. Entries are
     * added to this adapter's own list, so later additions to datas do not reach the spinner.
     */
    public ITFromSpinnerAdapter(Context context, List<TransferPlatInfo> datas) {
        platforms.addAll(datas);
        youlePlatform = datas.get(0);
        isShowYouleAccount = true;

        inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return platforms.size();
    }

    /**
     * Returns the display key rather than the TransferPlatInfo itself.
     */
    @Override
    public String getItem(int position) {
        return platforms.get(position).getPlat_key();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder stored in the view's tag, so findViewById runs
        // only when a new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_indoor_tansfer_spinner_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(platforms.get(position).getPlat_key());
        return convertView;
    }

    /**
     * Removing index 0 depends on the kept platform only ever sitting at the head. This holds
     * because it starts there and is only re-added at index 0. With [A, B, C], false gives [B, C],
     * true restores [A, B, C], and repeating either call changes nothing.
     */
    public void changeData(boolean isShowYouleAccount){
        if (!isShowYouleAccount){
            if (platforms.contains(youlePlatform)){
                platforms.remove(0);
            }
        }else {
            if (!platforms.contains(youlePlatform)){
                platforms.add(0,youlePlatform);
            }
        }
        this.isShowYouleAccount = isShowYouleAccount;
        notifyDataSetChanged();
    }

    public boolean isYouleAccountShow() {
        return isShowYouleAccount;
    }

    static class ViewHolder {
        public TextView tv;

        public ViewHolder(View v){
            tv = (TextView) v.findViewById(R.id.tv);
        }
    }
}
