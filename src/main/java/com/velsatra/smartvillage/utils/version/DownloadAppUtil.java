/*
 * Shows an update dialog and, once the user confirms, downloads the new APK on a background thread
 * while a main-thread poll reports progress into that dialog. All state is static, so only one
 * download is tracked at a time; the runnable writes byte counts into the shared TaskInfo and the
 * poll reads them.
 */
package com.velsatra.smartvillage.utils.version;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.utils.FileUtil;
import com.velsatra.smartvillage.view.dialog.UpdateDialog;

/**
 * Describe: 下载apk
 */

public class DownloadAppUtil {

    private static UpdateDialog updateDialog;
    private static Thread mThread;
    private static DownloadRunnable runnable;
    private static TaskInfo info;
    private static Context mContext;
    private static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-arms the 200 ms poll first; the completion and failure branches below cancel it
            // by clearing the queue.
            handler.sendEmptyMessageDelayed(1, 200);
            // Read before the progress, so a thread that ended short of the whole file is seen as failed.
            boolean alive = mThread.isAlive();
            // For example 512,000 of 1,024,000 bytes gives 50; before the content length is known
            // 0/0f is NaN, which casts to 0.
            int progress = (int) ((info.getCompletedLen() / (float) info.getContentLen()) * 100);
            updateDialog.setProgress(progress);
            if (progress >= 100) {
                downLoadCompleted();
            } else if (!alive) {
                //下载失败
                handler.removeCallbacksAndMessages(null);
                updateDialog.dismiss();
            }
            return true;
        }
    });


    public static void showUpdateVersionDialog(final Context context, String title, String versionDesc, final String url) {
        mContext = context;
        updateDialog = new UpdateDialog(context, title, versionDesc, new UpdateDialog.ClickListenerCallBack() {
            @Override
            public void clickListener() {
                startDownload(url);
            }
        });
        updateDialog.show();
    }


    //开始下载
    private static void startDownload(String url) {
        // The TaskInfo is kept across attempts, so the old file is deleted only before the first
        // download of the process.
        if (info == null) {
            try {
                //如果存在老的app文件件尝试删除
                FileUtil.delete(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/Download/" + BaseConstant.APK_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
            info = new TaskInfo(BaseConstant.APK_NAME,
                    Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/Download/", url);
        }
        if (runnable == null) {
            runnable = new DownloadRunnable(mContext, info);
        }
        // After a failed attempt the dead thread is replaced, and the kept runnable resumes from
        // the byte count already in info.
        if (mThread == null || !mThread.isAlive()) {
            mThread = new Thread(runnable);
            mThread.start();
        }
        handler.sendEmptyMessageDelayed(1, 0);
    }

    //下载完成
    private static void downLoadCompleted() {
        handler.removeCallbacksAndMessages(null);
        // Zeroing the lengths makes the next run fetch a fresh content length and write from the
        // start of the file.
        info.setContentLen(0);
        info.setCompletedLen(0);
        mThread = null;
        runnable = null;
    }

}
