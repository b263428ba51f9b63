/*
 * Feeds slot-machine platforms into an AdapterView, one Glide-loaded icon per cell, reusing cells
 * through a holder stored in the view tag. getCount, getItem and getView read the constructor's
 * list directly, and a null list gives no cells. Each new cell's image is sized once, to half of
 * the screen width less 35dp, with its height taken from the slot-machine scale constant.
 */
package com.welvarix.php.youle.ui.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.util.List;

public class HomeSlotMachineAdapter extends BaseAdapter {
    private List<HomeBasicInfoResponse.SlotPlatBean> slotPlatBeans;

    public HomeSlotMachineAdapter(List<HomeBasicInfoResponse.SlotPlatBean> slotPlatBeans) {
        this.slotPlatBeans = slotPlatBeans;
    }

    @Override
    public int getCount() {
        return slotPlatBeans == null ? 0 : slotPlatBeans.size();
    }

    @Override
    public HomeBasicInfoResponse.SlotPlatBean getItem(int position) {
        return slotPlatBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_slot_machine_item, null);
            viewHolder.slotMachineImageIv = (ImageView) convertView.findViewById(R.id.home_slot_machine_item_image_iv);
            int screenW= DensityUtil.getScreenW(parent.getContext());
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) viewHolder.slotMachineImageIv.getLayoutParams();
            // Integer math: on a 1080px screen where 35dp converts to 105px, the width is (1080 -
            // 105) / 2 = 487 after truncation, and the height is 487 times the scale, truncated
            // again.
            lp.width=(screenW-DensityUtil.dip2px(parent.getContext(),35))/2;
            lp.height= (int) (lp.width*UiScaleConstant.HOME_SLOT_MACHINE_IMAGE_SCALE);
            convertView.setTag(viewHolder);
        } else {
            // Recycled cells keep the size set at inflation and only get a new image load.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HomeBasicInfoResponse.SlotPlatBean slotPlatBean = getItem(position);
        Glide.with(parent.getContext())
                .load(slotPlatBean.getIcon())
                .placeholder(R.drawable.home_slot_machine_place_holder)
                .error(R.drawable.home_slot_machine_place_holder)
                .into(viewHolder.slotMachineImageIv);

        return convertView;
    }

    static class ViewHolder {
        ImageView slotMachineImageIv;
    }
}
