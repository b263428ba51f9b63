package dynamic.ui.modules.player.video.lisenter;

/**
 * A single callback with no arguments, fired for a return action.
 */
public interface ReturnLisenter {
    void onReturn();
}
