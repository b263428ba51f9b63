// Stand-in for the lzy ImagePicker library (not served on Maven Central): how the picker shows an
// image file.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Shows the image at path in imageView, decoded at about width x height.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
