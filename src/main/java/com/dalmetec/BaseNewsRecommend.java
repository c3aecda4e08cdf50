/*
 * Shared binding for recommended-news list rows. Subclasses first fill the protected view fields.
 * setData then takes a section title from the part argument and shows the source app's icon and
 * name only for items from another app. It sets audio and video badges from the publish method and
 * toggles the gold and permission limit badges from the item's group lists. The news object must
 * really be a ReturnNewsDTO, because it is cast without a check.
 */
package com.dalmetec;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;

public abstract class BaseNewsRecommend<T extends Serializable> implements INewsListItem<T> {

	protected TextView createdate;
	protected SimpleDraweeView review;
	protected TextView appname;
	protected ImageView adudio;
    protected ImageView video;
    /**
     * Set by setData from a String or PartDTO argument and read by subclasses; any other argument
     * leaves the value from an earlier call.
     */
    protected String newsTitle;
    protected ImageView gold_limit;
    protected ImageView jurisdiction_limit;


	@Override
	public void setData(ANewsDTO newsDTO, T partDto) {
		if (partDto != null) {
			if (partDto instanceof String) {
				newsTitle = (String) partDto;
			} else if (partDto instanceof PartDTO) {
				PartDTO mPartDTO = (PartDTO) partDto;
				newsTitle = mPartDTO.getPartName();
			}
		}
		// Equal app ids mean the item is from the running app, so the source icon and name are
		// hidden and the date is shown.
		if (!AppSystem.getInstance().getAppId().equals(newsDTO.getAppId())) {
			String appIcon = newsDTO.getAppIcon();
			if (!TextUtils.isEmpty(appIcon)) {
				Uri uri = Uri.parse(appIcon);
				review.setVisibility(View.VISIBLE);
				appname.setVisibility(View.VISIBLE);
				review.setImageURI(uri);
				appname.setText(newsDTO.getAppName());
			} else {
				review.setVisibility(View.GONE);
				appname.setVisibility(View.GONE);
				createdate.setVisibility(View.VISIBLE);
			}
		} else {
			createdate.setVisibility(View.VISIBLE);
			review.setVisibility(View.GONE);
			appname.setVisibility(View.GONE);
		}
		
		ReturnNewsDTO returnNewsDTO = (ReturnNewsDTO) newsDTO;

		// Publish method 1 shows only the audio badge, 2 only video, 4 both and any other value
		// neither; any exception here, such as a missing badge view, hides both.
		try {
			int publishMethod = returnNewsDTO.getPublishMethod();
			if (publishMethod == 1) {
				adudio.setImageResource(R.drawable.audioicon);
				adudio.setVisibility(View.VISIBLE);
				video.setVisibility(View.GONE);
			} else if (publishMethod == 2) {
				video.setImageResource(R.drawable.videoicon);
				adudio.setVisibility(View.GONE);
				video.setVisibility(View.VISIBLE);
			} else if (publishMethod == 4) {
				adudio.setImageResource(R.drawable.audioicon);
				video.setImageResource(R.drawable.videoicon);
				adudio.setVisibility(View.VISIBLE);
				video.setVisibility(View.VISIBLE);
			} else {
				adudio.setVisibility(View.GONE);
				video.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			if (adudio != null) {
				adudio.setVisibility(View.GONE);
			}
			if (video != null) {
				video.setVisibility(View.GONE);
			}
			e.printStackTrace();
		}

		// The limit badges may be absent from a row layout, hence these null checks.
		if (gold_limit != null) {
			gold_limit.setVisibility(newsHasGoldLimit(returnNewsDTO) ? View.VISIBLE : View.GONE);
		}
		if (jurisdiction_limit != null) {
			jurisdiction_limit.setVisibility(newsHasJurisdictionLimit(returnNewsDTO) ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * True only when the authority group list is non-null and non-empty; a null item counts as
	 * unrestricted.
	 */
	private boolean newsHasJurisdictionLimit(ReturnNewsDTO at){
		boolean isLimit = false;
		if (at == null || at.getAuthorityGroupFromJson() == null || at.getAuthorityGroupFromJson().size() == 0) {
			isLimit = false;
		}else{
			isLimit = true;
		}
		
		return isLimit;
	}
	
	private boolean newsHasGoldLimit(ReturnNewsDTO at){
		boolean isLimit = false;
		// Same rule as above, applied to the gold group list.
		if (at == null || at.getGoldGroupFromJson() == null || at.getGoldGroupFromJson().size() == 0) {
			isLimit = false;
		}else{
			isLimit = true;
		}
		
		return isLimit;
	}
}
