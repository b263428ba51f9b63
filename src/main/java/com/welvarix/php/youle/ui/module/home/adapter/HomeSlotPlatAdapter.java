/*
 * Shows slot platform entries from the home page response as cards in a RecyclerView, using the
 * same row layout as the game platform list. Each card shows the entry's score and an icon loaded
 * through Glide. A default drawable appears while the icon loads and if loading fails. The card
 * also shows as many star icons as the grade string parses to. Card and image sizes are computed
 * once per holder from the screen width, while stars and the click handler are set on every bind.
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

public class HomeSlotPlatAdapter extends RecyclerView.Adapter<HomeSlotPlatAdapter.ViewHolder> {

    private List<HomeBasicInfoResponse.SlotPlatBean> slotPlatBeanList;

    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is held by reference; getSlotPlatBeanList returns that same object.
     */
    public HomeSlotPlatAdapter(List<HomeBasicInfoResponse.SlotPlatBean> slotPlatBeans) {
        this.slotPlatBeanList = slotPlatBeans;
    }

    public List<HomeBasicInfoResponse.SlotPlatBean> getSlotPlatBeanList() {
        return slotPlatBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_game_plat_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeBasicInfoResponse.SlotPlatBean slotPlatBean = slotPlatBeanList.get(position);
        // A null entry leaves the holder as it was last bound.
        if (slotPlatBean == null) {
            return;
        }
        holder.homeGamePlatItemPopularity.setText(slotPlatBean.getScore());
        // The same default drawable covers both the loading state and a failed load.
        Glide.with(holder.itemView.getContext()).load(slotPlatBean.getIcon()).placeholder(R.drawable.game_plat_default_icon).error(R.drawable.game_plat_default_icon).into(holder.homeGamePlatItemImageIv);
        // Clearing first keeps stars from piling up when a holder is reused.
        holder.homeGamePlatItemStarRoot.removeAllViews();
        // The grade should be a decimal integer string. A null or non-numeric grade shows no
        // stars, and so does a negative grade.
        int starAmount;
        try {
            // For example "4" gives four stars and "+4" also gives four, while "4.5" or " 4" throw
            // and fall back to zero.
            starAmount = Integer.parseInt(slotPlatBean.getGrade());
        } catch (NumberFormatException e) {
            starAmount = 0;
        }
        for (int i = 0; i < starAmount; i++) {
            ImageView startImage = new ImageView(holder.itemView.getContext());
            LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageLp.rightMargin = DensityUtil.dip2px(holder.itemView.getContext(), 2);
            startImage.setLayoutParams(imageLp);
            startImage.setImageResource(R.drawable.home_game_plat_star);
            holder.homeGamePlatItemStarRoot.addView(startImage);
        }
        // The listener is read when the row is bound, so one set later reaches only rows bound
        // after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击回调
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return slotPlatBeanList == null ? 0 : slotPlatBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_game_plat_item_root)
        LinearLayout homeGamePlatItemRoot;
        @BindView(R.id.home_game_plat_popularity)
        TextView homeGamePlatItemPopularity;
        @BindView(R.id.home_game_plat_item_image_iv)
        ImageView homeGamePlatItemImageIv;
        @BindView(R.id.home_game_plat_star_root)
        LinearLayout homeGamePlatItemStarRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            // Same width rule as the game platform cards. For a 720 px screen with 24 px padding,
            // where 5 dp and 8 dp come to 10 px and 16 px: (720 - 48) / 2 - 10 - 16 = 310 px.
            int rootWidth = (DensityUtil.getScreenW(context) - context.getResources().getDimensionPixelOffset(R.dimen.home_type_block_padding) * 2) / 2 - DensityUtil.dip2px(context, 5) - DensityUtil.dip2px(context, 8);
            RecyclerView.LayoutParams rootLp = (RecyclerView.LayoutParams) homeGamePlatItemRoot.getLayoutParams();
            rootLp.width = rootWidth;
            LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) homeGamePlatItemImageIv.getLayoutParams();
            // The image height follows the card width through a fixed scale; the int cast drops
            // any fraction.
            imageLp.height = (int) (rootWidth * UiScaleConstant.HOME_GAME_PLAT_SCALE);
            //保存长宽比例
        }
    }
}
