package com.search.controller;

import android.content.Context;
import android.text.TextUtils;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.searchinterface.dto.SearchResultRepositoryDTO;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Turns the Paragraph of a library search answer into hits in the model.
 */
public class SearchRepositoryFragmentController extends IBaseFragmentController {

	protected SearchRepositoryModel mModel;

	public SearchRepositoryFragmentController(Context context) {
		super(context);
	}

	@Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
		this.mModel = (SearchRepositoryModel) mIBaseModel;
	}

	public void clearData() {
		if (mModel != null && mModel.getRepositoryDatas() != null) {
			mModel.getRepositoryDatas().clear();
		}
	}

	/**
	 * The Paragraph comes URL-encoded in GBK (enc_url_gbk); returns whether it held any hit.
	 */
	public boolean parseSearchRepositoryResult(String json, boolean isPullDown) {
		boolean hasData = false;
		if (!TextUtils.isEmpty(json) && !json.equalsIgnoreCase("null")) {
			try {
				json = URLDecoder.decode(json, "gbk");
				List<SearchResultRepositoryDTO> rootDto = GsonUtil.parseList(json, SearchResultRepositoryDTO.class);
				if (rootDto != null && rootDto.size() != 0) {
					mModel.setRepositoryDatas(rootDto, isPullDown);
					hasData = true;
				}
			} catch (GsonUtil.JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return hasData;
	}
}
