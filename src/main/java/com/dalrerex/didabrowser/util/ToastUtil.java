package com.dalrerex.didabrowser.util;

import android.widget.Toast;

import com.dalrerex.didabrowser.FastApp;

public class ToastUtil {

    /**
     * Shows a short toast from the application context.
     */
    public static void showToast(String msg) {
        Toast.makeText(FastApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
