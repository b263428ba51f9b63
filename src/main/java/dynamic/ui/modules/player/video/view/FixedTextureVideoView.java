/*
 * Plays one video through a MediaPlayer drawn on this view's SurfaceTexture. Both setVideoURI and
 * onSurfaceTextureAvailable call openVideo, which builds a player only when mUri and mSurface are
 * both set. release tears the player down on a uri change, suspend, error or loss of the surface.
 * mTargetPlaying remembers a requested start so the prepared callback can begin playback, and the
 * video size fields feed onMeasure.
 */
package dynamic.ui.modules.player.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Video player on a TextureView, so it can sit in scrolling lists. It keeps the video's aspect
 * ratio inside the space it is given. The player opens once both a uri and the surface exist;
 * start may be called before the video is prepared.
 */
public class FixedTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private Uri mUri;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    /**
     * True only between onPrepared and the next release; start and isPlaying check it because
     * MediaPlayer may not be started or queried while it is still preparing.
     */
    private boolean mPrepared;
    /**
     * The playback the caller wants. start sets it, and setVideoURI, suspend and completion clear
     * it. onPrepared reads it to start a player that finished preparing after start was called.
     */
    private boolean mTargetPlaying;
    /**
     * Video size in pixels, 0 until the player reports it; onMeasure keeps the default size while
     * either side is 0.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public FixedTextureVideoView(Context context) {
        super(context);
        // The view listens to its own texture, so the surface's lifecycle drives opening and
        // releasing the player.
        setSurfaceTextureListener(this);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    /**
     * Replaces the video; null just releases the player.
     */
    public void setVideoURI(Uri uri) {
        mUri = uri;
        // Cleared so that a new video does not play until start is called again; callers set the
        // path first and then call start.
        mTargetPlaying = false;
        release();
        // Zeroed so the layout falls back to the given space until the new video reports its size.
        mVideoWidth = 0;
        mVideoHeight = 0;
        // If the surface does not exist yet, nothing opens here; onSurfaceTextureAvailable opens
        // the video later.
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Plays now if prepared, otherwise as soon as it is.
     */
    public void start() {
        mTargetPlaying = true;
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * Stops and releases the player; the uri is kept, so the video reopens with a new surface.
     */
    public void suspend() {
        mTargetPlaying = false;
        release();
    }

    private void openVideo() {
        if (mUri == null || mSurface == null) {
            return;
        }
        // Drops any earlier player, so only one player ever writes to the surface.
        release();
        MediaPlayer player = new MediaPlayer();
        // Stored before any callback or failure can happen, so release from onError or the catch
        // below finds and frees this player.
        mMediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                // Measures again with the real video size.
                requestLayout();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                // Example: start() runs while preparing, so it only sets mTargetPlaying; playback
                // begins here once preparation ends.
                if (mTargetPlaying && !mp.isPlaying()) {
                    mp.start();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mTargetPlaying = false;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                release();
                return true;
            }
        });
        try {
            player.setDataSource(getContext(), mUri);
            player.setSurface(mSurface);
            // Returns at once; the prepared listener above runs when the data is ready.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad uri or data source leaves no player, so nothing plays and callers get no
            // callback.
            release();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            // Cleared before reset so that start and isPlaying already see no player, even if
            // reset throws.
            mMediaPlayer = null;
            mPrepared = false;
            try {
                player.reset();
            } catch (RuntimeException e) {
                // The player was already in an error state.
            }
            player.release();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only when the spec is UNSPECIFIED; otherwise it uses
        // the spec's size.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // The cross products are computed as long so large sizes cannot overflow int.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Shrinks one side so the video keeps its aspect ratio.
            if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                // Example: a 1280x720 video in 1080x1920 gives 1280*1920 > 1080*720, so height =
                // 1080*720/1280 = 607.
                height = (int) ((long) width * mVideoHeight / mVideoWidth);
            } else if ((long) mVideoWidth * height < (long) width * mVideoHeight) {
                width = (int) ((long) height * mVideoWidth / mVideoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A Surface over the texture, which the player draws into; the video opens now if a uri is
        // already set.
        mSurface = new Surface(surface);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released before its Surface, because it still renders into it.
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
