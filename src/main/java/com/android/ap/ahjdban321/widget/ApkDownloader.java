package com.android.ap.ahjdban321.widget;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.bean.VersionBean;
import app.domain.DomainManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本 APK 到 file，在主线程报告进度，完成后安装；失败时删除不完整的文件
 */
public final class ApkDownloader implements Function0<Unit> {

    public final NewVersionDialog dialog;

    public final VersionBean versionBean;

    public final File file;

    public ApkDownloader(NewVersionDialog dialog, VersionBean versionBean, File file) {
        this.dialog = dialog;
        this.versionBean = versionBean;
        this.file = file;
    }

    @Override
    public Unit invoke() {
        postProgress(0);
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Request request = new Request.Builder().url(versionBean.fileUrl).build();
            try (Response response = DomainManager.INSTANCE.getHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long done = 0;
                int lastPercent = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(percent);
                        }
                    }
                }
            }
            postProgress(100);
            ThreadUtils.runOnUiThread(() -> AppUtils.installApp(file));
        } catch (Exception e) {
            file.delete();
            ThreadUtils.runOnUiThread(() -> {
                if (dialog.progressListener != null) {
                    dialog.progressListener.onFailed();
                }
            });
        }
        return Unit.INSTANCE;
    }

    private void postProgress(int percent) {
        ThreadUtils.runOnUiThread(() -> {
            if (dialog.progressListener != null) {
                dialog.progressListener.onProgress(percent);
            }
        });
    }
}
