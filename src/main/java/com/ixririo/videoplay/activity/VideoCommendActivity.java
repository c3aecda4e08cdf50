/*
 * Shows a screen whose content is the activity_video_commend layout, with no further setup or
 * logic.
 */
package com.ixririo.videoplay.activity;

import android.os.Bundle;

import com.jh.app.util.BaseActivity;
import com.pelmedor.commonlib.R;

public class VideoCommendActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_commend);
    }
}
