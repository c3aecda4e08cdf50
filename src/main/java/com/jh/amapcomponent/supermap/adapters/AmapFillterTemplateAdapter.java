package com.jh.amapcomponent.supermap.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jh.precisecontrolcom.selfexamination.adapter.TabViewPagerAdapter;

import java.util.List;

/**
 * The pages of the map filter dialog: page i is titled titles[i] and shows fragments[i].
 */
public class AmapFillterTemplateAdapter extends TabViewPagerAdapter {

    public AmapFillterTemplateAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
