package com.android.ap.ahjdban321.widget;

import android.view.View;

/**
 * 下载进度：下载中隐藏按钮并显示百分比，失败时恢复按钮以便重试
 */
public final class DownloadProgressListener {

    public final NewVersionDialog dialog;

    public DownloadProgressListener(NewVersionDialog newVersionDialog) {
        this.dialog = newVersionDialog;
    }

    public final void onProgress(int percent) {
        if (dialog.buttonLayout != null) {
            dialog.buttonLayout.setVisibility(View.GONE);
        }
        if (dialog.progressView != null) {
            dialog.progressView.setVisibility(View.VISIBLE);
        }
        if (dialog.progressText != null) {
            dialog.progressText.setText(percent + "%");
        }
    }

    public final void onFailed() {
        if (dialog.progressView != null) {
            dialog.progressView.setVisibility(View.GONE);
        }
        if (dialog.buttonLayout != null) {
            dialog.buttonLayout.setVisibility(View.VISIBLE);
        }
    }
}
