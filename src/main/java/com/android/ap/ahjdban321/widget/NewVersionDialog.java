package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bean.VersionBean;

/**
 * 新版本提示框
 */
public final class NewVersionDialog extends UpgradeDialogBase {

    public final VersionBean versionBean;

    public TextView titleText;

    public TextView versionText;

    public TextView sizeText;

    public View divider;

    public TextView hintText;

    public ScrollView contentScroll;

    public View successView;

    public TextView progressText;

    public View progressView;

    public TextView statusText;

    public NewVersionDialog$initData$1 progressListener;

    public NewVersionDialog(Context context, VersionBean versionBean) {
        super(context);
        this.versionBean = versionBean;
    }
}
