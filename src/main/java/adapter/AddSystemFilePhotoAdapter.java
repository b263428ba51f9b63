package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import utils.Utils;

/**
 * Grid of the phone's pictures for the picker: square cells with a check box that is ticked for
 * the paths already selected. The check box itself does not take touches; the screen toggles it
 * from its item click through the row's ViewHolder tag.
 */
public class AddSystemFilePhotoAdapter extends BaseAdapter {

    private final Context mContext;
    private List<String> mPhotos = new ArrayList<String>();
    private List<String> mSelected = new ArrayList<String>();

    public AddSystemFilePhotoAdapter(Context context) {
        mContext = context;
    }

    /**
     * @param photos   local file paths to show
     * @param selected paths shown as ticked (kept by reference, so later changes show on the next
     *                 bind)
     */
    public void setData(List<String> photos, List<String> selected) {
        mPhotos = photos == null ? new ArrayList<String>() : photos;
        mSelected = selected == null ? new ArrayList<String>() : selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3
                    : mContext.getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(mContext);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder.img_itemaddsystemphoto = new ImageView(mContext);
            holder.img_itemaddsystemphoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.img_itemaddsystemphoto, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.btn_itemaddsystemphoto_select = new CheckBox(mContext);
            holder.btn_itemaddsystemphoto_select.setClickable(false);
            holder.btn_itemaddsystemphoto_select.setFocusable(false);
            cell.addView(holder.btn_itemaddsystemphoto_select, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT));
            convertView = cell;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = mPhotos.get(position);
        Utils.DisplayFileImage(path, holder.img_itemaddsystemphoto);
        holder.btn_itemaddsystemphoto_select.setChecked(mSelected.contains(path));
        return convertView;
    }

    public static class ViewHolder {
        public ImageView img_itemaddsystemphoto;
        public CheckBox btn_itemaddsystemphoto_select;
    }
}
