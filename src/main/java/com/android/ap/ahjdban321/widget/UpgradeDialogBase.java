package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.ap.ahjdban321.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class UpgradeDialogBase extends AppCompatDialog {

    public UpgradeDialogBase(Context context) {
        super(context, 0);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_app_my, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…log_upgrade_app_my, null)");
        getDelegate().setContentView(inflate);
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        NewVersionDialog newVersionDialog = (NewVersionDialog) this;
        newVersionDialog.setCancelable(false);
        newVersionDialog.setCanceledOnTouchOutside(false);
        ImageView imageView = (ImageView) newVersionDialog.findViewById(R.id.iv_bg);
        newVersionDialog.titleText = (TextView) newVersionDialog.findViewById(R.id.tv_new_version);
        newVersionDialog.versionText = (TextView) newVersionDialog.findViewById(R.id.tv_upgrade_content);
        newVersionDialog.sizeText = (TextView) newVersionDialog.findViewById(R.id.btn_upgrade_now);
        newVersionDialog.divider = newVersionDialog.findViewById(R.id.layout_office);
        newVersionDialog.hintText = (TextView) newVersionDialog.findViewById(R.id.tv_office_url);
        newVersionDialog.contentScroll = (ScrollView) newVersionDialog.findViewById(R.id.scrollView_upgrade_content);
        newVersionDialog.successView = newVersionDialog.findViewById(R.id.layout_button);
        newVersionDialog.progressText = (TextView) newVersionDialog.findViewById(R.id.tv_download_precent);
        newVersionDialog.progressView = newVersionDialog.findViewById(R.id.layout_loading);
        newVersionDialog.statusText = (TextView) newVersionDialog.findViewById(R.id.btn_exit);
        TextView textView = newVersionDialog.titleText;
        if (textView != null) {
            textView.setText("v" + newVersionDialog.versionBean.versionName);
        }
        TextView textView2 = newVersionDialog.versionText;
        if (textView2 != null) {
            textView2.setText(newVersionDialog.versionBean.content);
        }
        TextView textView3 = newVersionDialog.sizeText;
        if (textView3 != null) {
            textView3.setOnClickListener(new DownloadClickListener(newVersionDialog));
        }
        TextView textView4 = newVersionDialog.statusText;
        if (textView4 != null) {
            textView4.setOnClickListener(ExitClickListener.INSTANCE);
        }
        TextView textView5 = newVersionDialog.hintText;
        if (textView5 != null) {
            textView5.setLinkTextColor(0xFF0994FF);
        }
        TextView textView6 = newVersionDialog.hintText;
        if (textView6 != null) {
            textView6.setAutoLinkMask(1);
        }
        if (TextUtils.isEmpty(newVersionDialog.versionBean.officeUrl)) {
            View view = newVersionDialog.divider;
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            View view2 = newVersionDialog.divider;
            if (view2 != null) {
                view2.setVisibility(0);
            }
            TextView textView7 = newVersionDialog.hintText;
            if (textView7 != null) {
                textView7.setText(newVersionDialog.versionBean.officeUrl);
            }
        }
        newVersionDialog.progressListener = new NewVersionDialog$initData$1(newVersionDialog);
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }
}
