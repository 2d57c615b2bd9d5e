package com.android.ap.ahjdban321.widget;

import android.view.View;

/**
 * 下载进度：下载中隐藏按钮并显示百分比，失败时恢复按钮以便重试
 */
public final class NewVersionDialog$initData$1 {

    public final NewVersionDialog dialog;

    public NewVersionDialog$initData$1(NewVersionDialog newVersionDialog) {
        this.dialog = newVersionDialog;
    }

    public final void onProgress(int percent) {
        if (dialog.successView != null) {
            dialog.successView.setVisibility(View.GONE);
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
        if (dialog.successView != null) {
            dialog.successView.setVisibility(View.VISIBLE);
        }
    }
}
