/*
 * Shows the browsing history as a list and lets the user reopen an entry or clear all of them.
 * init loads every History record from GreenDaoManager in its query order, binds it to a
 * HistoryAdapter, and adds swipe handling plus a tap listener. Tapping a row sends its URL in a
 * RefreshEvent through the default EventBus and closes the activity. The delete icon opens a
 * confirmation dialog, and on confirm every history record is removed and the empty placeholder is
 * shown.
 */
package com.dalrerex.didabrowser.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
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
import com.dalrerex.didabrowser.adapter.HistoryAdapter;
import com.dalrerex.didabrowser.bean.History;
import com.dalrerex.didabrowser.db.GreenDaoManager;
import com.dalrerex.didabrowser.event.RefreshEvent;
import com.dalrerex.didabrowser.recyclerViewItem.ItemHelperSwiped;
import com.dalrerex.didabrowser.recyclerViewItem.OnRecyclerItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.delete)
    AppCompatImageView delete;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Field so the confirm callback in onViewClicked can reset the adapter's data.
     */
    private HistoryAdapter historyAdapter;
    /**
     * Loaded once in init and indexed by adapter position on tap; it must stay in step with the
     * adapter's rows.
     */
    private List<History> histories;
    /**
     * The swipe callback and its helper are held as fields, so they stay referenced for as long as
     * the activity is.
     */
    private ItemHelperSwiped itemHelperSwiped;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void init(Bundle savedInstanceState) {
        // Places the toolbar under the status bar and uses a dark status bar font.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
        histories = GreenDaoManager.queryAllHistoryByOrder();

        // An empty query result shows the placeholder; any rows hide it.
        if (histories.size()>0){
            emptyView.setVisibility(View.GONE);
        }else
            emptyView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(this);
        historyAdapter.setDatas(histories);
        recyclerView.setAdapter(historyAdapter);

        //recyclerview添加左右滑动监听
        itemHelperSwiped=new ItemHelperSwiped(historyAdapter);
        // The helper routes swipe gestures to ItemHelperSwiped, which works on the adapter, so
        // swiping removes single entries.
        itemTouchHelper=new ItemTouchHelper(itemHelperSwiped);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        //recyclerview添加点击监听
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                int position = vh.getAdapterPosition();
                // NO_POSITION (-1) appears when the tapped row is leaving the adapter, for example
                // mid-swipe; returning early stops histories.get(-1) from throwing.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                History history=histories.get(position);
                // A subscriber to RefreshEvent is expected to load this URL once this screen has
                // finished.
                EventBus.getDefault().post(new RefreshEvent(history.getUrl()));

                finish();

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    /**
     * Handles both toolbar icons; the view id picks the action.
     */
    @OnClick({R.id.back, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete:

                new MaterialDialog.Builder(this)
                        .iconRes(R.drawable.menu_history)
                        .limitIconToDefaultSize()
                        .title("历史记录")
                        .content("请确认是否删除全部历史记录？(左右滑动条目，可单个删除)")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //选择确认
                                GreenDaoManager.deleteAllHistory();
                                // Re-querying after deleteAllHistory gives the adapter the empty
                                // result straight from the database.
                                historyAdapter.setDatas(GreenDaoManager.queryAllHistoryByOrder());
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        })
                        .show();

                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back simply finishes, skipping any fragment back stack handling in the base class.
        finish();
    }


    @Override
    public int getContentView() {
        // The same layout is used by BookMarkActivity.
        return R.layout.activity_history;
    }
}
