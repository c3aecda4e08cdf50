package com.jh.common.control;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.dto.ShareDto;
import com.jh.common.dto.ShareInfoDto;
import com.jh.common.dto.UploadShareInfo;
import com.jh.common.share.UploadShareTask;
import com.jh.publicshareinterface.interfaces.IshareView;

/**
 * Shares to the app's square: gets the share link, puts the text made from it (key 2003) into the
 * square record and hands the record to onFinish. A share already done is finished at once.
 */
public class SquareShareController {
	private static final SquareShareController instance = new SquareShareController();
	private ShareDto shareDto;

	public static SquareShareController getInstance() {
		return instance;
	}

	public void setShareDto(ShareDto shareDto) {
		this.shareDto = shareDto;
	}

	public void share(final Context context, ShareDto mShareDto, final ShareInfoDto dto, UploadShareInfo info,
			final Handler shareProgressHandler, int position,
			final IshareView.IShareShortUrlContent shortUrlContentCallback, final SnsTaskCallBack lastCallBack) {
		// Only a stored record of this same share (page, title and text) counts as already done.
		if (shareDto != null && shareDto.isHasShareSuccess() && mShareDto != null
				&& TextUtils.equals(shareDto.getShareWebPageUrl(), mShareDto.getShareWebPageUrl())
				&& TextUtils.equals(shareDto.getShareTitle(), mShareDto.getShareTitle())
				&& TextUtils.equals(shareDto.getShareContent(), mShareDto.getShareContent())) {
			shareProgressHandler.sendEmptyMessage(0);
			lastCallBack.onFinish(dto);
			return;
		}
		shareDto = mShareDto;
		final ShareDto current = mShareDto;
		UploadShareTask task = new UploadShareTask(info, current.getShortUrl(),
				new UploadShareTask.UploadShareInfoCallBack() {
					boolean hasShortUrl = false;

					@Override
					public void onShortUrlSuccess(String shortUrl) {
						shareProgressHandler.sendEmptyMessage(0);
						hasShortUrl = true;
						current.setShortUrl(shortUrl);
						if (shortUrlContentCallback != null) {
							dto.setContent(shortUrlContentCallback.getShareShortUrlContent(shortUrl,
									current.getShareImageUrl(), current.getShareTitle(), current.getShareContent(),
									current.getShareMessage(), current.getFromAppName(), 2003));
						}
					}

					@Override
					public void onTaskFail() {
						if (hasShortUrl) {
							lastCallBack.onFinish(dto);
						} else {
							BaseToastV.getInstance(context).showToastLong("分享失败");
						}
					}

					@Override
					public void onShortUrlTaskFail() {
						shareProgressHandler.sendEmptyMessage(0);
						BaseToastV.getInstance(context).showToastLong("分享失败");
					}

					@Override
					public void onTaskSuccess() {
						current.setHasShareSuccess(true);
						lastCallBack.onFinish(dto);
					}

					@Override
					public String onGetShareContent() {
						return lastCallBack.onGetShareContent();
					}
				});
		ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
	}
}
