/*
 * Binds a list of saved pages to rows, leaving subclasses to say how to read a name and url from
 * an item and how to delete it from storage. A swipe reported by ItemHelperSwiped removes the item
 * from the list, deletes it and animates its row out.
 */
package com.dalrerex.didabrowser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.recyclerViewItem.ItemHelperSwiped;

import java.util.List;

/**
 * Rows of saved pages, each showing its name and url. setDatas keeps the caller's list itself, so
 * a swiped-away row leaves the caller's list too and positions stay in step.
 */
public abstract class RecordAdapter<T> extends RecyclerView.Adapter<RecordAdapter.ViewHolder> implements ItemHelperSwiped.ItemTouchAdapter {

    private final Context context;
    private List<T> datas;

    RecordAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    abstract String getName(T item);

    abstract String getUrl(T item);

    abstract void delete(T item);

    @Override
    public void onItemDismiss(int position) {
        // remove returns the removed item, which goes straight to delete; the list shrinks first,
        // so getItemCount already matches when notifyItemRemoved runs. Swiping position 1 of 3
        // leaves 2 rows, with the old third now at position 1.
        delete(datas.remove(position));
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(getName(datas.get(position)));
        holder.url.setText(getUrl(datas.get(position)));
    }

    @Override
    public int getItemCount() {
        // Before setDatas is called the list is null, which counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds the two text views found once per row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView url;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            url = itemView.findViewById(R.id.tv_url);
        }
    }
}
