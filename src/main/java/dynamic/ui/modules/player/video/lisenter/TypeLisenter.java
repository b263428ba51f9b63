package dynamic.ui.modules.player.video.lisenter;

/**
 * Two callbacks with no arguments, one to cancel and one to confirm.
 */
public interface TypeLisenter {
    void cancel();

    void confirm();
}
