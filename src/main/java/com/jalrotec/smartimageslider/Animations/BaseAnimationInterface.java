package com.jalrotec.smartimageslider.Animations;

import android.view.View;

/**
 * Callbacks for animating the current and the next slider item.
 */
public interface BaseAnimationInterface {
	/**
	 * Receives the view of the item that is leaving the screen.
	 */
	void onPrepareCurrentItemLeaveScreen(View current);

	void onPrepareNextItemShowInScreen(View next);

	void onCurrentItemDisappear(View view);

	/**
	 * Receives the view of the item that has just appeared.
	 */
	void onNextItemAppear(View view);
}
