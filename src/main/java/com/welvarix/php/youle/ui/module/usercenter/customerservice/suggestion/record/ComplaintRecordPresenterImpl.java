/*
 * Loads pages of complaint records and one record's detail HTML from the data source; results come
 * back by event code through processSuccessfulResult and processFailureResult. isLoadMore sends a
 * page to either showRecordDatas or loadMoreDatas, and currentPage moves forward only when a
 * load-more succeeds. currentShowModel holds the title whose detail is pending. When the detail
 * arrives, its two HTML spans are copied into that title's child, and the title is flagged showing
 * so the view can expand it. Page responses are parsed with Gson after one character is trimmed
 * from each end.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvarix.php.youle.data.source.entity.usercenter.ComplaintRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.ComplaintRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model.ComplaintContentModel;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model.ComplaintTitleModel;
import com.welvarix.php.youle.utils.GLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComplaintRecordPresenterImpl extends BasePresenter<ComplaintRecordContract.View>
        implements ComplaintRecordContract.RecordPresenter {

    private ComplaintRecordDataSource mComplaintRecordDataSource;
    /**
     * Set by getMoreRecordDatas and cleared when that request's success or failure arrives; it
     * chooses between appending and replacing.
     */
    private boolean isLoadMore;
    /**
     * Last page loaded successfully: after page 1, a load-more asks for page 2, and currentPage
     * becomes 2 only on success, so a failed load-more asks for page 2 again.
     */
    private int currentPage;
    private int pageSize = 10;

    /**
     * Only one pending detail is tracked; a second getDetail before the first result arrives
     * replaces it, so that result fills the later model.
     */
    private ComplaintTitleModel currentShowModel;

    public ComplaintRecordPresenterImpl(ComplaintRecordDataSource complaintRecordDataSource) {
        mComplaintRecordDataSource = complaintRecordDataSource;
    }

    @Override
    public void getRecordDatas(int pageIndex, int pageSize) {
        mView.showLoading();
        currentPage = pageIndex;
        this.pageSize = pageSize;
        mComplaintRecordDataSource.getComplaintRecords(pageIndex, pageSize);
    }

    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        isLoadMore = true;
        mComplaintRecordDataSource.getComplaintRecords(currentPage + 1, pageSize);
    }

    @Override
    public void getDetail(ComplaintTitleModel data) {
        currentShowModel = data;

        mView.showLoading();
        mComplaintRecordDataSource.getComplaintDetail(data.getId());
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            if (TextUtils.equals(eventCode, "complaint_record")) {
                String jsonStr = (String) data;
                // The response wraps the JSON object in one extra character on each side
                ComplaintRecordResponse response = new Gson().fromJson(jsonStr.substring(1, jsonStr.length() - 1), ComplaintRecordResponse.class);
                List<ComplaintRecordResponse.Record> pageContents = response.getSugList();
                boolean hasMoreData = true;
                // Paging stops once pageNo reaches count; for example, pageNo 3 with count 3 gives
                // hasMoreData false.
                if (response.getPageNo() >= response.getCount()) {
                    hasMoreData = false;
                }

                if (isLoadMore) {
                    currentPage += 1;
                    isLoadMore = false;
                    mView.loadMoreDatas(transform(pageContents), hasMoreData);
                } else {
                    mView.showRecordDatas(transform(pageContents), hasMoreData);
                }
            } else if (TextUtils.equals(eventCode, "complaint_detail")) {
                String response = (String) data;
                if (currentShowModel != null) {
                    // A slot stays null when no matching span is found; the fragment's
                    // TextUtils.isEmpty check counts null as empty, so the next click on that
                    // title fetches again.
                    String[] arr = getDataFromHtml(response);
                    currentShowModel.getSubItem(0).setTitle(arr[0]);
                    currentShowModel.getSubItem(0).setContent(arr[1]);
                    currentShowModel.setShowing(true);
                    mView.showDetail();
                }
            } else if (TextUtils.equals(eventCode, "efresh_complaint_record")) {
                // Reloads page 1 with the current page size, through the normal non-load-more
                // path.
                getRecordDatas(1, pageSize);
            }

            // Runs after every success event while a view is attached, including unrecognised
            // codes.
            mView.hideLoading();
            mView.stopSwipeRefresh();
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals(eventCode, "complaint_record")) {
                mView.showErrorToast(msg);

                // A failed first page only shows a toast, while a failed load-more also puts the
                // footer in its retry state.
                if (isLoadMore) {
                    isLoadMore = false;
                    mView.loadMoreFailed();
                }
            } else if (TextUtils.equals(eventCode, "complaint_detail")) {
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // While a load-more is in flight, a refresh only stops the spinner. Otherwise paging
        // resets to page 1, size 10, and the result goes to showRecordDatas.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 10;
            mComplaintRecordDataSource.getComplaintRecords(currentPage, pageSize);
        }
    }

    /**
     * Extracts the reply title (index 0) and reply content (index 1) spans from the detail page HTML.
     */
    String[] getDataFromHtml(String html) {
        // Matches from "<span" lazily up to the nearest "/span>", using the backreference to the
        // first group; a nested span ends the match at its own closing tag.
        String regex = "<(span)[\\s\\S]*?\\/\\1>";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(html);
        String data[] = new String[2];
        while (matcher.find()) {
            String s = matcher.group();
            GLogger.d(s);
            // dist is the text length plus 2, measured from the quote-bracket that closes the
            // opening tag; for example, text "ab" gives 4 and is kept, while text "a" gives 3 and
            // is skipped.
            int dist = s.indexOf("</span>") - s.indexOf("\">");
            if (dist > 3) {
                // The width style picks the slot: 690px goes to the title and 700px to the
                // content. A later match with the same style overwrites an earlier one.
                if (s.contains("style=\"width: 690px;font-size: 12px\"")) {
                    data[0] = s;
                } else if (s.contains("style=\"width: 700px;font-size: 12px\"")) {
                    data[1] = s;
                }
            }
        }
        return data;
    }

    List<ComplaintTitleModel> transform(List<ComplaintRecordResponse.Record> data) {
        List<ComplaintTitleModel> list;
        // Null and empty input both yield a new empty list, so the view never receives null.
        if (data == null || data.isEmpty()) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            for (ComplaintRecordResponse.Record record : data) {
                // Keeps only the text before the first space of the creation time, so a value "A
                // B" becomes "A".
                ComplaintTitleModel model = new ComplaintTitleModel(record.getId(), record.getType(),
                        record.getTempCreateTime().split(" ")[0]);
                // Each title gets exactly one empty child, which the fragment's getSubItem(0) and
                // empty-title check depend on.
                model.addSubItem(new ComplaintContentModel("", ""));
                list.add(model);
            }
        }
        return list;
    }
}
