/*
 * Pairs the praise-list view with its presenter. The presenter loads, adds or removes praises by
 * circle id, and the view redraws from a PraiseCircleList tagged with the action that produced it.
 */
package dynamic.ui.modules.funny.praise;

import dynamic.data.entity.PraiseCircleList;
import dynamic.ui.base.LoadDataView;
import dynamic.ui.base.Presenter;

public interface PraieContract  {
    interface MyView extends LoadDataView {

        void renderPraieList(PraiseCircleList praiseCircleList, String TYPE);

        /**
         * Re-enables the praise toggle after a failed request.
         */
        void changeOnClick();
    }

    interface MyPresenter extends Presenter<MyView> {

        void getPraiseList(int diveCircleID);

        void PraiseDiveCircl(int diveCircleID);

        void unPraiseDiveCircle(int diveCircleID);
    }

}
