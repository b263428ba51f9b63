/*
 * Renders a two-level expandable list of header rows that open to show their sub-items as detail
 * rows, drawn with or without a QR image. Clicking a header toggles it and collapses any other
 * open header, so only one stays open at a time. Detail rows take their text from
 * MobileBetLv1Model and make the link text copy that link to the clipboard. Each item's
 * getItemType picks which of the three registered layouts is used.
 */
package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <手机投注适配器><br>
 */
public class MobileBetAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Type codes for header rows, detail rows with a QR image, and detail rows without one;
     * MobileBetLv1Model returns 1 or 2 depending on whether its QR resource is zero.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * Overwritten on every detail-row bind, but the click listener receives the link as its own
     * parameter, so each row still copies its own text.
     */
    private String mCopiedText;

    /**
     * Registers one layout per type code; the list passed in is the adapter's data and starts with
     * only the top-level headers.
     */
    public MobileBetAdapter(ArrayList<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_mobile_bet_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_mobile_bet_lv1_cpy);
        addItemType(TYPE_LEVEL_2, R.layout.item_mobile_bet_lv2);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MultiItemEntity multiItemEntity) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MobileBetLv0Model lv0Model = (MobileBetLv0Model) multiItemEntity;
                baseViewHolder.setImageResource(R.id.iv_arrow, lv0Model.isExpanded() ? R.drawable.arrow_down : R.drawable.arrow_right)
                        .setImageResource(R.id.iv_icon, lv0Model.getImageRes())
                        .setText(R.id.tv, lv0Model.getTitle());
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time rather than at bind time, because rows
                        // shift as headers expand and collapse.
                        int pos = baseViewHolder.getAdapterPosition();
                        if (lv0Model.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Expanding inserts the header's sub-items after it; the loop below
                            // then looks for a different header that is still open.
                            expand(pos, false);
                            // 折叠其他的项
                            List<MultiItemEntity> data = getData();
                            for (int i = 0; i < data.size(); i++) {
                                MultiItemEntity multiItemEntity = data.get(i);
                                if (multiItemEntity instanceof MultiItemEntity) {
                                    int parentPosition = getParentPosition(multiItemEntity);
                                    if (parentPosition != pos) {
                                        MobileBetLv0Model model = (MobileBetLv0Model) multiItemEntity;
                                        if (model.isExpanded()) {
                                            collapse(parentPosition);
                                            // convert picks the arrow icon from isExpanded, so the
                                            // collapsed header must be rebound for its arrow to
                                            // point right again.
                                            notifyItemChanged(parentPosition);
                                            // Stops after the first match because opening only one
                                            // header at a time leaves at most one other header
                                            // open.
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                MobileBetLv1Model lv1Model = (MobileBetLv1Model) multiItemEntity;
                // Detail rows with a QR image show the title, the tip, the QR picture, both
                // download descriptions and the link.
                baseViewHolder.setText(R.id.tv_title, lv1Model.getItemTitle())
                        .setText(R.id.tv_tips, lv1Model.getTips())
                        .setImageResource(R.id.iv_qr, lv1Model.getImageQR())
                        .setText(R.id.tv_download0_detail, lv1Model.getDownloadDesc())
                        .setText(R.id.tv_download1_detail, lv1Model.getDownloadDesc_1())
                        .setText(R.id.tv_download1_link, lv1Model.getDownloadLink());

                // 点击拷贝
                TextView tvDownloadLink0 = baseViewHolder.getView(R.id.tv_download1_link);
                mCopiedText = lv1Model.getDownloadLink();
                setCopyTextOnClick(tvDownloadLink0, mCopiedText);
                break;

            case TYPE_LEVEL_2:
                MobileBetLv1Model lv1ModelWithoutQr = (MobileBetLv1Model) multiItemEntity;
                // Rows without a QR image show only the title, the second download title and the
                // link, for example the presenter's fourth entry, whose QR value is 0.
                baseViewHolder.setText(R.id.tv_title, lv1ModelWithoutQr.getItemTitle())
                        .setText(R.id.tv_download1, lv1ModelWithoutQr.getDownloadTitle1())
                        .setText(R.id.tv_download1_link, lv1ModelWithoutQr.getDownloadLink());

                // 点击拷贝
                TextView tvDownloadLink = baseViewHolder.getView(R.id.tv_download1_link);
                mCopiedText = lv1ModelWithoutQr.getDownloadLink();
                setCopyTextOnClick(tvDownloadLink, mCopiedText);
        }
    }

    /**
     * 点击拷贝文本
     */
    public void setCopyTextOnClick(TextView textView, final String text) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取剪切板管理者
                ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null; only the plain text is used when pasting.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
                // Confirms the copy with a short toast saying the address was copied.
                ToastUtils.show(view.getContext(), "复制地址成功", Toast.LENGTH_SHORT);
            }
        });
    }
}
