package dynamic.ui.modules.player.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video view that fills the whole space its parent gives it instead of keeping the video's
 * aspect ratio (preview of a recorded clip, inline list videos).
 */
public class MyVideoView extends FixedTextureVideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
