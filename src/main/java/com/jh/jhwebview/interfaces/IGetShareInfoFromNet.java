package com.jh.jhwebview.interfaces;

import com.jh.jhwebview.dto.ShareInfoDto;

/**
 * 网页通过 js 给出了本页的分享信息
 */
public interface IGetShareInfoFromNet {
	void getShareInfoFromNet(ShareInfoDto shareInfoDto);
}
