/*
 * Holds one float scale factor for the moment head image.
 */
package utils.constant;

public interface MomentUiScaleConstant {

    float MOMENT_HEAD_IMAGE_SCALE = 0.6193029490616622f;
}
