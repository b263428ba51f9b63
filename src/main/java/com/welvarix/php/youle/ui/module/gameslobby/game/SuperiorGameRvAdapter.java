/*
 * Binds each hot game to a grid cell showing its name and its picture, which Glide loads with the
 * same placeholder while loading and on error, and registers the enter button for child clicks.
 * Each new cell's image is sized so two columns fill the screen width.
 */
package com.welvarix.php.youle.ui.module.gameslobby.game;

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

public class SuperiorGameRvAdapter extends BaseQuickAdapter<GamePlatforms.HotGameInfo, BaseViewHolder> {
    public SuperiorGameRvAdapter(List<GamePlatforms.HotGameInfo> data) {
        super(R.layout.superior_game_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GamePlatforms.HotGameInfo hotGameInfo) {
        Glide.with(baseViewHolder.itemView.getContext())
                .load(hotGameInfo.getGamePicUrl())
                .placeholder(R.drawable.games_lobby_superior_game_iv_place_holder)
                .error(R.drawable.games_lobby_superior_game_iv_place_holder)
                .into((ImageView) baseViewHolder.getView(R.id.superior_game_iv));
        // Registering enter_game_btn here is what lets the fragment's item child click listener
        // receive taps on it.
        baseViewHolder.setText(R.id.superior_game_name_tv, hotGameInfo.getGameName()).addOnClickListener(R.id.enter_game_btn);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        ImageView superiorGameIv = baseViewHolder.getView(R.id.superior_game_iv);
        LinearLayout.LayoutParams superiorGameIvLP = (LinearLayout.LayoutParams)superiorGameIv.getLayoutParams();
        float horSpacing = 23.33f;
        float padding = 10;
        Context context = parent.getContext();
        // Four paddings and three spacings in dp are subtracted from the screen width and the rest
        // is halved; on a 1080 px screen, if dip2px turns 109.99 dp into 330 px, each image is
        // (1080 - 330) / 2 = 375 px wide.
        superiorGameIvLP.width = (DensityUtil.getScreenW(context)-DensityUtil.dip2px(context,
                padding*4+horSpacing*3))/2;
        superiorGameIvLP.height = (int) (superiorGameIvLP.width * UiScaleConstant.GAMES_LOBBY_SUPERIOR_GAME_IMAGE_SCALE);
        return baseViewHolder;
    }
}
