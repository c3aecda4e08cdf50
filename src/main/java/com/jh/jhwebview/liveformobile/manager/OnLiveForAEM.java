/*
 * Handles a web page request to play a live video. onStart parses the request JSON into a
 * WVBusinessDTO. dealJson then parses its businessJson into a ToLiveVideoDTO, URL-decodes the link
 * and hands it to the live component's IStartLiveInterface to open full screen. A null parse
 * result, a missing link, a missing implementation or a decode error shows the playback-failure
 * toast, and being offline shows the no-network toast. onBack and onDestory do nothing.
 */
package com.jh.jhwebview.liveformobile.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.liveformobile.dto.ToLiveVideoDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.util.GsonUtil;
import com.jh.utils.NetUtils;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class OnLiveForAEM implements IBusinessDeal {
	private Context context;
	private WVBusinessDTO req;

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		// An empty request is ignored: it shows no toast and makes no call.
		if (!TextUtils.isEmpty(strJson)) {
			req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
			if (req == null) {
				BaseToastV.getInstance(context).showToastShort(
						context.getResources().getString(R.string.video_playback_failure));
			} else {
				dealJson();
			}
		}
	}

	private void dealJson() {
		if (req.getBusinessJson() != null) {
			ToLiveVideoDTO toLiveVideoDTO = GsonUtil.parseMessage(req.getBusinessJson(), ToLiveVideoDTO.class);
			String linkUrl;
			try {
				linkUrl = (toLiveVideoDTO == null || toLiveVideoDTO.getLinkUrl() == null) ? null
						: URLDecoder.decode(toLiveVideoDTO.getLinkUrl(), "utf-8");
				// The network is checked before the link, so an offline user sees the no-network
				// toast even when the link is missing.
				if (!NetUtils.isNetworkConnected(context)) {
					BaseToastV.getInstance(context).showToastShort(context.getResources().getString(R.string.no_network));
				} else {
					if (TextUtils.isEmpty(linkUrl)) {
						BaseToastV.getInstance(context).showToastShort(
								context.getResources().getString(R.string.video_playback_failure));
					} else {
						// Looked up at run time from the live component; it is null when no
						// implementation is registered.
						IStartLiveInterface liveInterface = (IStartLiveInterface) ImplerControl
								.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
						if (liveInterface != null) {
							liveInterface.startFullScreenActivity(context, 1, linkUrl);
						} else {
							BaseToastV.getInstance(context).showToastShort(
									context.getResources().getString(R.string.video_playback_failure));
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java runtime supports, so this branch is not expected
				// to run.
				BaseToastV.getInstance(context).showToastShort(
						context.getResources().getString(R.string.video_playback_failure));
				e.printStackTrace();
			}
		} else {
			BaseToastV.getInstance(context).showToastShort(
					context.getResources().getString(R.string.video_playback_failure));
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}

}
