package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Header line that scrolls its content in from below each time it is switched to a new entry.
 */
public class UpMarqueeLinearLayout extends LinearLayout {

    private static final long DURATION = 500;

    public UpMarqueeLinearLayout(Context context) {
        super(context);
    }

    public UpMarqueeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpMarqueeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays the scroll-up animation for the content that was just set.
     */
    public void set() {
        TranslateAnimation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(DURATION);
        clearAnimation();
        startAnimation(in);
    }
}
