// Stand-in for the lzy ImagePicker library (not served on Maven Central): the picker screen,
// returning the images a test put in its static list as if the user had picked them.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Image grid. With images to pick it finishes at once with result code RESULT_CODE_ITEMS and the
 * images under EXTRA_RESULT_ITEMS; with none it finishes cancelled, as a back press would.
 */
public class ImageGridActivity extends Activity {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /** What the user picks; the list is handed back as it is when the screen opens. */
    public static final ArrayList<ImageItem> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT_ITEMS, new ArrayList<>(picked));
            setResult(RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
