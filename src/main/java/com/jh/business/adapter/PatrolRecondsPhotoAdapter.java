package com.jh.business.adapter;

import android.content.Context;

import java.util.List;

/**
 * The photo grid of a patrol record: one image per url.
 */
public class PatrolRecondsPhotoAdapter extends com.jh.patrol.adapter.PatrolRecondsPhotoAdapter {

	public PatrolRecondsPhotoAdapter(Context context, List<String> urls) {
		super(context, urls);
	}
}
