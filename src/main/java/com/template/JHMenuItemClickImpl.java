/*
 * Routes a template menu click by its business name and returns whether the click was handled.
 * News-component and NewsColumn clicks are parsed into a SideiItemDto and delegated to
 * SideiItemDtoClickImpl. NewsColumnTwo clicks open a second-level column in the activity class
 * named by the event. For these, the part is looked up in its parent's cached part list and the
 * parent among the stored first-level columns. When only the parent is found, a background task
 * first fetches and stores the part list, and that task's success starts the activity.
 */
package com.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.v4.HomeSharedPrefreshUtil;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.LoadMoreNewsTask;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.PartListDTO;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.IGetLbsCode;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.PartDTO;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新闻模板点击事件入口
 */
public class JHMenuItemClickImpl {

	SideiItemDtoClickImpl sideiItemDtoClickImpl = null;

	private ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
	/**
	 * Activity of the latest click. The background task's success reads this field at the time it
	 * runs.
	 */
	private Activity context;

	public JHMenuItemClickImpl() {
		sideiItemDtoClickImpl = new SideiItemDtoClickImpl();
	}

	/**
	 * 功能描述:处理模板点击事件
	 */
	public boolean executeClickEvent(ClickEvent clickEvent) {
		context = (Activity) clickEvent.getContext();
		boolean result = false;
		JHMenuItem jhMenuItem = (JHMenuItem) clickEvent.getObject();
		if (jhMenuItem.getBusiness().equals(NewsConstants.NEWS_COMPONENT_NAME) || jhMenuItem.getBusiness().equals("NewsColumn")) {
			if (sideiItemDtoClickImpl != null) {
				SideiItemDto ite = GsonUtil.parseMessage(
						jhMenuItem.getExtended(), SideiItemDto.class);
				ite.setComponentName(jhMenuItem.getBusiness());
				// The event object is swapped for the parsed SideiItemDto before delegation, so
				// the delegate receives that DTO instead of the JHMenuItem.
				clickEvent.setObject(ite);
				sideiItemDtoClickImpl.executeClickEvent(clickEvent);
			}
			// The click counts as handled even when no delegate is set.
			result = true;
		} else if (jhMenuItem.getBusiness().equals("NewsColumnTwo")) {
			// Location code from an optional news IGetLbsCode implementation. It stays empty when
			// none is registered, and it keys both the cached part-list lookup and the fetch.
			IGetLbsCode mIGetLbsCode = (IGetLbsCode) ImplerControl
					.getInstance().getImpl("news", "IGetLbsCode", null);
			String code = "";
			if (mIGetLbsCode != null) {
				code = mIGetLbsCode.getCode();
			}
			final String lbsCode = code;

			String extended = jhMenuItem.getExtended();
			PartDTO partDto = GsonUtil
					.parseMessage(extended, PartDTO.class);
			String parentId = partDto.getParentId();
			com.jh.news.v4.PartDTO partListDto = null;

			com.jh.news.v4.PartListDTO partList = PartListDBHelper.getInstance()
					.getPartListDTO(partDto.getParentId(), lbsCode);
			// Finds the clicked part in the parent's cached list. partListDto stays null when
			// nothing is cached for that parent and code, or when the part id is absent from the
			// list.
			if (partList != null && partList.getPartList() != null) {
				for (com.jh.news.v4.PartDTO partDto2 : partList
						.getPartList()) {
					if (partDto2.getPartId().equals(partDto.getPartId())) {
						partListDto = partDto2;
						break;
					}
				}
			}
			SideiItemDto dto = null;
			int orderStatus = 0;
			// Finds the parent among the stored first-level columns. Its orderStatus becomes the
			// part type sent to the fetch; the type stays 0 if the parent is not found.
			List<SideiItemDto> listData = OneLevelColumnHelper.getInstance()
					.select();
			if (listData != null && listData.size() > 0) {
				for (SideiItemDto sideiItemDto : listData) {
					if (sideiItemDto.getPartId().equals(parentId)) {
						orderStatus = sideiItemDto.getOrderStatus();
						sideiItemDto.isIsContributor();
						dto = sideiItemDto;
						break;
					}
				}
			}
			final int partType = orderStatus;
			// If the parent is known but the part is not cached, the list is fetched first. If
			// both are known, the column opens now. If the parent is unknown, nothing opens, yet
			// the method still returns true.
			if (partListDto == null && dto != null) {
				// Column not cached yet: fetch its part list first, then open it
				BaseTask task = new BaseTask() {
					private PartListDTO mPartListDTO;

					@Override
					public void doTask() throws JHException {
						try {

							mPartListDTO = HttpRequestUtil.getPartListDTO(
									parentId, partType, lbsCode);
							// A fetched list whose paper id is null, empty or the fixed id string
							// compared here gets the parent column id instead.
							if (mPartListDTO != null
									&& (mPartListDTO.getPaperId() == null
											|| mPartListDTO.getPaperId()
													.equalsIgnoreCase("") || mPartListDTO
											.getPaperId()
											.equalsIgnoreCase(
													"00000000-0000-0000-0000-000000000000"))) {
								mPartListDTO.setPaperId(parentId);
							}
							if (mPartListDTO != null) {
								// Stores the fetched list, then writes news only for its first
								// part. Hot news is written when LoadMoreNewsTask.hasTurnNews
								// accepts it; otherwise that part's hot spot is set to an empty
								// list. Default news is written in either case.
								PartListDBHelper.getInstance().insertPartList(
										mPartListDTO);
								if (mPartListDTO.getPartList() != null
										&& mPartListDTO.getPartList().size() > 0) {
									com.jh.news.v4.PartDTO partDTO = mPartListDTO
											.getPartList().get(0);
									boolean result = LoadMoreNewsTask
											.hasTurnNews(partDTO.getHotSpot());
									if (result) {
										PartListDBHelper.getInstance()
												.insertHotNewsIntoPart(
														partDTO.getHotSpot(),
														partDTO.getPartId(),
														lbsCode);
									} else {
										partDTO.setHotSpot(new ArrayList<>());
									}
									PartListDBHelper.getInstance()
											.insertNewsIntoPart(
													partDTO.getDefaultNews(),
													partDTO.getPartId(),
													lbsCode);
								}
								// The modify time is saved in milliseconds under the parent id.
								if (mPartListDTO.getModifyTime() != null) {
									HomeSharedPrefreshUtil.getInstance()
											.setLastModifyTime(parentId,
													mPartListDTO.getModifyTime().getTime());
								}
							}
						} catch (Exception e) {
							// Any failure in the fetch or storage is rethrown as a JHException
							// without its cause.
							throw new JHException();
						}
					}

					@Override
					public void fail(String errorMessage) {
						super.fail(errorMessage);
					}

					@Override
					public void success() {
						super.success();
						// Uses the same extras as the direct path below: the raw extended JSON
						// under fragment$, the part name as title, and the news component name.
						Intent intent = new Intent(JHMenuItemClickImpl.this.context,
								clickEvent.getClas());
						intent.putExtra("fragment$", extended);
						intent.putExtra("title", partDto.getPartName());
						intent.putExtra("componentName",
								NewsConstants.NEWS_COMPONENT_NAME);
						JHMenuItemClickImpl.this.context.startActivity(intent);
					}

				};
				concurrenceExcutor.addTask(task);
			} else if (partListDto != null && dto != null) {
				Intent intent = new Intent(context, clickEvent.getClas());
				intent.putExtra("fragment$", extended);
				intent.putExtra("title", partDto.getPartName());
				intent.putExtra("componentName",
						NewsConstants.NEWS_COMPONENT_NAME);
				context.startActivity(intent);
			}
			result = true;
		}
		return result;
	}

	private void showToastString(Context context, String str) {
		BaseToastV.getInstance(context).showToastShort(str);
	}

}
