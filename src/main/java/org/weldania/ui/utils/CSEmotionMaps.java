package org.weldania.ui.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import org.weldania.lib.utils.utils.CSResUtil;

/**
 * The emotion panel of the chat input: PAGE_COUNT pages of 3 x 7 cells. Cell i (counted over all
 * pages) shows the emotion "appkefu_f" + (i + 1) as three digits, except the last cell of every
 * page, which is the delete key. The pictures are the app's drawables of those names, looked up
 * by name; a missing drawable leaves its cell empty.
 */
public class CSEmotionMaps {

    public static final int PAGE_COUNT = 5;
    public static final int CELLS_PER_PAGE = 21;
    private static final int COLUMNS = 7;
    private static final String DELETE_DRAWABLE = "appkefu_emotion_del";

    /**
     * Drawable id of every cell, indexed like the cells; 0 where the app has no such drawable.
     */
    public int[] kfEmotionIdsForGridView;

    private Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public CSEmotionMaps(Context context, AdapterView.OnItemClickListener listener) {
        mContext = context;
        mOnItemClickListener = listener;
        kfEmotionIdsForGridView = new int[PAGE_COUNT * CELLS_PER_PAGE];
        CSResUtil res = CSResUtil.getResofR(context);
        for (int i = 0; i < kfEmotionIdsForGridView.length; i++) {
            String name = (i + 1) % CELLS_PER_PAGE == 0 ? DELETE_DRAWABLE : emotionName(i);
            kfEmotionIdsForGridView[i] = res.getDrawable(name);
        }
    }

    /**
     * The code of the emotion in cell index, e.g. 0 gives "appkefu_f001".
     */
    public static String emotionName(int index) {
        return String.format(java.util.Locale.US, "appkefu_f%03d", index + 1);
    }

    /**
     * One grid per page, each reporting cell taps to the listener given to the constructor with
     * the position inside its page.
     */
    public ArrayList<GridView> getGridViewArrayList() {
        ArrayList<GridView> grids = new ArrayList<>();
        for (int page = 0; page < PAGE_COUNT; page++) {
            GridView grid = new GridView(mContext);
            grid.setNumColumns(COLUMNS);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setSelector(android.R.color.transparent);
            grid.setAdapter(new PageAdapter(page));
            grid.setOnItemClickListener(mOnItemClickListener);
            grids.add(grid);
        }
        return grids;
    }

    private class PageAdapter extends BaseAdapter {

        private final int mPage;

        PageAdapter(int page) {
            mPage = page;
        }

        @Override
        public int getCount() {
            return CELLS_PER_PAGE;
        }

        @Override
        public Object getItem(int position) {
            return kfEmotionIdsForGridView[mPage * CELLS_PER_PAGE + position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(mContext);
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                        mContext.getResources().getDisplayMetrics());
                int padding = size / 6;
                imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            int resId = kfEmotionIdsForGridView[mPage * CELLS_PER_PAGE + position];
            if (resId != 0) {
                imageView.setImageResource(resId);
            } else {
                imageView.setImageDrawable(null);
            }
            return imageView;
        }
    }
}
