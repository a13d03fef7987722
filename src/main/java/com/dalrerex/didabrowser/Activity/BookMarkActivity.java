/*
 * Shows the saved bookmarks as a list and lets the user open one or clear them all. init reads
 * every bookmark from GreenDaoManager in its query order and hands the list to a BookMarkAdapter.
 * It then attaches swipe handling through ItemHelperSwiped and a tap listener to the RecyclerView.
 * A tap posts a RefreshEvent with the bookmark's URL on the default EventBus and closes the
 * screen, so whichever subscriber receives the event loads the page. The delete button confirms
 * with a dialog before wiping every bookmark.
 */
package com.dalrerex.didabrowser.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.adapter.BookMarkAdapter;
import com.dalrerex.didabrowser.bean.BookMark;
import com.dalrerex.didabrowser.db.GreenDaoManager;
import com.dalrerex.didabrowser.event.RefreshEvent;
import com.dalrerex.didabrowser.recyclerViewItem.ItemHelperSwiped;
import com.dalrerex.didabrowser.recyclerViewItem.OnRecyclerItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookMarkActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.delete)
    AppCompatImageView delete;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Kept as a field so the delete-all callback can give the adapter new data after init has run.
     */
    private BookMarkAdapter bookMarkAdapter;

    /**
     * Read once in init; the tap handler indexes this list by adapter position, so it has to line
     * up with what the adapter shows.
     */
    private List<BookMark> bookMarks;


    @Override
    public void init(Bundle savedInstanceState) {
        // Lets the toolbar sit below the status bar and switches the status bar to dark icons and
        // text over the light toolbar.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();

        title.setText("书签");

        bookMarks = GreenDaoManager.queryAllBookMarkByOrder();

        // With zero rows the placeholder stays VISIBLE; with one or more rows it is GONE and the
        // list shows.
        if (bookMarks.size()>0){
            emptyView.setVisibility(View.GONE);
        }else
            emptyView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookMarkAdapter = new BookMarkAdapter(this);
        bookMarkAdapter.setDatas(bookMarks);
        recyclerView.setAdapter(bookMarkAdapter);

        //recyclerview添加左右滑动监听
        ItemHelperSwiped itemHelperSwiped=new ItemHelperSwiped(bookMarkAdapter);
        // ItemTouchHelper turns left and right drags into swipe callbacks; ItemHelperSwiped
        // receives the adapter, so each swiped row is handled there, not in this activity.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(itemHelperSwiped);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        //recyclerview添加点击监听
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                int position = vh.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or
                // before layout catches up, for example just after a swipe; calling get(-1) would
                // throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                BookMark bookMark=bookMarks.get(position);
                // The event is posted before finish so the page that opened this screen gets the
                // URL when it comes back to the front.
                EventBus.getDefault().post(new RefreshEvent(bookMark.getUrl()));

                finish();



            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {


            }
        });

    }

    /**
     * One handler for both toolbar icons, chosen by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete:

                new MaterialDialog.Builder(this)
                        .iconRes(R.drawable.menu_bookmark)
                        .limitIconToDefaultSize()
                        .title("书签")
                        .content("请确认是否删除全部书签？(左右滑动条目，可单个删除)")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //选择确认
                                GreenDaoManager.deleteAllBookMark();
                                // The re-query after deleting everything returns the now empty
                                // table, so the adapter is cleared from the database and not from
                                // a local list.
                                bookMarkAdapter.setDatas(GreenDaoManager.queryAllBookMarkByOrder());
                                // Set outright because every bookmark has just been deleted.
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        })
                        .show();

                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    public int getContentView() {
        // Shares the history screen's layout, which holds the same view ids this class binds.
        return R.layout.activity_history;
    }
}
