/*
 * Drives a paged list of instant-dynamic entries: opening the view shows a loading state and
 * requests the first page, pull-to-refresh requests page one again, and load-more requests the
 * page after currentPage. Replies are handled in the success and failure hooks below, matched on
 * the "instantDynamic" event code. The isLoadMore flag decides whether a reply replaces the list
 * or is appended to it. currentPage advances only after a load-more succeeds.
 */
package com.welvarix.php.youle.ui.module.home.instantdynamic;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.homepage.InstantDynamicResponse;
import com.welvarix.php.youle.data.source.interfaces.InstantdynamicDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class InstantDynamicPresenterImpl extends BasePresenter<InstantDynamicContract.View> implements InstantDynamicContract.InstantdynamicPresenter{
    private InstantdynamicDataSource mInstantdynamicDataSource;


    /**
     * Highest page already shown; load-more asks for currentPage + 1 and a refresh resets it to 1.
     */
    private int currentPage = 1; //默认从第一页开始
    private int pageSize = 20; //每页大小
    /**
     * Set before a load-more request and cleared when its reply arrives; it is the only thing that
     * tells an appended page apart from a first or refreshed page.
     */
    private boolean isLoadMore;//(使用isLoadMore表示下拉刷新还是上拉加载，使用currentPage表示当前第几页）


    public InstantDynamicPresenterImpl(InstantdynamicDataSource instantdynamicDataSource) {
        this.mInstantdynamicDataSource = instantdynamicDataSource;

    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        //数据上报，打开实时动态
        EventHelper.postSuccessfulEvent("openedInstantDynamic");
        this.mView.showLoading();
        this.mInstantdynamicDataSource.getOnceDatas(currentPage, pageSize);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMoreDatas() {
        this.isLoadMore = true;
        // currentPage is not changed here; it moves only on success, so a failed load-more asks
        // for the same page next time.
        this.mInstantdynamicDataSource.getOnceDatas(currentPage + 1, pageSize);
    }
    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (this.mView != null) {
            this.mView.hideLoading();
            this.mView.stopSwipeRefresh();

            // Loading indicators are cleared for every event code, but the list is touched only
            // for the instant-dynamic reply.
            if (TextUtils.equals(eventCode, "instantDynamic")){
                InstantDynamicResponse instantDynamicResponse = (InstantDynamicResponse) data;
                List<InstantDynamicResponse.InstantDynamicBean> instantDynamicBeanList = instantDynamicResponse.getPageContents();
                // True while pages remain: page 2 of 3 keeps load-more open, while page 3 of 3
                // closes it.
                boolean shouldOpenLoadMore = instantDynamicResponse.getPageNumber() < instantDynamicResponse.getTotalPages() ? true : false;
                if (this.isLoadMore) {
                    //加载更多
                    this.currentPage++;
                    this.mView.addMoreDatas(transform(instantDynamicBeanList),shouldOpenLoadMore);
                    this.isLoadMore = false;
                } else {
                    this.mView.showInitDatas(transform(instantDynamicBeanList),shouldOpenLoadMore);
                }
            }


        }
    }

    /**
     * 处理失败的回调结果
     */
    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (this.mView != null) {
            this.mView.hideLoading();
            this.mView.stopSwipeRefresh();
            if (TextUtils.equals(eventCode, "instantDynamic")) {
                // A failed load-more only marks the footer as failed and clears the flag; a failed
                // first load or refresh shows the message instead.
                if (this.isLoadMore) {
                    this.mView.loadMoreFailed();
                    this.isLoadMore = false;
                } else {
                    this.mView.showErrorToast(msg);
                }
            }

        }
    }

    /**
     * Builds a two-level list: each bean becomes one level-0 item holding the title and a date,
     * with a single level-1 child holding the content. The date is the part of createtime before
     * the first space, with every hyphen turned into a slash, so createtime must be non-null.
     */
    public ArrayList<InstantDynamicLv0Model> transform(List<InstantDynamicResponse.InstantDynamicBean> list) {
        ArrayList<InstantDynamicLv0Model> arrayList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            InstantDynamicResponse.InstantDynamicBean instantDynamicBean = list.get(i);
            InstantDynamicLv0Model instantDynamicLv0Model =
                    new InstantDynamicLv0Model(instantDynamicBean.getTitle(), instantDynamicBean.getCreatetime().split(" ")[0].replace("-", "/"));
            InstantDynamicLv1Model instantDynamicLv1Model = new InstantDynamicLv1Model(instantDynamicBean.getContent());
            instantDynamicLv0Model.addSubItem(instantDynamicLv1Model);
            arrayList.add(instantDynamicLv0Model);
        }
        return arrayList;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // While a load-more is pending, the refresh is dropped and only its spinner stopped, since
        // the single isLoadMore flag could not tell the two replies apart.
        if (this.isLoadMore) {
            this.mView.stopSwipeRefresh();
        } else {
            this.isLoadMore = false;
            this.currentPage = 1;
            this.mInstantdynamicDataSource.getOnceDatas(this.currentPage, pageSize);
        }
    }

}
