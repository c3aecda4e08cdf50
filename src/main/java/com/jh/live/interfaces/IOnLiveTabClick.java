/*
 * Tab click listener receiving the clicked View, its ResCategoryDto and position.
 */
package com.jh.live.interfaces;

import android.view.View;

import com.jh.live.tasks.dtos.results.ResCategoryDto;

public interface IOnLiveTabClick {
    void onTabClick(View view, ResCategoryDto resCategoryDto, int position);
}
