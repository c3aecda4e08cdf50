/*
 * Turns one JSON news message into the list model used by the recommend list, choosing its article
 * type and read state. setData parses the message, maps the raw newsState to an article-type
 * constant, records the id and type on the resulting DTO, then checks the local databases to set
 * status and haveRead; getData returns that DTO.
 */
package com.dalmetec.dataImpl;

import android.text.TextUtils;

import com.jh.news.imageandtest.newdb.utils.NewsDTOUtils;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.NewsPartListDBHelper;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsDataControl;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

public class NewsDataControlimpl implements INewsDataControl {

	private int newsState;
	private ANewsDTO dto;

	@Override
	public void setData(String message) {
		ReturnNewsDTO ciDTO = GsonUtil.parseMessage(message,
				ReturnNewsDTO.class);
		newsState = ciDTO.getNewsState();
		// The title also serves as the part name, so later screens have a name to show.
		ciDTO.setPartName(ciDTO.getTitle());
		dto = ciDTO;
		switch (newsState) {
		case 2:
			newsState = NewsArticleType.NEWSARTICLETYPE_PHOTO;//图集
			break;
		case 0:
		case 1:
			if(ciDTO.getMediaInfo()!=null){//多媒体
				// Multimedia items are converted into a different DTO, so later status changes on
				// ciDTO do not reach dto.
				dto = NewsDTOUtils.changeData(ciDTO);
				newsState = NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA;
			}else {//普通新闻
				String newsPhoto = ciDTO.getPicMinMore();
				if(!TextUtils.isEmpty(newsPhoto) && newsPhoto.contains("|")){//多图
					newsState = NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC;
				}else if(TextUtils.isEmpty(newsPhoto)){//文字
					// Plain news whose picture field is non-empty without "|" keeps the raw value
					// 0 or 1, as does any state other than 0, 1 or 2.
					newsState = NewsArticleType.NEWSARTICLETYPE_ONLYTEXT;
				}
			}
			break;
		default:
			break;
		}
		dto.setaNewsId(ciDTO.getNewsId());
		dto.setaNewsStateType(newsState);

		//是否已读
		String newsId = ciDTO.getNewsId();
		try {
			boolean isExist = NewsPartListDBHelper.getInstance().isExist(ciDTO);
			boolean isCaiDao = NewsPraiseStepDBHelper.getInstance().isRead(newsId);
			// Only news both present in the list table and marked read gets status 4; news absent
			// from the list table is marked unread.
			if (isExist && isCaiDao) {
				ciDTO.setStatus(4);//已读状态
			}
			if (!isExist) {
				NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(newsId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Queried after the unread update above, so the flag reflects that change.
		dto.setHaveRead(NewsPraiseStepDBHelper.getInstance().isRead(ciDTO.getNewsId()));
	}

	@Override
	public ANewsDTO getData() {
		return dto;
	}

}
