/*
 * Loads the map filter setup from the server and turns it into the tree and lookup tables kept by
 * the MapFilterXML singleton. parse sends the app id with refCache 0 through HttpUtil. A non-null
 * response goes to a new ParserHandler and then to onLoadConfigSuccess, while a null response or a
 * failed request goes to onLoadConfigError. ParserHandler builds two first-level groups, online
 * status and then business type, each holding visible sections with their visible sub-items. While
 * doing so it fills the code sets, the code-to-image map and the code-to-detail map that it hands
 * to the singleton.
 */
package com.jh.storeslivecomponent.xml;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.storeslivecomponent.dto.GetMapFilterReqDto;
import com.jh.storeslivecomponent.dto.GetMapFilterResDto;
import com.jh.storeslivecomponent.popup.MapFilterPopupWindow;
import com.jh.storeslivecomponent.utils.HttpUtils;
import com.jh.storeslivecomponent.utils.ImageLoadUtil;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConfigAnalysis {

	public void parse(final Context context,final MapFilterPopupWindow.IOnMapFilterListener onMap) {
		GetMapFilterReqDto mapFilte=new GetMapFilterReqDto();
		GetMapFilterReqDto.RequestDto req=new GetMapFilterReqDto.RequestDto();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setRefCache(0);
		mapFilte.setRequestDto(req);		
		HttpUtil.getHttpData(mapFilte, HttpUtils.getMapFilterUrl(),new ICallBack<GetMapFilterResDto>(){

			@Override
			public void success(GetMapFilterResDto obj) {
				// Success is reported even when the singleton was already filled and the handler
				// skips parsing.
				if (obj!=null) {
					new ParserHandler().parse(obj);
					onMap.onLoadConfigSuccess();
				}else {
					onMap.onLoadConfigError();
				}
			}

			@Override
			public void fail(String strErr, boolean isNoNetWork) {
				onMap.onLoadConfigError();
			}
			
		},GetMapFilterResDto.class);
	}
	private class ParserHandler {
		private GetMapFilterResDto obj;
		private MapFilterXML mXML;
		private HashSet<String> mOnlineStatus,mFirstFilters,mSecondFilters,mSecondTrans;
		private UpperCaseHashMap mCodeImgs;
		private UpperCaseHashMap mCodeDetails;// 类型对应的详细描述
		private List<MapFilterFirstXML> mTempFirsts;
		private MapFilterFirstXML mTempFirst;

		public synchronized void parse(GetMapFilterResDto obj) {
			// Parsing runs only while the singleton has no first-level list. The response's online
			// status and business type groups must both be non-null, because pareseObj reads from
			// its argument straight away.
			if(MapFilterXML.getInstance().getFirsts()==null)
			{
				this.obj = obj;
				mXML = MapFilterXML.getInstance();
				mOnlineStatus = new HashSet<String>();
				mFirstFilters = new HashSet<String>();
				mSecondFilters = new HashSet<String>();
				mSecondTrans=new HashSet<String>();
				mCodeImgs = new UpperCaseHashMap();
				mCodeDetails = new UpperCaseHashMap();
				mTempFirsts = new ArrayList<MapFilterFirstXML>();
				// pareseObj leaves its result in mTempFirst, so each call must be followed by
				// adding it. This keeps the order fixed: online status first, business type
				// second.
				pareseObj(obj.getOnLineStatus());
				mTempFirsts.add(mTempFirst);
				pareseObj(obj.getBusinessType());
				mTempFirsts.add(mTempFirst);
				
				mXML.setmOnlineStatus(mOnlineStatus);
				mXML.setmFirstFilters(mFirstFilters);
				mXML.setmSecondFilters(mSecondFilters);
				mXML.setmSecondTrans(mSecondTrans);
				mXML.setCodeDetails(mCodeDetails);
				mXML.setCodeImgs(mCodeImgs);
				mXML.setFirsts(mTempFirsts);
				// Runs after every table has been handed to the singleton.
				mXML.copyToTempCache();
			}
		}
		/**
		 * Builds one first-level group into mTempFirst. Sections and sub-items whose ishow flag is
		 * false are dropped.
		 */
		private void pareseObj(GetMapFilterResDto.TypeList.OnLineStatus businessType) {
			mTempFirst = new MapFilterFirstXML();
			mTempFirst.setCode(businessType.getCode());
			mTempFirst.setImageIcon(businessType.getImageIcon());
			mTempFirst.setImageurl(businessType.getImageUrl());
			mTempFirst.setName(businessType.getName());
			mTempFirst.setmIsSelecte(businessType.getSelected());
			List<MapFilterSecondXML> mTempSeconds = new ArrayList<MapFilterSecondXML>();
			mTempFirst.setSeconds(mTempSeconds);

			List<GetMapFilterResDto.TypeList> list = businessType.getTypeList();
			for (int i = 0; list != null && i < list.size(); i++) {
				GetMapFilterResDto.TypeList first = list.get(i);
				if (first.getIshow()) {
					MapFilterSecondXML scond = new MapFilterSecondXML();
					scond.setId(first.getType());
					scond.setImageurl(first.getSectionIcon());
					scond.setIsshow(first.getIshow());
					scond.setName(first.getSectionName());
					scond.setIsshowtitle(first.getIshowSectionTitle());
					mTempSeconds.add(scond);
					
					List<MapFilterSecondNoteXML> secondNotesTemp = new ArrayList<MapFilterSecondNoteXML>();
					scond.setNotes(secondNotesTemp);
					List<GetMapFilterResDto.SubItems> secondNotes = first.getSubItems();
					for (int j = 0; secondNotes != null && j < secondNotes.size(); j++) {

						GetMapFilterResDto.SubItems secondNote = secondNotes.get(j);
						if (secondNote.getIshow()) {
							MapFilterSecondNoteXML mTempSecondNote = new MapFilterSecondNoteXML();
							// Each sub-item records the code of its group. That group code later
							// picks which code set the sub-item's codes go into.
							mTempSecondNote.setmGroupType(mTempFirst.getCode());
							// setCode uppercases and trims, so " a1 " is stored as "A1".
							mTempSecondNote.setCode((secondNote.getCode()));
							mTempSecondNote.setName(secondNote.getName());
							mTempSecondNote.setImageurl(secondNote.getImageUrl());
							mTempSecondNote.setIsshow(secondNote.getIshow());
							mTempSecondNote.setImageMapUrl(secondNote.getImageMapUrl());
							mTempSecondNote.setImageBigMapUrl(secondNote.getImageBigIconMap());
							mTempSecondNote.setDetail(secondNote.getDetail());
							mTempSecondNote.setDatatype("");
							mTempSecondNote.setParenttype("");
							mTempSecondNote.setmIsTitle(false);
							mTempSecondNote.setTrans(secondNote.getSearchCode());
							mTempSecondNote.setImageIcon(secondNote.getImageIcon());
							mTempSecondNote.setImageIconMap(secondNote.getImageIconMap());
							// The two-argument setter only stores the flag and does not report to
							// the MapFilterXML filter cache while that cache is being built.
							mTempSecondNote.setmIsSelected(secondNote.getSelected(),true);
							
							
							secondNotesTemp.add(mTempSecondNote);
							if(!TextUtils.isEmpty(secondNote.getImageMapUrl())){
								// Preloads the map images with no callback. Empty URLs are
								// skipped.
								ImageLoadUtil.getInstance().loadImageBitmap(secondNote.getImageMapUrl(), null);
							}
							if(!TextUtils.isEmpty(secondNote.getImageBigIconMap())){
								ImageLoadUtil.getInstance().loadImageBitmap(secondNote.getImageBigIconMap(), null);
							}
							String imgBig = "";
							String isSwitch = businessType.getIsSwitch(); //大小图是否转换
							// The big image is kept only when the group's switch value is "1", in
							// any case.
							if(!TextUtils.isEmpty(isSwitch) && isSwitch.equalsIgnoreCase("1")){
								imgBig = mTempSecondNote.getImageBigMapUrl();
							}
							if (mTempSecondNote.isIsshow()) {
								if(mTempSecondNote.getCode().contains(",")){
									String[] codes = mTempSecondNote.getCode().split(",");
									for (int z = 0; z < codes.length; z++) {
										// A code of "A,B" maps both "A" and "B" to the same value.
										// The value joins the map image and the big image with
										// "@@", for example "a.png@@b.png", or "a.png@@" when the
										// switch is off.
										mCodeImgs.put(codes[z].trim(),mTempSecondNote.getImageMapUrl()+"@@"+imgBig);
									}
								}else{
									mCodeImgs.put(mTempSecondNote.getCode().trim(), mTempSecondNote.getImageMapUrl()+"@@"+imgBig);
								}
								if (!TextUtils.isEmpty(mTempSecondNote.getDetail())) {
									if(mTempSecondNote.getCode().contains(",")){
										String[] codes = mTempSecondNote.getCode().split(",");
										for (int z = 0; z < codes.length; z++) {
											mCodeDetails.put(codes[z].trim(),mTempSecondNote.getDetail());
										}
									}else{
										mCodeDetails.put(mTempSecondNote.getCode().trim(), mTempSecondNote.getDetail());
									}
									
								}
								// The group code must equal "onlinestatus" or "businesstype"
								// exactly, in lower case. Codes under any other group reach only
								// the image and detail maps.
								if(mTempFirst.getCode().equals("onlinestatus")){
									if(mTempSecondNote.getCode().contains(",")){
										// String.split drops trailing empty parts but keeps inner
										// ones, so "A,,B" also adds "".
										String[] codes = mTempSecondNote.getCode().split(",");
										// Every comma-separated part is added, as in the other tables.
										for (int z = 0; z < codes.length; z++) {
											mOnlineStatus.add(codes[z].trim());
										}
									}else{
										mOnlineStatus.add(mTempSecondNote.getCode().trim());
									}
								}else if(mTempFirst.getCode().equals("businesstype")){
									String notes = mTempSecondNote.getCode();
									if(notes.contains(",")){
										String[] arrray = notes.split(",");
										for (int z = 0; z < arrray.length; z++) {
											mSecondFilters.add(arrray[z].trim());
										}
									}else{
										mSecondFilters.add(mTempSecondNote.getCode().trim());
									}
									// The search code must be non-null here. It is split on "|",
									// which has to be escaped because split takes a regex, so
									// "X|Y" adds "X" and "Y".
									String trans=mTempSecondNote.getTrans();
									if(trans.contains("|")){
										String[] arrray = trans.split("\\|");
										LogUtil.println("--trans--size--"+trans+"--"+arrray.length);
										for (int z = 0; z < arrray.length; z++) {
											LogUtil.println("--trans-01---"+arrray[z]);
											mSecondTrans.add(arrray[z].trim());
										}
									}else{
										LogUtil.println("--trans--"+mTempSecondNote.getTrans());
										mSecondTrans.add(mTempSecondNote.getTrans().trim());
									}
								}
							}
						}
					}
				}
			}

		}
	}
}
