/*
 * Hosts a LiveListFragment in frame_live_list and feeds it up to four serializable DTOs read from
 * the launch intent under the PARAMS_ keys. A missing extra leaves its argument null.
 */
package com.jh.live.activitys;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.LiveListFragment;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.pelmedor.commonlib.R;

/**
 * 直播列表页面（含分类）
 * 
 */
public class LiveListActivity extends JHFragmentActivity {

	/**
	 * Keys that callers must use for the extras. Each value must be a Serializable of the matching
	 * class, because initFragment casts it.
	 */
	public static final String PARAMS_LiveEquipmentDto = "LiveEquipmentDto";
	public static final String PARAMS_FenLeiLieBiaoDto = "ResFenLeiLieBiaoDto";
	public static final String PARAMS_YeQianYeDto = "ResYeQianYeDto";
	public static final String PARAMS_LiveSourcesDto = "ResLiveSourcesDto";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_list);
		initFragment();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initFragment() {
		LiveEquipmentDto equDto = null;
		ResFenLeiLieBiaoDto fllbDto = null;
		ResYeQianYeDto yqyDto = null;
		ResLiveSourcesDto lsDto = null;

		if (getIntent().hasExtra(PARAMS_LiveEquipmentDto))
			equDto = (LiveEquipmentDto) getIntent().getSerializableExtra(PARAMS_LiveEquipmentDto);

		if (getIntent().hasExtra(PARAMS_FenLeiLieBiaoDto))
			fllbDto = (ResFenLeiLieBiaoDto) getIntent().getSerializableExtra(PARAMS_FenLeiLieBiaoDto);

		if (getIntent().hasExtra(PARAMS_YeQianYeDto))
			yqyDto = (ResYeQianYeDto) getIntent().getSerializableExtra(PARAMS_YeQianYeDto);

		if (getIntent().hasExtra(PARAMS_LiveSourcesDto))
			lsDto = (ResLiveSourcesDto) getIntent().getSerializableExtra(PARAMS_LiveSourcesDto);

		LiveListFragment fragment = new LiveListFragment();

		// The data is set before the transaction that attaches the fragment.
		fragment.setData(true, true, fllbDto, yqyDto, lsDto, equDto);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// onCreate does not check savedInstanceState, so on recreation replace swaps out any
		// fragment the system restored into the container.
		beginTransaction.replace(R.id.frame_live_list, fragment);
		// Does not throw if the state was already saved, but then the transaction can be lost.
		beginTransaction.commitAllowingStateLoss();
	}
}
