package dynamic.ui.modules.player.video.lisenter;

/**
 * Callbacks for a general error and for an audio permission error.
 */
public interface ErrorLisenter {
    void onError();

    void AudioPermissionError();
}
