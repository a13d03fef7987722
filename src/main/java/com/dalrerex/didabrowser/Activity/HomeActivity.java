/*
 * Hosts the browser's home screen: a swipeable pager with a home page fragment and a search
 * browser fragment, above a bottom bar of bookmark, back, home, forward and menu buttons. init
 * registers with EventBus, starts an asynchronous fetch of search sources, and builds the pager.
 * The fetch stores the first two source URLs in preferences for later launches. Each bottom-bar
 * click first works out which page is active and which WebView belongs to it, and stores them in
 * shared fields. The bottom-menu callbacks and the bookmark dialog then act on that WebView.
 * RefreshEvent loads a URL into the home tab, touch events are passed to registered fragment
 * listeners, and storage permission is requested again after returning from the settings screen.
 */
package com.dalrerex.didabrowser.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.dalrerex.didabrowser.BottomInterface;
import com.dalrerex.didabrowser.FastApp;
import com.dalrerex.didabrowser.Fragment.BottomDialogFragment;
import com.dalrerex.didabrowser.Fragment.BrowserFragment;
import com.dalrerex.didabrowser.Fragment.FirstFragment;
import com.dalrerex.didabrowser.Fragment.HomeBrowserFragment;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.View.MyViewPager;
import com.dalrerex.didabrowser.adapter.HomePagerAdapter;
import com.dalrerex.didabrowser.bean.BookMark;
import com.dalrerex.didabrowser.bean.NetBean;
import com.dalrerex.didabrowser.config.TTAdManagerHolder;
import com.dalrerex.didabrowser.db.GreenDaoManager;
import com.dalrerex.didabrowser.event.RefreshEvent;
import com.dalrerex.didabrowser.event.SettingChangeEvent;
import com.dalrerex.didabrowser.util.SPUtils;
import com.dalrerex.didabrowser.util.ScreenshotTask;
import com.dalrerex.didabrowser.util.ToastUtil;
import com.dalrerex.didabrowser.viewpagerindicator.CirclePageIndicator;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeActivity extends BaseActivity implements TextView.OnEditorActionListener {

    MyViewPager homePager;
    CirclePageIndicator homeIndicator;
    AppCompatImageView ibnBookMark;
    AppCompatImageView ibnGoBack;
    AppCompatImageView ibnHome;
    AppCompatImageView ibnForward;
    AppCompatImageView ibnMenu;
    LinearLayout bottomView;
    private Context mContext;
    private AppCompatEditText etTitle;
    private AppCompatEditText etUrl;
    private BookMark bookMark;
    /**
     * Order here is the pager order, so homePager.getCurrentItem() is used directly as an index
     * into this list.
     */
    private List<SupportFragment> fragmentList = new ArrayList<>();
    private FirstFragment firstFragment;
    private FirstFragment currentFirstFragment;
    private BrowserFragment secondFragment;
    private BrowserFragment thirdFragment;
    /**
     * Set only in onViewClicked, and null while the home page is showing; the menu callbacks and
     * addBookMark read whatever the latest click left here.
     */
    private WebView mWebView;
    private HomePagerAdapter pagerAdapter;
    /**
     * Both flags are recomputed by onViewClicked on each bottom-bar click; isHomeBrowser picks
     * between homeBrowserFragment and browserFragment when isHome is false.
     */
    private boolean isHome, isHomeBrowser;
    private HomeBrowserFragment homeBrowserFragment;
    private BrowserFragment browserFragment;
    private NetBean netBean;
    public static final int PERMISSION_REQUEST_CODE_ALL = 301;
    private boolean hasPermission;
    public static final int REQUEST_CODE_PERMISSION = 204;
    /**
     * Static and filled by the network callbacks, so it stays null until a cached or fresh
     * response has been parsed.
     */
    public static List<NetBean.SearchsBean> searchs;
    /**
     * Duration in milliseconds of the scroll-to-top animation.
     */
    private int mediumAnimTime = 500;
    /**
     * Actions offered by the bottom menu dialog; they run after onViewClicked has chosen mWebView
     * for the current page.
     */
    private BottomInterface bottomInterface = new BottomInterface() {

        @Override
        public void history() {
            startActivity(new Intent(HomeActivity.this, HistoryActivity.class));
        }

        @Override
        public void bookMark() {
            startActivity(new Intent(HomeActivity.this, BookMarkActivity.class));

        }

        @Override
        public void setting() {
            startActivity(new Intent(HomeActivity.this, SettingActivity.class));

        }

        @Override
        public void screenshot() {
            new ScreenshotTask(HomeActivity.this, mWebView, mWebView.getTitle()).execute();
        }

        @Override
        public void add() {
            // Bookmarking is refused on the home page, matching the bookmark button's behaviour in
            // onViewClicked.
            if (!isHome) {
                addBookMark();
            } else {
                ToastUtil.showToast("当前页面不能添加到书签！");
            }
        }

        @Override
        public void goTop() {
            // Animates the WebView's scrollY property from its current offset down to 0 over 500
            // ms instead of jumping.
            ObjectAnimator animator = ObjectAnimator.ofInt(mWebView, "scrollY", mWebView.getScrollY(), 0);
            animator.setDuration(mediumAnimTime);
            animator.start();
        }

        @Override
        public void share() {
            shareAPP(mWebView.getTitle(), mWebView.getUrl());
        }

        @Override
        public void refresh() {
            mWebView.reload();
        }

        @Override
        public void exit() {
            finish();
        }
    };


    @Override
    public int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    @Subscribe
    public void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without registration onRefresh and
        // onSettingChanged never receive events.
        EventBus.getDefault().register(this);
        mContext = FastApp.getInstance();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // These preferences hold URLs saved by an earlier response; initNetData runs
        // asynchronously, so URLs it fetches now only take effect on a later init, and the default
        // is used until one is stored.
        String secondPageUrl = SPUtils.getString("second_pager_url", "https://yz.m.sm.cn/?from=YOUR_CHANNEL_ID");
        final String thirdPageUrl = SPUtils.getString("third_pager_url", "https://yz.m.sm.cn/?from=YOUR_CHANNEL_ID");
        //网络请求搜索源列表
        initNetData();
        // Page 0 is the home page and page 1 the second-page browser.
        firstFragment = FirstFragment.newInstance();
        secondFragment = BrowserFragment.newInstance(secondPageUrl, "search");
        thirdFragment = BrowserFragment.newInstance(thirdPageUrl, "search");
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        //首页
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragmentList);
        homePager.setAdapter(pagerAdapter);
        // Turns on swiping between the pager's pages.
        homePager.setCanScroll(true);
        // Links the dot indicator to the pager so it follows the current page.
        homeIndicator.setViewPager(homePager);


    }

    private void initNetData() {
        RequestParams params = new RequestParams("https://search.example:9080/search/getList.do?aid=110");
        // Cache lifetime is 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms, which is three days.
        params.setCacheMaxAge(1000 * 60 * 60 * 24 * 3);
        x.http().get(params, new Callback.CacheCallback<String>() {

            Gson gson = new Gson();

            // Parses a cached body the same way as a fresh one; returning false means the cache is
            // not trusted, so xUtils still makes the network request and onSuccess can overwrite
            // these values.
            @Override
            public boolean onCache(String result) {
                if (result != null) {
                    netBean = gson.fromJson(result, NetBean.class);
                    searchs = netBean.getSearchs();
                    // Needs at least two sources: index 0 becomes the second page's URL and index
                    // 1 the third page's.
                    SPUtils.put("second_pager_url", searchs.get(0).getUrl());
                    SPUtils.put("third_pager_url", searchs.get(1).getUrl());
                }
                return false;
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    netBean = gson.fromJson(result, NetBean.class);
                    searchs = netBean.getSearchs();
                    SPUtils.put("second_pager_url", searchs.get(0).getUrl());
                    SPUtils.put("third_pager_url", searchs.get(1).getUrl());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError", ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("onCancelled", cex.getMessage());
            }

            @Override
            public void onFinished() {
                Log.e("onFinished", "onFinished");
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Lets the fragment at the current pager position handle back first, then always continues
        // to the default back handling.
        int currentItem = homePager.getCurrentItem();
        SupportFragment supportFragment = fragmentList.get(currentItem);
        if (null != supportFragment) {
            supportFragment.onBackPressedSupport();
        }
        super.onBackPressedSupport();
    }

    public void onViewClicked(View view) {
        //判断确定webview
        int currentItem = homePager.getCurrentItem();
        SupportFragment fragment = fragmentList.get(currentItem);
        if (fragment instanceof FirstFragment) {
            currentFirstFragment = (FirstFragment) fragment;
            SupportFragment topFragment = currentFirstFragment.getTopFragment();
            // A FirstFragment counts as home unless its top fragment is a HomeBrowserFragment that
            // is visible to the user.
            isHome = true;
            if (topFragment instanceof HomeBrowserFragment) {
                if (topFragment.getUserVisibleHint()) {
                    isHome = false;
                    isHomeBrowser = true;
                    homeBrowserFragment = (HomeBrowserFragment) topFragment;
                } else {
                    isHome = true;
                    isHomeBrowser = false;
                }
            }
        } else if (fragment instanceof BrowserFragment) {
            isHome = false;
            isHomeBrowser = false;
            browserFragment = (BrowserFragment) fragment;
        }
        // The WebView follows the flags: none on the home page, otherwise the home browser's or
        // the pager browser's.
        if (isHome) {
            mWebView = null;
        } else if (isHomeBrowser) {
            mWebView = homeBrowserFragment.getmWebView();
        } else {
            mWebView = browserFragment.getmWebView();
        }
        //分发事件
        switch (view.getId()) {
            case R.id.ibn_book_mark://收藏
                if (!isHome) {
                    addBookMark();

                } else {
                    ToastUtil.showToast("当前页面不能添加到书签！");
                }
                break;
            case R.id.ibn_go_back://返回
                // Back and forward do nothing on the home page, since there is no WebView history
                // to move through.
                if (!isHome) {
                    if (isHomeBrowser) {
                        homeBrowserFragment.goBack();
                    } else {
                        browserFragment.goBack();
                    }
                }
                break;
            case R.id.ibn_home://首页
                // Returns to pager page 0 and pops the top fragment of the home page's stack.
                homePager.setCurrentItem(0);
                firstFragment.pop();
                break;
            case R.id.ibn_forward://前进
                if (!isHome) {
                    if (isHomeBrowser) {
                        homeBrowserFragment.goForward();
                    } else {
                        browserFragment.goForward();
                    }
                }
                break;
            case R.id.ibn_menu://menu
                FragmentManager manager = getSupportFragmentManager();
                BottomDialogFragment bottomDialogFragment = new BottomDialogFragment();
                Bundle args = new Bundle();
                // bottom_type tells the dialog whether to show the home or the browser variant of
                // the menu.
                if (isHome) {
                    args.putString("bottom_type", "home");
                } else {
                    args.putString("bottom_type", "browser");
                }
                // The callbacks are attached before show so the dialog's buttons can act as soon
                // as it appears.
                bottomDialogFragment.setBottomInterface(bottomInterface);
                bottomDialogFragment.setArguments(args);
                bottomDialogFragment.show(manager, "fragment_bottom_dialog");
                break;
        }
    }

    /**
     * 调用系统接口分享
     */
    public void shareAPP(String title, String url) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the page title and the URL on separate lines.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);//分享内容
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves editor actions unhandled, so the system's default handling
        // applies.
        return false;
    }

    /**
     * Shows a dialog whose title and URL fields are pre-filled from mWebView; confirming calls
     * addMark, which saves whatever the user has left in the fields.
     */
    public void addBookMark() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .iconRes(R.drawable.menu_bookmark)
                .limitIconToDefaultSize()
                .title("书签")
                .customView(R.layout.dialog_book_mark, false) // 自定义view
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        addMark();
                    }
                })
                .build();
        materialDialog.show();
        // The fields are looked up only after show(), and kept in members so addMark can read the
        // edited text later.
        etTitle = materialDialog.getCustomView().findViewById(R.id.et_title);
        etUrl = materialDialog.getCustomView().findViewById(R.id.et_url);
        etTitle.setText(mWebView.getTitle());
        etUrl.setText(mWebView.getUrl());

    }

    private void addMark() {
        bookMark = new BookMark();
        bookMark.setName(etTitle.getText().toString());
        bookMark.setUrl(etUrl.getText().toString());
        // Time is stored in milliseconds since the epoch.
        bookMark.setTime(System.currentTimeMillis());
        GreenDaoManager.insertBookMark(bookMark);
        Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        LogUtil.e("home----refresh");
        homePager.setCurrentItem(0);
        // Reuses an existing HomeBrowserFragment when there is one, so repeated refreshes update
        // one page instead of stacking new ones.
        HomeBrowserFragment fragment = findFragment(HomeBrowserFragment.class);
        if (fragment == null) {
            HomeBrowserFragment browserFragment = HomeBrowserFragment.newInstance(event.getUrl());
            // Loads the new browser as the root fragment of the home page's main_container, tagged
            // so it can be identified later.
            firstFragment.extraTransaction().setTag("主页BrowserFragment").loadRootFragment(R.id.main_container, browserFragment);
        } else {
            fragment.updateUrl(event.getUrl());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(SettingChangeEvent event) {
        // Makes the pager adapter rebuild its pages after a settings change.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Lets fragments see every touch on the activity before normal dispatch; the boolean they
     * return is not used.
     */
    public interface FragmentTouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    /**
     * An ArrayList allows the same listener to be registered twice; remove then takes out only one
     * occurrence.
     */
    private ArrayList<FragmentTouchListener> onTouchListeners = new ArrayList<FragmentTouchListener>(10);

    public void registerMyOnTouchListener(FragmentTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(FragmentTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each non-null listener sees the event, and dispatch then continues normally whatever
        // they return.
        for (FragmentTouchListener listener : onTouchListeners) {
            if (listener != null) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requests storage permission with code 301; when the system asks for a rationale,
     * AndPermission's rationale dialog is shown.
     */
    private void CheckPermission() {
        AndPermission.with(this)
                .requestCode(PERMISSION_REQUEST_CODE_ALL)
                .callback(permissionListener)
                .permission(Permission.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(HomeActivity.this, rationale).show();
                    }
                })
                .start();

    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

            // Only results for request code 301 set the flag; any other code leaves it unchanged.
            if (requestCode == PERMISSION_REQUEST_CODE_ALL) {
                hasPermission = true;
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(HomeActivity.this, deniedPermissions)) {
                // The settings dialog uses code 204, so returning from the settings screen goes to
                // onActivityResult, which requests permission again.
                AndPermission.defaultSettingDialog(HomeActivity.this, REQUEST_CODE_PERMISSION)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 204 is handled; results for any other request code are ignored.
        switch (requestCode) {

            case REQUEST_CODE_PERMISSION: {
                CheckPermission();
            }
            break;
        }
    }

}
