/*
 * Handles clicks on the upgrade button of a NewVersionDialog. It builds the APK path under the
 * app's files directory from the dialog's versionBean. An existing non-empty file is installed
 * directly; otherwise an ApkDownloader for that file and dialog is queued on a shared thread pool.
 */
package com.android.ap.ahjdban321.widget;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.domain.DownloadExecutorHolder;
import app.domain.DownloadTask;
import app.bean.VersionBean;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {

    public final NewVersionDialog dialog;

    public DownloadClickListener(NewVersionDialog newVersionDialog) {
        this.dialog = newVersionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VersionBean versionBean = this.dialog.versionBean;
        File versionDir = new File(this.dialog.getContext().getFilesDir(), "app" + File.separator + "version");
        File file = new File(versionDir, versionBean.apkName + ".apk");
        // Canonical paths resolve '..' segments, so an apkName that would land outside app/version
        // makes the click return without any action.
        if (!isInsideDir(versionDir, file)) {
            return;
        }
        if (file.exists()) {
            if (file.length() > 0) {
                AppUtils.installApp(file);
                return;
            } else {
                // A zero-length leftover file is deleted and then downloaded again.
                file.delete();
            }
        }
        ApkDownloader downloader = new ApkDownloader(this.dialog, versionBean, file);
        // A pool of five threads is created on first use under a lock on the holder class, and
        // later clicks reuse it.
        if (DownloadExecutorHolder.executor == null) {
            synchronized (DownloadExecutorHolder.class) {
                if (DownloadExecutorHolder.executor == null) {
                    DownloadExecutorHolder.executor = Executors.newFixedThreadPool(5);
                }
            }
        }
        ExecutorService executorService = DownloadExecutorHolder.executor;
        Intrinsics.checkNotNull(executorService);
        executorService.submit(new DownloadTask(downloader));
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // Appending the separator makes a sibling directory such as versionX fail the prefix
            // test against version.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }
}
