/*
 * Binds each platform entry to an image cell and sizes the cells so that two fit side by side.
 * Icons load through Glide, which shows the same placeholder while loading and on error. The image
 * is registered as a child click target so the grid's listener can react to taps.
 */
package com.welvarix.php.youle.ui.module.gameslobby.platform;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.util.List;

public class PlatformRvAdapter extends BaseQuickAdapter<GamePlatforms.PlatInfo, BaseViewHolder> {

    public PlatformRvAdapter(List<GamePlatforms.PlatInfo> data) {
        super(R.layout.platform_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GamePlatforms.PlatInfo item) {
        Glide.with(helper.itemView.getContext()).load(item.getIcon())
                .placeholder(R.drawable.games_lobby_platform_iv_place_holder)
                .error(R.drawable.games_lobby_platform_iv_place_holder)
                .into((ImageView) helper.getView(R.id.platform_iv));
        // Without this registration, the fragment's child-click listener never receives taps on
        // the image.
        helper.addOnClickListener(R.id.platform_iv);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder =super.onCreateDefViewHolder(parent, viewType);
        ImageView imageView=baseViewHolder.getView(R.id.platform_iv);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)imageView.getLayoutParams();
        float spacing=10;
        Context context=parent.getContext();
        // Three 10 dp gaps are taken from the screen width and the rest is split in two. For
        // example, a 1080 px screen at 3x density gives (1080 - 90) / 2 = 495 px. The cast above
        // requires the image's parent to be a LinearLayout.
        layoutParams.width=(DensityUtil.getScreenW(context)-DensityUtil.dip2px(context,spacing*3))/2;
        // height keeps the platform image's width-to-height ratio
        layoutParams.height=(int)((layoutParams.width)*UiScaleConstant.GAMES_LOBBY_PLATFORM_IMAGE_SCALE);

        return baseViewHolder;
    }
}
