/*
 * Creates default section objects for a new edit, filling user name and avatar from the cached
 * basic user info and using "" when no user is cached. Each init method returns a fresh object
 * with its show flag and a few defaults set.
 */
package com.jh.editshare.utils;

import com.jh.editshare.task.dto.result.ResultCardDto;
import com.jh.editshare.task.dto.result.ResultCommentDto;
import com.jh.editshare.task.dto.result.ResultExplainDto;
import com.jh.editshare.task.dto.result.ResultFormDto;
import com.jh.editshare.task.dto.result.ResultRecommendDto;
import com.jh.editshare.task.dto.result.ResultSubTitleDto;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

import java.util.ArrayList;

public class InitDataHelper {

	/**
	 * Read once when the helper is constructed, so a later change of signed-in user is not seen by
	 * an existing instance.
	 */
	private BasicUserInfo mUser = UserInfoController.getDefault().getBasicFromCacheAndSp();

	public ResultSubTitleDto initSubTitle() {
		ResultSubTitleDto subTitle = new ResultSubTitleDto();
		// The subtitle takes getHeadUrlIcon while initCard takes getHeadIcon, so the two may hold
		// different avatar values.
		subTitle.setHeadUrl(mUser != null ? mUser.getHeadUrlIcon() : "");
		subTitle.setUserName(mUser != null ? mUser.getName() : "");
		subTitle.setSubTime(DateStringHelper.getDate_MMDD());
		return subTitle;
	}

	public ResultCardDto initCard(boolean isShow) {
		ResultCardDto card = new ResultCardDto();
		card.setHeadUrl(mUser != null ? mUser.getHeadIcon() : "");
		card.setShow(isShow);
		card.setUserName(mUser != null ? mUser.getName() : "");
		return card;
	}

	public ResultExplainDto initExplain(boolean isShow) {
		ResultExplainDto explain = new ResultExplainDto();
		explain.setShow(isShow);
		explain.setContent("");
		return explain;
	}

	public ResultFormDto initForm(boolean isShow, String title) {
		ResultFormDto form = new ResultFormDto();
		form.setFormId("");
		form.setFormIframe("");
		form.setTitle(title);
		form.setShow(isShow);
		return form;
	}

	public ResultRecommendDto initRecommend(boolean isShow) {
		ResultRecommendDto recommend = new ResultRecommendDto();
		recommend.setShow(isShow);
		// Starts with an empty list, matching what ResultExtendDatasDto.setRecommend would put in
		// place of a null list.
		recommend.setRecommends(new ArrayList<>());
		return recommend;
	}

	public ResultCommentDto initComment(boolean isShow) {
		ResultCommentDto comment = new ResultCommentDto();
		comment.setShow(isShow);
		return comment;
	}

}
