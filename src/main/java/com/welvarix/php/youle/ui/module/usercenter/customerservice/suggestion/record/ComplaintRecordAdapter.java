/*
 * Renders the complaint record list as title rows that expand into one content row each. Title
 * rows show a title and a date. Content rows render their subtitle and body as HTML, with a reply
 * tip string when the body is empty. showDetail is called after a record's detail arrives: it
 * expands that title, collapses one other open title, and clears the title's showing flag.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model.ComplaintContentModel;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model.ComplaintTitleModel;
import com.welvarix.youle.R;

import java.util.List;

public class ComplaintRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type ids, each paired with a layout in the constructor; convert casts the item by its
     * view type, so a TYPE_TITLE item must be a ComplaintTitleModel and a TYPE_CONTENT item a
     * ComplaintContentModel, or the cast throws.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    public ComplaintRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_complaint_record_title);
        addItemType(TYPE_CONTENT, R.layout.item_complaint_record_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                ComplaintTitleModel title = (ComplaintTitleModel) item;
                helper.setText(R.id.tv_record_title, title.getTitle())
                        .setText(R.id.tv_record_date, title.getDateStr());
                break;
            case TYPE_CONTENT:
                ComplaintContentModel content = (ComplaintContentModel) item;

                // An empty subtitle sets null text, and an empty body falls back to the reply tip;
                // a content row built by the presenter's transform has "" for both until its
                // detail is loaded.
                helper.setText(R.id.tv_record_sub_title, !TextUtils.isEmpty(content.getTitle()) ? Html.fromHtml(content.getTitle()) : null)
                        .setText(R.id.tv_record_content, !TextUtils.isEmpty(content.getContent()) ?
                                Html.fromHtml(content.getContent()) : helper.itemView.getContext().getString(R.string.complaint_reply_tip));
                break;
        }
    }

    /**
     * Expands the title at the given position once its detail is loaded and collapses any other expanded title.
     */
    public void showDetail(int pos) {
        // Precondition: pos must index a title row, otherwise the cast throws ClassCastException.
        ComplaintTitleModel item = (ComplaintTitleModel) getData().get(pos);
        // The presenter sets the showing flag once the detail has been copied into the child; if
        // it is not set, this call does nothing.
        if (item.isShowing()) {
            expand(pos, true);

            // Collapses the first other expanded title it finds and then stops, so only the newly
            // opened title stays expanded; its position is looked up from the item because the
            // expand above inserted rows.
            List<MultiItemEntity> data = getData();
            for (int i = 0; i < data.size(); i++) {
                MultiItemEntity model = data.get(i);
                if (model instanceof ComplaintTitleModel) {
                    int parentPosition = getParentPosition(model);
                    if (((ComplaintTitleModel) model).isExpanded() && parentPosition != pos) {
                        collapse(parentPosition);
                        notifyItemChanged(parentPosition);
                        break;
                    }
                }
            }

            // Clearing the flag makes a second call for the same title a no-op.
            item.setShowing(false);
        }
    }
}
