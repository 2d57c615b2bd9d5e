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

    public TextView contentText;

    public TextView upgradeButton;

    public View officeLayout;

    public TextView officeUrlText;

    public ScrollView contentScroll;

    public View buttonLayout;

    public TextView progressText;

    public View progressView;

    public TextView exitButton;

    public DownloadProgressListener progressListener;

    public NewVersionDialog(Context context, VersionBean versionBean) {
        super(context);
        this.versionBean = versionBean;
    }
}
