/*
 * Fills one row of the comment list layout for each comment, with three parts: author name,
 * comment text and reply time.
 */
package com.welvarix.php.youle.ui.module.preferential.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryResponse;
import com.welvarix.youle.R;

import java.util.List;

import utils.FaceConversionUtil;

public class PreferentialDetailCommentAdater extends BaseQuickAdapter<PreferentialCommentQueryResponse.PreferentialCommentBean,BaseViewHolder> {

    public PreferentialDetailCommentAdater(List<PreferentialCommentQueryResponse.PreferentialCommentBean> data) {
        super(R.layout.preferential_detail_comment_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferentialCommentQueryResponse.PreferentialCommentBean item) {
        // An empty nickname is replaced by a fixed visitor label, and a colon and space follow the
        // name. The content is not set as raw text: it goes through FaceConversionUtil's
        // getExpressionString with the adapter context first.
        helper.setText(R.id.comment_item_name_tv,(StringUtils.isEmpty(item.getNickName()) ? "游客" : item.getNickName()) + ": ")
                .setText(R.id.comment_item_content_tv, FaceConversionUtil.getInstace(mContext).getExpressionString(mContext, item.getContent()))
                .setText(R.id.comment_item_time_tv,item.getReplyTime());
    }
}
