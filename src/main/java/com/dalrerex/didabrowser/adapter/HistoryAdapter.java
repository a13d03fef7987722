/*
 * Supplies the name and url of each History entry to the shared row layout, and on a swipe deletes
 * that entry from the history table by its id.
 */
package com.dalrerex.didabrowser.adapter;

import android.content.Context;

import com.dalrerex.didabrowser.bean.History;
import com.dalrerex.didabrowser.db.GreenDaoManager;

public class HistoryAdapter extends RecordAdapter<History> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    String getName(History item) {
        return item.getName();
    }

    @Override
    String getUrl(History item) {
        return item.getUrl();
    }

    @Override
    void delete(History item) {
        GreenDaoManager.deleteHistory(item);
    }
}
