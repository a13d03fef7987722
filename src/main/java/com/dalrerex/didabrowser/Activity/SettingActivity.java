/*
 * Settings screen that shows and edits browser preferences stored through SPUtils. It can also
 * clear the cache and open child screens. SettingActivity_ViewBinding fills the view fields and
 * routes clicks to onViewClicked. init reads each preference, writes it into the labels and
 * switches, and only then attaches the switch listeners. Choice dialogs save the picked index and
 * refresh the label. The text size, feedback and about rows load fragments into R.id.container.
 * The privacy and user agreement rows start PrivacyActivity with a title and an asset URL.
 */
package com.dalrerex.didabrowser.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.dalrerex.didabrowser.Fragment.AboutFragment;
import com.dalrerex.didabrowser.Fragment.FeedBackFragment;
import com.dalrerex.didabrowser.Fragment.TextSizeFragment;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.util.DataClearManager;
import com.dalrerex.didabrowser.util.SPUtils;
import com.dalrerex.didabrowser.util.ToastUtil;

public class SettingActivity extends BaseActivity {
    /**
     * View fields are assigned by SettingActivity_ViewBinding and nulled again by its unbind.
     */
    RelativeLayout searchEngine;
    AppCompatTextView searchChoice;
    AppCompatTextView cache;
    RelativeLayout notification;
    AppCompatTextView notifyChoice;
    RelativeLayout rlClear;
    SwitchCompat imgSwitch;
    SwitchCompat pageSwitch;
    SwitchCompat screenSwitch;
    RelativeLayout rlTextSize;
    RelativeLayout feedback;
    RelativeLayout about;
    RelativeLayout privacy;
    AppCompatImageView back;
    Toolbar toolbar;

    /**
     * Cached copies of the stored preferences, loaded in init. The two ids are read again before
     * each dialog.
     */
    private boolean noImg;
    private boolean page;
    private boolean screen;
    private int searchId;
    private int notifyId;

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    /**
     * init dereferences the bound views, so the binding must already have run when this is called.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
        // Defaults when nothing is stored: index 0 for search engine and notification, and false
        // for each of the three switches.
        searchId = SPUtils.getInt("setting_engine_type", 0);
        notifyId = SPUtils.getInt("setting_notify_type", 0);
        noImg = SPUtils.getBoolean("setting_no_img", false);
        page = SPUtils.getBoolean("setting_page", false);
        screen = SPUtils.getBoolean("setting_screen", false);

        // The stored index selects the label from the string array. For example, a stored engine
        // type of 1 shows the second entry of R.array.setting_search.
        searchChoice.setText(choseItem(R.array.setting_search, searchId));
        notifyChoice.setText(choseItem(R.array.setting_notify, notifyId));
        // Switch states are set before setCheckItem attaches listeners, so showing the stored
        // values does not write them back to preferences.
        imgSwitch.setChecked(noImg);
        pageSwitch.setChecked(page);
        screenSwitch.setChecked(screen);

        setCheckItem(imgSwitch, "setting_no_img");
        setCheckItem(pageSwitch, "setting_page");
        setCheckItem(screenSwitch, "setting_screen");

        // If measuring the cache fails, the trace is printed and the cache label keeps its layout
        // text.
        try {
            String totalCacheSize = DataClearManager.getTotalCacheSize(this);
            cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the id of the clicked row. Each id here matches one the binding class attaches
     * a listener to.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_engine:
                // The index is read again from preferences because the dialog callback stores a
                // new choice there but does not update searchId.
                searchId = SPUtils.getInt("setting_engine_type", 0);
                showChoiceDialog(R.string.setting_search, R.array.setting_search, searchId, "setting_engine_type", searchChoice);
                break;
            case R.id.notification:
                notifyId = SPUtils.getInt("setting_notify_type", 0);
                showChoiceDialog(R.string.setting_notify, R.array.setting_notify, notifyId, "setting_notify_type", notifyChoice);
                break;
            case R.id.rl_clear:
                // Asks for confirmation first. Only the positive button clears the cache.
                new MaterialDialog.Builder(this)
                        .title("清除缓存")
                        .content("是否确认清除缓存?")
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                DataClearManager.clearAllCache(SettingActivity.this);
                                // The label is set to a fixed zero value rather than measured
                                // again after clearing.
                                cache.setText("0.0M");
                                ToastUtil.showToast("缓存已清理！");
                            }
                        }).show();
                break;
            case R.id.rl_text_size:

                // The text size, feedback and about rows replace the content of R.id.container
                // with a new fragment instance through loadRootFragment.
                loadRootFragment(R.id.container, TextSizeFragment.newInstance());
                break;
            case R.id.rl_feedback:

                loadRootFragment(R.id.container, FeedBackFragment.newInstance());
                break;
            case R.id.rl_about:
                loadRootFragment(R.id.container, AboutFragment.newInstance());
                break;
            case R.id.rl_privacy:
                // The "title" and "url" extras are the keys PrivacyActivity reads; the page is a
                // local file under the app's assets.
                Intent intent = new Intent(SettingActivity.this, PrivacyActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "file:///android_asset/privacy.html");
                startActivity(intent);
                break;
            case R.id.rl_user:
                Intent intentUser = new Intent(SettingActivity.this, PrivacyActivity.class);
                intentUser.putExtra("title", "用户协议");
                intentUser.putExtra("url", "file:///android_asset/user.html");
                startActivity(intentUser);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stores each toggle under the given key as soon as it changes. Keys "setting_no_img" and
     * "setting_screen" are the ones PrivacyActivity.MyWebSetting reads when it sets up a page.
     */
    private void setCheckItem(SwitchCompat switchCompat, String type) {
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(type, isChecked);
                switchCompat.setChecked(isChecked);
            }
        });
    }

    /**
     * Shows a single-choice list with the current index preselected. Selecting an item saves its
     * index under the given key and updates the label right away. Picking the third entry, for
     * example, stores 2. Returning true tells the dialog the selection was accepted.
     */
    private void showChoiceDialog(int title, int array, int chose, String type, AppCompatTextView text) {

        new MaterialDialog.Builder(this)
                .title(title)
                .items(array)
                .itemsCallbackSingleChoice(chose, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence selectedText) {
                        SPUtils.put(type, which);
                        text.setText(choseItem(array, which));
                        return true;
                    }
                })
                .positiveText("确认")
                .show();
    }

    /**
     * Maps a stored index to its label. The index must lie within the array, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private String choseItem(int array, int chose) {
        String[] item = getResources().getStringArray(array);
        return item[chose];
    }
}
