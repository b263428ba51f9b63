package view;

import android.widget.PopupWindow;

/**
 * Bottom pop-up menu of the image viewer (save picture); its owner closes it with dismiss.
 */
public class CommBottomMenu extends PopupWindow {
}
