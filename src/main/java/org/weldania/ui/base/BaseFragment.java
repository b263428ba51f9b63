/*
 * Empty subclass of SupportFragment that the fragments here extend as a common base.
 */
package org.weldania.ui.base;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {
    public BaseFragment() {
    }

}
