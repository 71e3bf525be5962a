/*
 * Shows a progress bar and a percent label for a download. The caller creates the dialog, shows
 * it, feeds setProgress with running values, and closes it itself, since the user cannot cancel
 * it.
 */
package com.bravirex.fireworks.mychat.common.download;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;

/**
 * Shows how far the download of a new version has got; it cannot be cancelled.
 */
public class DownloadingDialog extends Dialog {
    private final ProgressBar mProgressBar;
    private final TextView mProgressText;

    public DownloadingDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dlg_downloading);
        setCancelable(false);
        mProgressBar = findViewById(R.id.download_progress);
        mProgressText = findViewById(R.id.download_progress_text);
    }

    /**
     * max must be positive. The label uses integer division and truncates: 3 of 8 gives 300 / 8 =
     * 37, shown as "37%".
     */
    public void setProgress(int progress, int max) {
        mProgressBar.setMax(max);
        mProgressBar.setProgress(progress);
        mProgressText.setText(progress * 100 / max + "%");
    }
}
