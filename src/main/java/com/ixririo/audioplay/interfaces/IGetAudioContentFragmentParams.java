/*
 * Contract exposing a host's views: a focus EditText, an AudioCommendView, a ListView, and
 * recommend and refresh views.
 */
package com.ixririo.audioplay.interfaces;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixririo.audioplay.widget.AudioCommendView;

public interface IGetAudioContentFragmentParams {
    EditText getFocusView();
    AudioCommendView getAudioCommendView();
    ListView getListView();
    View getAudioRecommendView();

    View getRefreshView();
}
