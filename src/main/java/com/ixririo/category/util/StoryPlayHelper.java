package com.ixririo.category.util;

import android.app.Activity;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.imagetextshowinterface.constants.MVPImageTextShowConstants;
import com.pelmedor.imagetextshowinterface.interfaces.IImageTextShow;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a story of a list after the pay check, as the favourites list does: media type 0 in the
 * audio player (the list's audio stories as its queue), 1 in the video player, 2 as image-text.
 */
public class StoryPlayHelper {

	/** Copies a story DTO of the server's lists into a MediaDTO: their fields share names. */
	public static MediaDTO toMedia(Object story) {
		if (story == null || story instanceof MediaDTO) {
			return (MediaDTO) story;
		}
		return GsonUtil.parseMessage(GsonUtil.format(story), MediaDTO.class);
	}

	public static void play(final Activity activity, final MediaDTO dto, final List<MediaDTO> list,
			final String audioFrom) {
		if (activity == null || dto == null) {
			return;
		}
		PayManager.getInstance().storyPlayDeal(activity, dto.getCategoryId(), dto.getName(), dto.getCoverUrl(),
				dto.getId(), dto.getMediaType(), new PayManager.PayVerify() {
					@Override
					public void sucess() {
						ImplerControl impl = ImplerControl.getInstance();
						if (dto.getMediaType() == 0) {
							IGetAudioPlayControl get = (IGetAudioPlayControl) impl.getImpl(
									MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);
							IStartAudioPlay start = (IStartAudioPlay) impl.getImpl(
									MVPAudioPlayConstants.MVPAudioPlay, "IStartAudioPlay", null);
							IAudioPlayControl control = get == null ? null : get.getControl(activity);
							if (control != null && start != null) {
								control.setPlayMedias(ofType(list, dto, 0));
								control.setCurrentPlayMedia(dto);
								start.startAudioPlayActivity(activity, audioFrom);
							}
						} else if (dto.getMediaType() == 1) {
							IVideoPlayControl control = (IVideoPlayControl) impl.getImpl(
									MVPVideoPlayConstants.MVPVideoPlay, "IVideoPlayControl", null);
							IStartVideoPlayActivity start = (IStartVideoPlayActivity) impl.getImpl(
									MVPVideoPlayConstants.MVPVideoPlay, "IStartVideoPlayActivity", null);
							if (control != null && start != null) {
								control.setPlayMedias(ofType(list, dto, 1));
								start.startVideoPlayActivity(activity, dto, VideoPlayMode.COMBINE);
							}
						} else if (dto.getMediaType() == 2) {
							IImageTextShow show = (IImageTextShow) impl.getImpl(
									MVPImageTextShowConstants.MVPImageTextShow, "IImageTextShow", null);
							if (show != null) {
								show.startImageTextShowActivity(activity, dto);
							}
						} else {
							Toast.makeText(activity, R.string.not_support, Toast.LENGTH_SHORT).show();
						}
					}
				}, false);
	}

	private static List<MediaDTO> ofType(List<MediaDTO> list, MediaDTO current, int mediaType) {
		List<MediaDTO> result = new ArrayList<MediaDTO>();
		if (list != null) {
			for (MediaDTO m : list) {
				if (m != null && m.getMediaType() == mediaType) {
					result.add(m);
				}
			}
		}
		if (!result.contains(current)) {
			result.add(current);
		}
		return result;
	}
}
