/*
 * Binds each PreferentialResponse in a BaseQuickAdapter list to a row: the image is loaded with
 * Glide, then the title and summary are set, along with an action button whose label depends on
 * whether the item has an open URL. Taps on the button are routed through the adapter's
 * child-click mechanism. Each newly created holder gets its image height derived from its width
 * once.
 */
package com.welvarix.php.youle.ui.module.preferential.sub;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.util.List;

public class PreferentialSubAdater extends BaseQuickAdapter<PreferentialResponse, BaseViewHolder> {


    public PreferentialSubAdater(List<PreferentialResponse> data) {
        super(R.layout.preferential_sub_itemm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferentialResponse item) {
        final Context context = helper.itemView.getContext();
        // The same drawable serves as both the loading placeholder and the error image, so a
        // failed load looks like one still in progress.
        Glide.with(context)
                .load(item.getActivityImageUrl())
                .placeholder(R.drawable.preferential_sub_list_place_holder)
                .error(R.drawable.preferential_sub_list_place_holder)
                .into((ImageView) helper.getView(R.id.preferential_sub_item_image_iv));
        // A non-empty openUrl gives the check_the_topic label, and anything else gives
        // check_the_details. addOnClickListener makes taps on the button reach the fragment's
        // onItemChildClick.
        helper.setText(R.id.preferential_sub_item_title_tv, item.getActivityTitle())
                .setText(R.id.preferential_sub_item_content_tv, item.getActivitySummary())
                .setText(R.id.preferential_sub_item_check_btn,
                        !TextUtils.isEmpty(item.getOpenUrl()) ?
                                context.getString(R.string.check_the_topic) :
                                context.getString(R.string.check_the_details))
                .addOnClickListener(R.id.preferential_sub_item_check_btn);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Runs once per holder, not per bind. Height is the layout-param width times
        // PREFERENTIAL_SUB_IMAGE_SCALE, truncated to int. For example, width 300 with a scale of
        // 0.5 gives 150. The result uses whatever width the params hold, so a fixed pixel width is
        // needed for a meaningful height.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        ImageView preferential = holder.getView(R.id.preferential_sub_item_image_iv);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) preferential.getLayoutParams();
        int lpWidth = lp.width;
        lp.height = (int) (lpWidth * UiScaleConstant.PREFERENTIAL_SUB_IMAGE_SCALE);
        return holder;
    }


}
