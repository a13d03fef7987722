/*
 * Tells ItemTouchHelper that rows can be swiped either way but never dragged, and reports a
 * finished swipe's position to the adapter, which removes the row.
 */
package com.dalrerex.didabrowser.recyclerViewItem;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swiping a row left or right removes it through its adapter.
 */
public class ItemHelperSwiped extends ItemTouchHelper.Callback {

    public interface ItemTouchAdapter {
        void onItemDismiss(int position);
    }

    private final ItemTouchAdapter adapter;

    public ItemHelperSwiped(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero drag flags turn off reordering; only horizontal swipes are allowed.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // With dragging off nothing moves, and false reports that no move took place.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
