package com.pelmedor.mystorysinterface.interfaces;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 打开我的作品
 */
public interface IStartMyStorysActivity {
    void startMyPublishMediasActivity(Activity context, boolean isFromMVP);

    Fragment getMyStorysFragment(FragmentActivity context);
}
