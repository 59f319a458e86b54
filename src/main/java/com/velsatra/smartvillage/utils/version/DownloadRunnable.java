/*
 * Downloads info's URL into info's folder and file name, writing bytes at the offset info marks as
 * done and adding each chunk to info's completed count, which the polling code in DownloadAppUtil
 * reads. A first attempt takes the content length from the response header; a resumed one sends a
 * Range request for the rest. Reaching end of stream launches the package installer, stop() ends
 * the loop early, and an I/O or number-format error is logged and ends the run.
 */
package com.velsatra.smartvillage.utils.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.google.gson.Gson;
import com.velsatra.smartvillage.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRunnable implements Runnable {

    private boolean isStop;
    private TaskInfo info;
    private Context mContext;
    private final static int DOWNLOADING_START = 0;
    private final static int DOWNLOADING = 1;
    private final static int DOWNLOADING_COMPLETED = 2;

    public DownloadRunnable(Context mContext, TaskInfo info){
        this.mContext = mContext;
        this.info = info;
    }

    public void stop() {
        isStop = true;
    }

    @Override
    public void run() {
        InputStream is = null;
        RandomAccessFile fos = null;
        BufferedInputStream bis = null;
        try {
            byte[] buf = new byte[1024*8];
            int len = 0;

            File file = new File(info.getPath());
            if (!file.exists()) {
                // mkdir creates only the last folder level, so its parent must already exist.
                file.mkdir();
            }
            LogUtils.e("app_download" + new Gson().toJson(info));
            File apkFile = new File(info.getPath() + "/" + info.getName());
            // "rwd" writes file content straight to storage as each chunk arrives.
            fos = new RandomAccessFile(apkFile, "rwd");
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(120 * 1000);
            connection.setReadTimeout(120 * 1000);
            connection.setRequestMethod("GET");
            if (info.getContentLen() == 0) {
                // Reading a header opens the connection, so no Range is sent; a missing header
                // gives null, which parseLong rejects with NumberFormatException.
                info.setContentLen(Long.parseLong(connection.getHeaderField("content-length")));
            } else {
                // With 400 of 1,000 bytes done this asks for bytes=400-1000.
                connection.setRequestProperty("Range", "bytes=" + info.getCompletedLen() + "-" + info.getContentLen());
            }
            // Seeking past the bytes already written keeps them, so a resumed download appends
            // after them.
            fos.seek(info.getCompletedLen());
            connection.connect();

            is = connection.getInputStream();
            bis = new BufferedInputStream(is);
            while (!isStop && (-1 != (len = bis.read(buf)))) {
                fos.write(buf, 0, len);
                info.setCompletedLen(info.getCompletedLen() + len);
            }
            // len is -1 only when the stream ended; a stop leaves the last chunk size, or 0, which
            // takes the stopped branch.
            if (len == -1) {
                Log.i("tag", "下载完了");
                installApk();
            } else
                Log.i("tag", "下载停止了");
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
            Log.i("tag", e.toString());
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /*
     *打开APK程序代码
     */
    private void installApk() {
        File file = new File(info.getPath() + "/" + info.getName());
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because mContext need not be an Activity when starting the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() +".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }


}
