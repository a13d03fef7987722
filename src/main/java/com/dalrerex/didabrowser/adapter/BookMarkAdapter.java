/*
 * Supplies the name and url of each BookMark to the shared row layout, and on a swipe deletes that
 * bookmark from the database by its id.
 */
package com.dalrerex.didabrowser.adapter;

import android.content.Context;

import com.dalrerex.didabrowser.bean.BookMark;
import com.dalrerex.didabrowser.db.GreenDaoManager;

public class BookMarkAdapter extends RecordAdapter<BookMark> {

    public BookMarkAdapter(Context context) {
        super(context);
    }

    @Override
    String getName(BookMark item) {
        return item.getName();
    }

    @Override
    String getUrl(BookMark item) {
        return item.getUrl();
    }

    @Override
    void delete(BookMark item) {
        GreenDaoManager.deleteBookMark(item);
    }
}
