package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.ReqResultBase;
import java.util.List;

/**
 * 【资质】获取量化等级与健康证信息的返回
 */
public class ResQualificationsDto extends ReqResultBase {
	private String levelUrl;
	private String levelReplying;
	private List<String> healthCertiUrls;

	public String getLevelUrl() {
		return levelUrl;
	}

	public String getLevelReplying() {
		return levelReplying;
	}

	public List<String> getHealthCertiUrls() {
		return healthCertiUrls;
	}
}
