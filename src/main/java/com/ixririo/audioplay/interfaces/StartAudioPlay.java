/*
 * Lazily created singleton that opens audio playback either as an embedded StoryPlayerFragment or
 * as a full activity. The activity path picks between two screens according to the app-wide video
 * display type read from AppSystem.
 */
package com.ixririo.audioplay.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jh.common.app.application.AppSystem;
import com.ixririo.audioplay.activity.AudioPlayActivity;
import com.ixririo.audioplay.activity.NewAudioPlayActivity;
import com.ixririo.audioplay.fragment.StoryPlayerFragment;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;

public class StartAudioPlay implements IStartAudioPlay {
    private static StartAudioPlay inst;

    public static StartAudioPlay getInstance() {
        if (null == inst) {
            inst = new StartAudioPlay();
        }
        return inst;
    }


    @Override
    public Fragment getAudioPlayFragment(FragmentActivity activity) {
        return Fragment.instantiate(activity, StoryPlayerFragment.class.getName());
    }


    @Override
    public void startAudioPlayActivity(Context context, String idInfo) {
        // Display type 0 opens NewAudioPlayActivity with idInfo; any other value opens
        // AudioPlayActivity, which receives no idInfo.
        if (AppSystem.getInstance().getVideoDisplayType() == 0) {
            NewAudioPlayActivity.startActivity(context, idInfo);
        } else {
            AudioPlayActivity.startActivity(context);
        }
    }
}
