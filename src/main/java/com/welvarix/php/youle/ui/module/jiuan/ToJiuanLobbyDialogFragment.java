/*
 * Both URLs are kept in fragment arguments and read back in onCreateDialog, so they survive
 * recreation of the dialog. The cancel button is always added. When both URLs are empty, it is the
 * only choice left.
 */
package com.welvarix.php.youle.ui.module.jiuan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welvarix.php.youle.ui.navigation.Navigator;

/**
 * Shown when the Jiuan app cannot be opened: offers the Jiuan web lobby (opened in the app's
 * web view) or the app download (opened in the browser). A button is left out when its URL is
 * empty.
 */
public class ToJiuanLobbyDialogFragment extends DialogFragment {

    /**
     * These are argument keys. Only newInstance writes them and only onCreateDialog reads them.
     */
    private static final String ARG_WEB_URL = "webUrl";
    private static final String ARG_DOWNLOAD_URL = "downloadUrl";

    public static ToJiuanLobbyDialogFragment newInstance(String webUrl, String downloadUrl) {
        ToJiuanLobbyDialogFragment fragment = new ToJiuanLobbyDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WEB_URL, webUrl);
        args.putString(ARG_DOWNLOAD_URL, downloadUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String webUrl = getArguments().getString(ARG_WEB_URL);
        final String downloadUrl = getArguments().getString(ARG_DOWNLOAD_URL);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage("未检测到九安钱包，您可以进入网页版大厅或下载九安钱包")
                .setNegativeButton("取消", null);
        // TextUtils.isEmpty treats null and "" alike, so a missing argument also leaves this
        // button out.
        if (!TextUtils.isEmpty(webUrl)) {
            builder.setNeutralButton("网页版", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    // The web view screen reads the address under siteUrl, the same key
                    // CustomerServiceFragment uses when it opens that screen.
                    bundle.putString("siteUrl", webUrl);
                    Navigator.navigatorToWebView(getActivity(), bundle);
                }
            });
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_VIEW hands the parsed address to whichever app the system picks to
                    // view it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                }
            });
        }
        return builder.create();
    }
}
