package com.jh.intelligentcommunicate.activitys;

import com.jh.jhwebview.download.X5WebViewActivity;

/**
 * Shows the downloaded attachment named by the "filePath" extra (office, pdf, txt) in the x5 file
 * reader of the web view component.
 */
public class FilePreviewWebActivity extends X5WebViewActivity {
}
