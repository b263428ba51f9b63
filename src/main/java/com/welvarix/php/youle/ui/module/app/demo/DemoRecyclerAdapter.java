package com.welvarix.php.youle.ui.module.app.demo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvarix.php.youle.data.source.entity.demo.News;

import java.util.List;

/**
 * Shows each news item as one line of text. The row view is built in code, so no item layout
 * is needed.
 */
public class DemoRecyclerAdapter extends RecyclerView.Adapter<DemoRecyclerAdapter.NewsViewHolder> {

    private final List<News> mNewses;

    public DemoRecyclerAdapter(List<News> newses) {
        mNewses = newses;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NewsViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        holder.mTextView.setText(String.valueOf(mNewses.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list (failed request) shows as empty.
        return mNewses == null ? 0 : mNewses.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextView;

        NewsViewHolder(TextView itemView) {
            super(itemView);
            mTextView = itemView;
        }
    }
}
