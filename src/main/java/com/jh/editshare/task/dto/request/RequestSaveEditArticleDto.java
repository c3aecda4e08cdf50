/*
 * Top-level save request wrapping one RequestArticleInfoDto; SaveEditArticleTask serializes the
 * instance returned by its initRequest as the request body.
 */
package com.jh.editshare.task.dto.request;

import com.jh.editshare.task.dto.BaseDto;

public class RequestSaveEditArticleDto extends BaseDto {

	private RequestArticleInfoDto articleInfoDTO;

	

	public RequestArticleInfoDto getArticleInfoDTO() {
		return articleInfoDTO;
	}

	public void setArticleInfoDTO(RequestArticleInfoDto articleInfoDTO) {
		this.articleInfoDTO = articleInfoDTO;
	}
	
	

}
