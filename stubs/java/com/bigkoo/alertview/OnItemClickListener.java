// Stand-in for AlertView (not served on Maven Central): callback for the button tapped in an AlertView.
package com.bigkoo.alertview;

/**
 * Receives the AlertView (as o) and the tapped button's position: destructive buttons first, then
 * the other buttons, counting from 0; the cancel button is -1.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
