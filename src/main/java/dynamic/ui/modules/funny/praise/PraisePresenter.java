/*
 * Connects PraiseFragment to the praise data source. The three public calls only start requests,
 * and outcomes arrive through processSuccessfulResult and processFailureResult by eventCode. The
 * "getPraiseUsers" list is cached; after a successful praise or unpraise, that same cached list
 * goes back with the action name so the view adjusts it locally instead of reloading. Failures of
 * either toggle show the message and call changeOnClick so the button works again.
 */
package dynamic.ui.modules.funny.praise;

import dynamic.data.entity.PraiseCircleList;
import dynamic.data.interfaces.PraiseDataSource;
import dynamic.ui.base.BasePresenter;

public class PraisePresenter extends BasePresenter<PraieContract.MyView> implements PraieContract.MyPresenter {
    private PraiseDataSource mPraiseRemoteDataSource;
    private boolean isLoadMore;
    /**
     * Null until getPraiseUsers succeeds. The view edits this object in place, so each later
     * toggle builds on earlier edits.
     */
    private PraiseCircleList praiseCircleList;

    public PraisePresenter(PraiseDataSource praiseRemoteDataSource) {
        this.mPraiseRemoteDataSource = praiseRemoteDataSource;
    }

    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);
        switch (eventCode) {
            case "getPraiseUsers":
                praiseCircleList = (PraiseCircleList) data;
                // An empty action name tells the view to draw the list as fetched, without adding
                // or removing the current user.
                mView.renderPraieList(praiseCircleList, "");
                break;

            case "praiseDiveCircle":
                PraiseCircleList.PraiseCircle praiseCircle = (PraiseCircleList.PraiseCircle) data;
                mView.renderPraieList(praiseCircleList, "praiseDiveCircle");
                break;

            case "unPraiseDiveCircle":
                PraiseCircleList.PraiseCircle praiseCircle1 = (PraiseCircleList.PraiseCircle) data;
                mView.renderPraieList(praiseCircleList, "unPraiseDiveCircle");
                break;

            default:
                break;
        }
    }

    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        super.processFailureResult(statusCode, eventCode, msg, extras);
        switch (eventCode) {
            case "getPraiseUsers":
                mView.showErrorToast(msg);
                break;

            case "praiseDiveCircle":
                mView.showErrorToast(msg);
                mView.changeOnClick();
                break;

            case "unPraiseDiveCircle":
                mView.showErrorToast(msg);
                mView.changeOnClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void getPraiseList(int diveCircleID) {
        mPraiseRemoteDataSource.getPraiseList(diveCircleID);

    }

    @Override
    public void PraiseDiveCircl(int diveCircleID) {
        mPraiseRemoteDataSource.praiseDiveCircl(diveCircleID);
    }

    @Override
    public void unPraiseDiveCircle(int diveCircleID) {
        mPraiseRemoteDataSource.unPraiseDiveCircle(diveCircleID);
    }
}
