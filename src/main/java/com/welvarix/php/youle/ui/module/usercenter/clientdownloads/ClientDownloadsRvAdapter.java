/*
 * Renders the client-download list as expandable two-level rows. A header row per platform shows
 * an icon, a name, an optional small icon and an arrow. A child row shows the QR code, two styled
 * download instructions and a tappable link. Tapping a header expands or collapses it, and
 * expanding one collapses another open header. The expand state lives on the header models and
 * drives both the arrow image and which rows are in the adapter's data.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.youle.R;

import java.util.List;

public class ClientDownloadsRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert handles only these two view types, each tied to a layout registered in the
     * constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ClientDownloadsRvAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.client_downloads_rv_item_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.client_downloads_rv_item_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity entity) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ClientDownloadsRvLv0Model lv0Model = (ClientDownloadsRvLv0Model) entity;
                // The arrow is picked from the model's expand state each time the row binds, so it
                // follows any rebind after expanding or collapsing.
                holder.setImageResource(R.id.iv_platform_icon,lv0Model.getPlatformImgResId()).
                        setText(R.id.tv_platform,lv0Model.getPlatform()).
                        setImageResource(R.id.iv_arrow,lv0Model.isExpanded() ? R.drawable.arrow_down : R.drawable.arrow_right);
                // The small icon is hidden explicitly when absent, since a recycled holder may
                // still show another platform's icon.
                if (lv0Model.isHasSmallIcon()){
                    //显示小图标
                    holder.setVisible(R.id.iv_ag_game_icon,true).
                            setImageResource(R.id.iv_ag_game_icon,lv0Model.getSmallImgResId());
                }else {
                    holder.setVisible(R.id.iv_ag_game_icon,false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because
                        // expanding or collapsing rows above shifts it.
                        int pos = holder.getAdapterPosition();
                        if (lv0Model.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos,true);

                            //处理一次只展开一个item
                            List<MultiItemEntity> datas = getData();
                            // After expanding, the loop scans the whole data list for another
                            // header still expanded and collapses the first one found, then
                            // returns. With at most one header open before the tap, stopping at
                            // the first match is enough.
                            for (int i = 0; i < datas.size(); i++) {
                                MultiItemEntity multiItemEntity = datas.get(i);
                                if (multiItemEntity instanceof ClientDownloadsRvLv0Model){
                                    int parentPosition = getParentPosition(multiItemEntity);
                                    boolean expanded = ((ClientDownloadsRvLv0Model) multiItemEntity).isExpanded();
                                    // Comparing with pos skips the header that was just expanded.
                                    if (expanded&&parentPosition != pos){
                                        collapse(parentPosition);
                                        // The collapsed header is rebound so its arrow switches
                                        // back.
                                        notifyItemChanged(parentPosition);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ClientDownloadsRvLv1Model lv1Model = (ClientDownloadsRvLv1Model) entity;
                holder.setImageResource(R.id.iv_qr_code,lv1Model.getQrCodeImgResId());
                TextView tvDownloadMethod1Tips = (TextView) holder.itemView.findViewById(R.id.tv_download_method1_tips);
                TextView tvDownloadMethod2Tips = (TextView) holder.itemView.findViewById(R.id.tv_download_method2_tips);
                // Each tip is one styled string: a dark heading, then a lighter body on the next
                // line.
                tvDownloadMethod1Tips.setText(new SpanUtils().append("下载方式一：").
                        setForegroundColor(0xFF3E3E3E).
                        append("\n使用手机下载“扫码神器”扫码下载(使用微信扫码无法正常打开)").
                        setForegroundColor(0xFF9E9E9E).
                        create());
                tvDownloadMethod2Tips.setText(new SpanUtils().append("下载方式二：").
                        setForegroundColor(0xFF3E3E3E).
                        append("\n点击网址即可下载或在浏览器输入网址下载(或下载到电脑，使用数据线传输到手机安装)").
                        setForegroundColor(0xFF9E9E9E).
                        create());
                TextView tvDownloadLink = (TextView) holder.itemView.findViewById(R.id.tv_download_link);
                tvDownloadLink.setText(lv1Model.getDownloadLink());
                // The listener reads the link from this row's model, so a recycled holder opens
                // the link of the item it now shows.
                tvDownloadLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开链接
                        openWeb(lv1Model.getDownloadLink(),holder.itemView.getContext());
                    }
                });
                break;
        }
    }

    /**
     * 打开网站
     */
    private void openWeb(String url,Context context){
        // Opens the link using the tapped row's context.
        BrowserUtils.openBrowser(context, url);
    }
}
