package com.dalrerex.didabrowser.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws the page into a bitmap on the main thread, saves it as a PNG file in the app's pictures
 * folder in the background, then toasts the file's path, or a failure.
 */
public class ScreenshotTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private String title;
    private Bitmap bitmap;

    public ScreenshotTask(Context context, WebView webView, String title) {
        this.context = context;
        // A page without a title reports its url: keep its slashes out of the file name.
        this.title = String.valueOf(title).replaceAll("[\\\\/:*?\"<>|]", "_");
        bitmap = Bitmap.createBitmap(Math.max(webView.getWidth(), 1), Math.max(webView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
    }

    @Override
    protected String doInBackground(Void... voids) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, title + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        ToastUtil.showToast(path != null ? "截图已保存：" + path : "截图失败");
    }
}
