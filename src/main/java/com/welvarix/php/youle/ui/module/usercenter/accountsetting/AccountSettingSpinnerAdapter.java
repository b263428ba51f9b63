package com.welvarix.php.youle.ui.module.usercenter.accountsetting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Drop-down list of bound bank cards for MySpinner: one line of text per card. Rows are built in
 * code, so no item layout is needed.
 */
public class AccountSettingSpinnerAdapter extends BaseAdapter {
    private final ArrayList<String> datas;
    private final Context context;

    public AccountSettingSpinnerAdapter(ArrayList<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /** Appends one card name and refreshes the list. */
    public void addData(String data) {
        datas.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
        }
        tv.setText(datas.get(position));
        return tv;
    }
}
