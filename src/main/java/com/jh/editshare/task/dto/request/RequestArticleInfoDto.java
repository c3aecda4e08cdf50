/*
 * Article payload for a save request: the article and user ids plus the extended and system
 * section data, reusing the result DTO types for the two section fields. Every field stays null
 * until set, and unlike the other DTOs here this class does not extend BaseDto.
 */
package com.jh.editshare.task.dto.request;

import com.jh.editshare.task.dto.result.ResultExtendDatasDto;
import com.jh.editshare.task.dto.result.ResultSysDatasDto;

public class RequestArticleInfoDto {
	private String articleId;
	private String userId;
	private ResultExtendDatasDto extendDatas;
	private ResultSysDatasDto sysDatas;
	

	public String getArticleId() {
		return articleId;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public ResultExtendDatasDto getExtendDatas() {
		return extendDatas;
	}
	public void setExtendDatas(ResultExtendDatasDto extendDatas) {
		this.extendDatas = extendDatas;
	}
	public ResultSysDatasDto getSysDatas() {
		return sysDatas;
	}
	public void setSysDatas(ResultSysDatasDto sysDatas) {
		this.sysDatas = sysDatas;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
