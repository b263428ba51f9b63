package dynamic.ui.modules.player.video.util;

/**
 * Maps sensor x and y readings to a rotation angle. The axis with the larger magnitude decides,
 * and a reading must pass 4 on x or 7 on y to count. For example, x=9 gives 270, and weak readings
 * give 0.
 */
public class AngleUtil {
    public static int getSensorAngle(float x, float y) {
        int angle = 0;
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4) {
                angle = 270;
            } else if (x < -4) {
                angle = 90;
            }

        } else {
            if (y > 7) {
                angle = 0;
            } else if (y < -7) {
                angle = 180;
            }
        }
        return angle;
    }
}
