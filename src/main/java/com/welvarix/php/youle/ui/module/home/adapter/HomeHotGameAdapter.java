/*
 * Adapts a list of hot games to RecyclerView rows, each a fixed-width cell with a Glide-loaded
 * image and the game name. The constructor's list is kept as is and read on every bind and count,
 * so changes to it appear only after the caller notifies the adapter. Row sizes are fixed once per
 * holder in its constructor. Clicks go to a listener that must be set before rows are bound.
 */
package com.welvarix.php.youle.ui.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 首页推荐栏目的游戏平台
 */
public class HomeHotGameAdapter extends RecyclerView.Adapter<HomeHotGameAdapter.ViewHolder> {
    private List<HomeBasicInfoResponse.HotGame> hotGames;
    private OnItemClickListener mOnItemClickListener;

    public HomeHotGameAdapter(
            List<HomeBasicInfoResponse.HotGame> hotGames) {
        this.hotGames = hotGames;
    }

    /**
     * Returns the field itself, so edits through it change what the adapter displays.
     */
    public List<HomeBasicInfoResponse.HotGame> getHotGameList() {
        return hotGames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the root RecyclerView layout params,
        // which the holder constructor casts and resizes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_hot_game_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeBasicInfoResponse.HotGame hotGame = hotGames.get(position);
        // A null entry skips binding, so its row keeps whatever the recycled holder last showed.
        if (hotGame != null) {
            Glide.with(holder.itemView.getContext())
                    .load(hotGame.getGamePicUrl())
                    .placeholder(R.drawable.home_recommend_game_place_holder)
                    .error(R.drawable.home_recommend_game_place_holder)
                    .into(holder.ivGame);
            holder.tvGameName.setText(hotGame.getGameName());
            // The listener is attached only if one was set before this row was bound; setting it
            // later affects only rows bound afterwards.
            if (null != mOnItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects any moves since the
                        // row was bound.
                        mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return hotGames == null ? 0 : hotGames.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_recommend_game_item_root)
        LinearLayout recommendGamePlatItemRoot;
        @BindView(R.id.home_recommend_game_image_iv)
        ImageView ivGame;
        @BindView(R.id.home_recommend_game_name_tv)
        TextView tvGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            // Cell widths are fixed here: the root to 80dp and the image to 70dp, with the image
            // height equal to its width times the scale constant, truncated; if 70dp were 210px
            // and the scale 1.2, the image would be 210 by 252.
            RecyclerView.LayoutParams rootLp = (RecyclerView.LayoutParams) recommendGamePlatItemRoot.getLayoutParams();
            rootLp.width = DensityUtil.dip2px(context, 80);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivGame.getLayoutParams();
            lp.width = DensityUtil.dip2px(context, 70);
            lp.height = (int) (lp.width * UiScaleConstant.HOME_RECOMMEND_GAME_IMAGE_SCALE);
        }
    }
}
