/*
 * Feeds at most two entries of a list to an AdapterView. Each row has a title, text, update time,
 * comment count, a picture loaded from a URL and a ranking badge. Rows are reused through a holder
 * stored as the row's tag, so views are looked up only when a row is first inflated. The ranking
 * badge follows the row position, first or second, not any value in the entry.
 */
package com.welvarix.php.youle.ui.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.youle.R;

import java.util.List;

public class HomeHotGambitAdapter extends BaseAdapter {

    private List<HomeBasicInfoResponse.FriendCycleHotBean> friendCycleHotList;

    public HomeHotGambitAdapter(List<HomeBasicInfoResponse.FriendCycleHotBean> friendCycleHotList) {
        this.friendCycleHotList = friendCycleHotList;
    }

    @Override
    public int getCount() {
        // Caps the count at two: a null list gives 0, one entry gives 1, and five entries give 2,
        // so later entries are never shown.
        return friendCycleHotList == null ? 0 : (friendCycleHotList.size() <= 2 ? friendCycleHotList.size() : 2);
    }

    @Override
    public HomeBasicInfoResponse.FriendCycleHotBean getItem(int position) {
        return friendCycleHotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.home_hot_gambit_item, parent, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            // The tag is the holder that its constructor stored when this row was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //按位置取对应条目
        HomeBasicInfoResponse.FriendCycleHotBean hotBean = getItem(position);
        // getView only runs for positions below getCount, so the list holds an entry at this
        // position. The text fields and picture come from the entry at the row's position.
        viewHolder.homeHotGambitItemTitleTv.setText(hotBean.getTitle());
        viewHolder.homeHotGambitItemContentTv.setText(hotBean.getContext());
        viewHolder.homeHotGambitItemUpdateTimeTv.setText(hotBean.getLastUpdateTime());
        viewHolder.homeHotGambitItemCommentSumTv.setText(hotBean.getCommentSum());
        // Uses the parent's context; loading into a reused image view replaces any request still
        // running for its previous row.
        Glide.with(parent.getContext()).load(hotBean.getPictureUrl()).into(viewHolder.homeHotGambitItemContentIv);
        // getCount limits positions to 0 and 1, so these two cases cover every row and no default
        // is needed.
        switch (position) {
            case 0:
                viewHolder.homeHotGambitItemRankingIv.setImageResource(R.drawable.home_hot_gambit_ranking_1);
                break;
            case 1:
                viewHolder.homeHotGambitItemRankingIv.setImageResource(R.drawable.home_hot_gambit_ranking_2);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.home_hot_gambit_item_ranking_iv)
        ImageView homeHotGambitItemRankingIv;
        @BindView(R.id.home_hot_gambit_item_content_iv)
        ImageView homeHotGambitItemContentIv;
        @BindView(R.id.home_hot_gambit_item_title_tv)
        TextView homeHotGambitItemTitleTv;
        @BindView(R.id.home_hot_gambit_item_content_tv)
        TextView homeHotGambitItemContentTv;
        @BindView(R.id.home_hot_gambit_item_update_time_tv)
        TextView homeHotGambitItemUpdateTimeTv;
        @BindView(R.id.home_hot_gambit_item_comment_sum_tv)
        TextView homeHotGambitItemCommentSumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Stores the holder on the row so getView can take it back from a recycled view.
            view.setTag(this);
        }
    }
}
