/*
 * Feeds a grid or list of picked image paths, followed by an add cell that is stored as a sentinel
 * string at the end of imagePathList. refreshData copies the given paths and appends the sentinel
 * only while there is room under maxCount, so the add cell disappears once the limit is reached.
 * getItemViewType tells the sentinel apart from real paths, and getView inflates the matching
 * layout. For image cells it loads the file and routes the delete button to the listener set
 * through setAddClickListener.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

import utils.Utils;

public class ImageAdapter extends BaseAdapter {
    private static final int TYPE_ADD = 0;
    private static final int TYPE_IMAGE = 1;
    private static final String ADD_IMAGE = "0";
    private static final int MAX_COUNT = 9;

    private int maxCount = MAX_COUNT;
    private List<String> imagePathList = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public ImageAdapter() {
        // A fresh adapter shows just the add cell until refreshData is called.
        imagePathList.add(0, ADD_IMAGE);
    }

    public void refreshData(List<String> imagePathList) {
        if (imagePathList == null)
            this.imagePathList = new ArrayList<String>();
        else
            this.imagePathList = new ArrayList<>(imagePathList);

        // With maxCount 9, three paths give four items with the add cell at position 3, while nine
        // paths give nine items and no add cell.
        if (this.imagePathList.size() < maxCount) {
            this.imagePathList.add(this.imagePathList.size(), ADD_IMAGE);
        }

        notifyDataSetChanged();
    }

    public void setAddClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The add cell is the last position only while fewer than maxCount paths are held.
     */
    public boolean isAdd(int position) {
        if (imagePathList == null || imagePathList.isEmpty()
                || (imagePathList.size() - 1 == position
                        && TextUtils.equals(ADD_IMAGE, imagePathList.get(position))))
            return true;
        else return false;
    }

    public void setMaxCount(int maxCount) {
        // A new limit takes effect only at the next refreshData; the current list is neither
        // trimmed nor extended.
        if (maxCount <= 0 || maxCount > MAX_COUNT) return;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        return imagePathList == null ? 0 : imagePathList.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePathList == null ? null : imagePathList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list reuse add views only for add cells and image views only for
        // image cells, so the holder fields read in getView are present.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (TextUtils.equals(ADD_IMAGE, (String)getItem(position))) ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    View getItemView(int type, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = new ViewHolder();
        if (type == TYPE_IMAGE) {
            view = View.inflate(parent.getContext(), R.layout.item_photo_public_secondhand, null);
            viewHolder.imageView = (ImageView)view.findViewById(R.id.imageView);
            viewHolder.deleteBtn = (Button)view.findViewById(R.id.btn_delete);
        } else if (type == TYPE_ADD){
            view = View.inflate(parent.getContext(), R.layout.item_photo_add, null);
            viewHolder.addTextView = (TextView)view.findViewById(R.id.tv_add_pic);
        }
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // New views are built only when no recycled view is passed in, and the holder kept as the
        // tag avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = getItemView(type, parent);
        }
        ViewHolder viewHolder = (ViewHolder)convertView.getTag();

        if (type == TYPE_IMAGE) {
            String imagePath = (String)getItem(position);
            viewHolder.imageView.setTag(imagePath);
            Utils.DisplayFileImage(imagePath, viewHolder.imageView);

            // A new listener is set on each bind so that a recycled view reports its current
            // position. The listener receives a null parent and view, with the position passed as
            // both position and id.
            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, null, position, position);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView addTextView;
        Button deleteBtn;
    }
}
