/*
 * Sets up the shared layout and wiring of the upgrade dialog for NewVersionDialog. The constructor
 * installs dialog_upgrade_app_my as the content view; onCreate then looks up its views, fills them
 * from the dialog's versionBean and attaches the click listeners. Because onCreate casts this to
 * NewVersionDialog, any other subclass fails there with ClassCastException, and versionBean must
 * already be set when the dialog is first shown. The last step creates the progress listener tied
 * to the same dialog.
 */
package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.android.ap.ahjdban321.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class UpgradeDialogBase extends AppCompatDialog {

    public UpgradeDialogBase(Context context) {
        super(context, 0);
        // Inflating with a null parent ignores the root's layout_ attributes; setting the content
        // in the constructor lets onCreate find the child views.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_app_my, null);
        Intrinsics.checkNotNullExpressionValue(contentView, "LayoutInflater.from(cont…log_upgrade_app_my, null)");
        getDelegate().setContentView(contentView);
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Clearing the window background leaves only what the inflated layout draws.
            window.setBackgroundDrawable(null);
        }
        NewVersionDialog newVersionDialog = (NewVersionDialog) this;
        // Neither the back key nor a touch outside the dialog dismisses it.
        newVersionDialog.setCancelable(false);
        newVersionDialog.setCanceledOnTouchOutside(false);
        newVersionDialog.titleText = newVersionDialog.findViewById(R.id.tv_new_version);
        newVersionDialog.contentText = newVersionDialog.findViewById(R.id.tv_upgrade_content);
        newVersionDialog.upgradeButton = newVersionDialog.findViewById(R.id.btn_upgrade_now);
        newVersionDialog.officeLayout = newVersionDialog.findViewById(R.id.layout_office);
        newVersionDialog.officeUrlText = newVersionDialog.findViewById(R.id.tv_office_url);
        newVersionDialog.contentScroll = newVersionDialog.findViewById(R.id.scrollView_upgrade_content);
        newVersionDialog.buttonLayout = newVersionDialog.findViewById(R.id.layout_button);
        newVersionDialog.progressText = newVersionDialog.findViewById(R.id.tv_download_precent);
        newVersionDialog.progressView = newVersionDialog.findViewById(R.id.layout_loading);
        newVersionDialog.exitButton = newVersionDialog.findViewById(R.id.btn_exit);
        // Each view is null-checked because findViewById returns null when the layout lacks that
        // id; the title gets a 'v' prefix, so a versionName of 2.1 reads v2.1.
        if (newVersionDialog.titleText != null) {
            newVersionDialog.titleText.setText("v" + newVersionDialog.versionBean.versionName);
        }
        if (newVersionDialog.contentText != null) {
            newVersionDialog.contentText.setText(newVersionDialog.versionBean.content);
        }
        if (newVersionDialog.upgradeButton != null) {
            newVersionDialog.upgradeButton.setOnClickListener(new DownloadClickListener(newVersionDialog));
        }
        if (newVersionDialog.exitButton != null) {
            newVersionDialog.exitButton.setOnClickListener(ExitClickListener.INSTANCE);
        }
        if (newVersionDialog.officeUrlText != null) {
            newVersionDialog.officeUrlText.setLinkTextColor(0xFF0994FF);
        }
        if (newVersionDialog.officeUrlText != null) {
            // WEB_URLS turns web addresses in the text into clickable links, drawn in the colour
            // set just above.
            newVersionDialog.officeUrlText.setAutoLinkMask(Linkify.WEB_URLS);
        }
        // A null or empty officeUrl hides the whole office row; otherwise the row is shown and the
        // address is filled in.
        if (TextUtils.isEmpty(newVersionDialog.versionBean.officeUrl)) {
            if (newVersionDialog.officeLayout != null) {
                newVersionDialog.officeLayout.setVisibility(View.GONE);
            }
        } else {
            if (newVersionDialog.officeLayout != null) {
                newVersionDialog.officeLayout.setVisibility(View.VISIBLE);
            }
            if (newVersionDialog.officeUrlText != null) {
                newVersionDialog.officeUrlText.setText(newVersionDialog.versionBean.officeUrl);
            }
        }
        newVersionDialog.progressListener = new DownloadProgressListener(newVersionDialog);
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
    public void show() {
        // show() can be called repeatedly; it reaches the superclass show only while the dialog is
        // hidden.
        if (!isShowing()) {
            super.show();
        }
    }
}
