package view;

import android.widget.PopupWindow;

/**
 * Pop-up menu of a comment on the moment detail screen (reply, delete); its owner closes it with
 * dismiss.
 */
public class SpecailMenu extends PopupWindow {
}
