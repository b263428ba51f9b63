/*
 * Feeds at most four promotional activities into an AdapterView, each cell showing a Glide-loaded
 * image and the activity's start-to-end date range. Cells are recycled through a holder kept in
 * the view tag. The image height is computed only when a cell is first inflated, from the screen
 * width and a padding dimension, so recycled cells keep that size. Both activity time strings are
 * parsed with one pattern.
 */
package com.welvarix.php.youle.ui.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.util.Date;
import java.util.List;

/**
 * 首页优惠活动的适配器
 */
public class HomePreferentialAdapter extends BaseAdapter {
    private List<PreferentialResponse> preferentials;

    public HomePreferentialAdapter(List<PreferentialResponse> preferentials) {
        this.preferentials = preferentials;
    }

    @Override
    public int getCount() {
        // The count caps at four: a list of 3 gives 3, a list of 5 or more gives 4, and a null
        // list gives 0.
        return preferentials == null ? 0 : preferentials.size() < 5 ? preferentials.size() : 4;//固定只能展现4条记录
    }

    @Override
    public PreferentialResponse getItem(int position) {
        // Reads the held list directly, so the list must be non-null whenever getCount returned
        // more than zero.
        return preferentials.get(position);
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
            // Inflated with no parent, so the root's own layout params are not applied; the
            // image's params are cast to LinearLayout params, which requires its parent in the
            // layout to be a LinearLayout.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_preferential_item, null);
            viewHolder.preferentilDateTv = (TextView) convertView.findViewById(R.id.home_preferential_item_date_iv);
            viewHolder.preferentilImageIv = (ImageView) convertView.findViewById(R.id.home_preferential_item_image_iv);
            float padding = parent.getContext().getResources().getDimension(R.dimen.home_type_block_padding);
            // Worked example: with a 1080px screen and 20px padding, screenW is 1040, halfScreenW
            // 520 and itemWith 480, so the height is 480 times the image scale; only the height is
            // set.
            float screenW = DensityUtil.getScreenW(parent.getContext()) - 2 * padding;
            //半个屏幕宽
            float halfScreenW = screenW / 2;
            //一个占item占半个屏幕宽-掉两个外边距就是图片的宽
            float itemWith = halfScreenW - 2 * padding;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.preferentilImageIv.getLayoutParams();
            lp.height = (int) (itemWith * UiScaleConstant.HOME_LATEST_IMAGE_SCALE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PreferentialResponse preferential = getItem(position);
        Glide.with(parent.getContext())
                .load(preferential.getNewImageUrl())
                .placeholder(R.drawable.home_preferential_place_holder)
                .error(R.drawable.home_preferential_place_holder)
                .into(viewHolder.preferentilImageIv);
        Date startDate = DateUtils.string2Date(preferential.getActivityStartTime(), "yyyy-MM-dd HH:mm:ss");
        Date endDate = DateUtils.string2Date(preferential.getActivityEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The date text is filled only when both strings parse with the given pattern, and cleared otherwise.
        if (startDate != null && endDate != null) {
            String startStr = DateUtils.formatDate(startDate.getTime());
            String endStr = DateUtils.formatDate(endDate.getTime());
            // Each formatted date has its dashes turned into slashes and keeps characters 5
            // through 9, and the two pieces are joined with a dash; a formatted string shorter
            // than 10 characters would throw.
            viewHolder.preferentilDateTv.setText(startStr.replaceAll("-", "/").substring(5, 10) + "-" + endStr.replaceAll("-", "/").substring(5, 10));
        } else {
            viewHolder.preferentilDateTv.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView preferentilImageIv;
        TextView preferentilDateTv;


    }
}
