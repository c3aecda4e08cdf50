/*
 * Adapts the shared news database to the ANewsData interface by forwarding each data call,
 * including the read-state methods, to the NewMvpDatabase singleton. bulidNewsValues flattens a
 * media item into the column values used for an insert. Only MediaDTO instances produce values,
 * and any other ANewsDTO yields an empty ContentValues. The cPartId, columnId and userId arguments
 * play no part in building the values.
 */
package com.ixririo.category.newsdb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.jh.newsinterface.AClass.ANewsData;
import com.ixririo.publiccomponent.db.NewMvpDatabase;
import com.ixririo.publiccomponent.util.Helpers;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

public class NewsData extends ANewsData {
	
	@Override
	public SQLiteDatabase getDb() {
		// Every method calls getInstance on each call instead of keeping a reference, so each one
		// acts on whatever database the singleton provides at that moment.
		return NewMvpDatabase.getInstance().getDb();
	}
	
	@Override
	public boolean delete(String id) {
		return NewMvpDatabase.getInstance().delete(id);
	}
	
	@Override
	public boolean insert(ContentValues values) {
		return NewMvpDatabase.getInstance().insert(values);
	}
	
	@Override
	public ANewsDTO query(String id) {
		return NewMvpDatabase.getInstance().query(id);
	}
	
	/**
	 * 更新记录当前该条已经被已读
	 * @param id
	 */
	public void updateNewsHasRead(String id) {
		NewMvpDatabase.getInstance().updateNewsHasRead(id);
	}
	
	/**
	 * 获取该条是否已经被读
	 * @param id
	 * @return
	 */
	public boolean getNewsHasRead(String id) {
		return NewMvpDatabase.getInstance().getNewsHasRead(id);
	}
	
	@Override
	public ContentValues bulidNewsValues(ANewsDTO aNewsDTO, String cPartId,
			String columnId, String userId) {
		// Stays empty when the item is not a MediaDTO, so the caller receives no columns to
		// insert.
		ContentValues values = new ContentValues(); 
		if (aNewsDTO instanceof MediaDTO) {
			MediaDTO mediaDTO = ((MediaDTO) aNewsDTO);
			values.put("CollectCount", mediaDTO.getCollectCount());
			values.put("CommentCount", mediaDTO.getCommentCount());
			values.put("CoverUrl", mediaDTO.getCoverUrl());
			values.put("CoverUrlWithHttp", mediaDTO.getCoverUrlWithHttp());
			values.put("CreatorId", mediaDTO.getCategoryId());
			values.put("CreatorNickName", mediaDTO.getCreatorNickName());
			values.put("CategoryId", mediaDTO.getCategoryId());
			values.put("CategoryName", mediaDTO.getCategoryName());
			values.put("DownloadCount", mediaDTO.getDownloadCount());
			values.put("HasCollected", mediaDTO.isHasCollected());
			values.put("HasPraised", mediaDTO.isHasPraised());
			values.put("Html", mediaDTO.getHtml());
			values.put("StoryId", mediaDTO.getId());
			values.put("IsRecommended", mediaDTO.isHideRecommend());
			values.put("MediaType", mediaDTO.getMediaType());
			values.put("MediaUrl", mediaDTO.getMediaUrl());
			values.put("MediaFileName", mediaDTO.getMediaFileName());
			values.put("Name", mediaDTO.getName());
			// NamePY stores the name as converted by Helpers.converterToSpell, kept alongside the
			// raw Name column.
			values.put("NamePY", Helpers.converterToSpell(mediaDTO.getName()));
			values.put("PlayCount", mediaDTO.getPlayCount());
			values.put("PlayingCount", mediaDTO.getPlayingCount());
			values.put("PraiseCount", mediaDTO.getPraiseCount());
			// Publish time is stored as text in the form "/Date(<milliseconds>)/". For example, a
			// time 1000 ms after the epoch is stored as "/Date(1000)/".
			values.put("PublishTime", "/Date("
					+ mediaDTO.getPublishTime().getTime() + ")/");
			values.put("ReportCount", mediaDTO.getReportCount());
			values.put("ShareCount", mediaDTO.getShareCount());
			values.put("Status", mediaDTO.getStatus());
			values.put("Text", mediaDTO.getText());
			values.put("ONTOP", mediaDTO.getaOntop());
		}
		return values;
	}
}
