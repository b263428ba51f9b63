package dynamic.ui.base;

import android.content.Context;

/**
 * MVP model base view interface, and all other model can extend this.
 */
public interface BaseView {

    /**
     * Gives presenters a Context without depending on the concrete view class.
     */
    Context getContext();
}
