/*
 * Builds the picture cells of a moment's grid from a list of image urls, reusing a cell's
 * ImageView when the grid passes one back. Cell height is derived from the grid's width minus two
 * gaps, split three ways.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import utils.Utils;

/**
 * Square picture cells of a moment's picture grid (three per row). With limit set only the first
 * three pictures are shown; the row then shows the total itself.
 */
public class MomentsPicListAdapter extends BaseAdapter {

    /**
     * Number of cells shown when limit is on; with four urls getCount is min(3, 4) = 3.
     */
    private static final int LIMITED_COUNT = 3;

    private final Context mContext;
    private final List<String> mUrls;
    private final boolean mLimit;

    public MomentsPicListAdapter(Context context, List<String> urls, boolean limit) {
        mContext = context;
        // A null list is treated as empty, so getCount returns 0.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        mLimit = limit;
    }

    @Override
    public int getCount() {
        return mLimit ? Math.min(LIMITED_COUNT, mUrls.size()) : mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only an ImageView from an earlier call is reused; anything else is replaced.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Before layout the grid width is 0, so the screen width stands in.
        int width = parent.getWidth() > 0 ? parent.getWidth()
                : mContext.getResources().getDisplayMetrics().widthPixels;
        int spacing = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        // Two 4dp gaps are taken off before splitting: at width 1080 and density 3, spacing is 12
        // and size is (1080 - 24) / 3 = 352.
        int size = (width - spacing * 2) / 3;
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        Utils.DisplayImage(mUrls.get(position), imageView);
        return imageView;
    }
}
