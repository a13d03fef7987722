/*
 * Launch screen that gates entry to HomeActivity on acceptance of the user agreement, stored under
 * "has_accept_agreement". If the flag is already true, it goes straight to the home screen.
 * Otherwise it shows UserAuthorizationDialog. Accepting saves the flag and moves on. Declining
 * opens a second dialog where the user can still accept or leave the app. The agreement and
 * privacy links open PrivacyActivity. goToMainActivity is the one exit to the home screen: it
 * clears pending WeakHandler messages, starts HomeActivity and finishes this activity. Lifecycle
 * flags decide whether coming back to the foreground also moves on.
 */
package com.dalrerex.didabrowser.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.View.UserAuthorizationDialog;
import com.dalrerex.didabrowser.config.TTAdManagerHolder;
import com.dalrerex.didabrowser.util.SPUtils;
import com.dalrerex.didabrowser.util.WeakHandler;

/**
 * 显示开屏广告
 */
public class SplashActivity extends Activity implements WeakHandler.IHandler {

    private static final String TAG = "SplashActivity";
    /**
     * Delayed messages posted here are delivered to handleMsg, since this activity is its
     * IHandler.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private TTAdNative mTTAdNative;
    private ViewGroup mSplashContainer;

    //页面停止后再次可见时直接进入主页
    private boolean mForceGoMain;

    /**
     * Read by handleMsg: the timeout message sends the user on only while this is false.
     */
    private boolean mHasLoaded;
    /**
     * Both dialogs are kept in fields so onDestroy can dismiss them.
     */
    private UserAuthorizationDialog dialog;
    private MaterialDialog materialDialog;
    /**
     * Read once in onCreate. Later acceptance through the dialogs writes the preference but does
     * not change this field.
     */
    private boolean hasAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //找到splash容器
        mSplashContainer = findViewById(R.id.splash_container);
        //创建TTAdNative
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // Defaults to false, so a first launch always shows the agreement dialog.
        hasAccepted = SPUtils.getBoolean("has_accept_agreement", false);
        if (hasAccepted) {
            // Posts the fallback message AD_TIME_OUT (3000 ms) ahead, then navigates at once.
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
            goToMainActivity();
        } else {
            showUserDialog();
        }

    }

    /**
     * Builds the agreement dialog with title, message and the two button texts, and wires its four
     * callbacks.
     */
    private void showUserDialog() {
        dialog = new UserAuthorizationDialog(this);
        dialog.setTitle("温馨提示")
                .setMessage(this.getResources().getString(R.string.dialog_user_info))
                .setNegative(this.getResources().getString(R.string.dialog_user_no))
                .setPositive(this.getResources().getString(R.string.dialog_user_ok))
                .setOnClickBottomListener(new UserAuthorizationDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {

                        Log.d(TAG, "onPositiveClick");
                        // The preference write and the navigation run on the main thread, since
                        // goToMainActivity starts an activity and finishes this one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SPUtils.put("has_accept_agreement", true);
                                goToMainActivity();
                            }
                        });


                    }

                    @Override
                    public void onNegativeClick() {

                        // Second dialog after declining. Its positive button saves acceptance and
                        // continues like the first dialog. Its negative button saves false and
                        // finishes without opening the home screen.
                        materialDialog = new MaterialDialog.Builder(SplashActivity.this)
                                .title("提示")
                                .content("不同意将无法使用我们的产品和服务，并会退出APP")
                                .negativeText("不同意并退出")
                                .positiveText("同意并继续")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        SPUtils.put("has_accept_agreement", true);
                                        goToMainActivity();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        SPUtils.put("has_accept_agreement", false);
                                        finish();
                                    }
                                })
                                .show();

                    }

                    @Override
                    public void userClick() {
                        // Opening either document resets the stored flag to false before launching
                        // PrivacyActivity with the same extras SettingActivity uses.
                        SPUtils.put("has_accept_agreement", false);
                        Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("url", "file:///android_asset/user.html");
                        startActivity(intent);
                    }

                    @Override
                    public void privacyClick() {
                        SPUtils.put("has_accept_agreement", false);
                        Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
                        intent.putExtra("title", "隐私政策");
                        intent.putExtra("url", "file:///android_asset/privacy.html");
                        startActivity(intent);
                    }
                }).show();
    }

    @Override
    protected void onResume() {

        Log.d(TAG, "goToMainActivity666");
        // Moves on when returning after a stop, but only if acceptance was already stored at
        // launch. A user still viewing the dialogs is not pushed past them.
        if (hasAccepted && mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "goToMainActivity777");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "goToMainActivity555");
        super.onStop();
        // Set after every stop, so the next onResume can treat the return as a reason to move on.
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建广告请求参数AdSlot,注意其中的setSupportDeepLink、setImageAcceptedSize这两个方法的调用
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回来的开屏广告进行展示
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String s) {

                Log.d(TAG, s);
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                mHasLoaded = true;
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                if (view != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView添加到ViewGroup中,注意开屏广告view： 1.需要添加到splash_container 容器中 2.不能设置成GONE或INVISIBLE等不可见状态
                    mSplashContainer.addView(view);

                } else {
                    goToMainActivity();
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {

                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {

                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onDestroy() {

        Log.d(TAG, "goToMainActivity444");
        // Open dialogs are dismissed before destruction so their windows do not outlive the
        // activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        super.onDestroy();
    }

    private void goToMainActivity() {

        Log.d(TAG, "goToMainActivity111");
        // Clearing pending messages first stops a queued MSG_GO_MAIN from reaching handleMsg and
        // starting HomeActivity a second time.
        mHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        // HomeActivity is started as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Log.d(TAG, "goToMainActivity222");
        // Finishing removes the splash screen, so Back from the home screen does not return here.
        finish();
    }

    /**
     * Timeout in milliseconds: the delay for the MSG_GO_MAIN fallback message.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final int MSG_GO_MAIN = 1;
    @Override
    public void handleMsg(Message msg) {
        Log.d(TAG, "goToMainActivity333");
        if (msg.what == MSG_GO_MAIN) {
            //超时后广告仍未加载完成，直接进入主页
            if (!mHasLoaded) {
                goToMainActivity();
            }
        }
    }
}
