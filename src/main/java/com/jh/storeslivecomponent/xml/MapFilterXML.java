/*
 * Holds one shared filter state for the store map. It keeps two case-insensitive lookup tables
 * (codes to images, codes to detail strings), a list of first-level filter entries, and two groups
 * of selection sets: a pending group edited while the user picks and a committed group.
 * copyToTempCache creates any missing pending sets and loads them from the committed sets.
 * changeFilterCache then adds or removes codes as notes are toggled, and resetCache drops pending
 * edits by recopying the committed sets. The committed sets change only through their setters.
 */
package com.jh.storeslivecomponent.xml;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MapFilterXML {

	/**
	 * Built lazily on the first getInstance call and shared by every caller afterwards.
	 */
	private static MapFilterXML mInstance;
	private UpperCaseHashMap codeImgs; // code和图片的映射关系
	private UpperCaseHashMap codeDetails; // code和详情的映射关系
	/**
	 * First-level filter entries; getSelectedFirst returns the earliest one whose selected flag is
	 * set.
	 */
	private List<MapFilterFirstXML> firsts;
	// 筛选项未提交时选中状态
	private HashSet<String> mTempOnlineStatus;
	private HashSet<String> mTempFirstFilters;
	private HashSet<String> mTempSecondFilters;
	private HashSet<String> mTempSecondTrans;
	// 筛选项提交后选中状态
	private HashSet<String> mOnlineStatus;
	private HashSet<String> mFirstFilters;
	private HashSet<String> mSecondFilters;
	private HashSet<String> mSecondTrans;

	public static MapFilterXML getInstance() {
		if (mInstance == null) {
			mInstance = new MapFilterXML();
		}
		return mInstance;
	}

	/**
	 * 根据类型以及配置的name获取对应的跳转地址 StoreType：店铺类型
	 */
	public String getConfigGoto(String StoreType, String ConfigNames) {
		// StoreType is not used; only ConfigNames is looked up, trimmed and upper-cased by
		// UpperCaseHashMap. An unset table, a null name or an absent key all give "".
		if (codeDetails == null || ConfigNames == null) {
			return "";
		}
		if (codeDetails.containsKey(ConfigNames)) {
			return codeDetails.get(ConfigNames);
		}
		return "";

	}

	/**
	 * Each pending set is refilled only when both it and its committed counterpart exist,
	 * otherwise it is left as it is; after that every first-level entry gets selectedAllNotes.
	 */
	public void resetCache() {
		if (mTempOnlineStatus != null && mOnlineStatus != null) {
			mTempOnlineStatus.clear();
			mTempOnlineStatus.addAll(mOnlineStatus);
		}
		if (mTempFirstFilters != null && mFirstFilters != null) {
			mTempFirstFilters.clear();
			mTempFirstFilters.addAll(mFirstFilters);
		}
		if (mTempSecondFilters != null && mSecondFilters != null) {
			mTempSecondFilters.clear();
			mTempSecondFilters.addAll(mSecondFilters);
		}
		if (mTempSecondTrans != null && mSecondTrans != null) {
			mTempSecondTrans.clear();
			mTempSecondTrans.addAll(mSecondTrans);
		}
		if (firsts != null && firsts.size() > 0) {
			for (MapFilterFirstXML fir : firsts) {
				fir.selectedAllNotes();
			}
		}
	}

	/**
	 * Needs the pending sets to exist already, for example through copyToTempCache, because they
	 * are used here without null checks. Group types other than onlinestatus and businesstype are
	 * ignored.
	 */
	public void changeFilterCache(MapFilterSecondNoteXML note) {
		if (note.getmGroupType().equalsIgnoreCase("onlinestatus")) {
			// An onlinestatus code with a comma adds or removes every part, e.g. "1, 2" adds "1"
			// and "2"; a code with no comma is stored untrimmed.
			if (note.getCode().contains(",")) {
				String[] codes = note.getCode().split(",");
				if (note.ismIsSelected() == true) {
					for (int z = 0; z < codes.length; z++) {
						mTempOnlineStatus.add(codes[z].trim());
					}
				} else {
					for (int z = 0; z < codes.length; z++) {
						mTempOnlineStatus.remove(codes[z].trim());
					}
				}
			} else {
				if (note.ismIsSelected() == true) {
					mTempOnlineStatus.add(note.getCode());
				} else {
					mTempOnlineStatus.remove(note.getCode());
				}
			}
		} else if (note.getmGroupType().equalsIgnoreCase("businesstype")) {
			// Codes and trans texts pair up by position. Code "A,B" with trans "x|y" adds A and B
			// to the second filters and x and y to the trans set. trans must have at least as many
			// "|" parts as the code has "," parts, or indexing tranTemp throws.
			String noteCode = note.getCode();
			String trans = note.getTrans();
			if (note.ismIsSelected() == true) {
				if (noteCode.contains(",")) {
					String[] notes = noteCode.split(",");
					String[] tranTemp = trans.split("\\|");
					for (int i = 0; i < notes.length; i++) {
						mTempSecondFilters.add(notes[i].trim());
						mTempSecondTrans.add(tranTemp[i].trim());
					}
				} else {
					// Unlike the onlinestatus branch, a single businesstype code is trimmed before
					// it is stored.
					mTempSecondFilters.add(noteCode.trim());
					mTempSecondTrans.add(trans.trim());
				}
			} else {
				// Removal mirrors the add branch and uses the same positional pairing of codes and
				// trans parts.
				if (noteCode.contains(",")) {
					String[] notes = noteCode.split(",");
					String[] transTemp = trans.split("\\|");
					for (int i = 0; i < notes.length; i++) {
						mTempSecondFilters.remove(notes[i].trim());
						mTempSecondTrans.remove(transTemp[i].trim());
					}
				} else {
					mTempSecondFilters.remove(note.getCode().trim());
					mTempSecondTrans.remove(trans.trim());
				}
			}
		}
	}

	/**
	 * 获取选中的第一项
	 */
	public MapFilterFirstXML getSelectedFirst() {
		// Returns null both for an empty list and when no entry is flagged.
		if (firsts == null || firsts.size() == 0) {
			return null;
		}
		for (MapFilterFirstXML first : firsts) {
			if (first.ismIsSelecte()) {
				return first;
			}
		}
		return null;
	}

	public HashSet<String> getmSecondTrans() {
		return mSecondTrans;
	}

	public void setmSecondTrans(HashSet<String> mSecondTrans) {
		this.mSecondTrans = mSecondTrans;
	}

	/**
	 * Returns null when nothing is selected or the selected entry has no second-level list.
	 */
	public List<MapFilterSecondXML> getSelectedFirstSeconds() {
		MapFilterFirstXML first = getSelectedFirst();
		if (first != null && first.getSeconds() != null) {
			return first.getSeconds();
		}
		return null;
	}

	/**
	 * 用来判断当前首级选择是否是否有二级标题显示
	 */
	public boolean isSelectedFirstShowTitle() {
		// True only if at least one second-level entry under the current selection has its
		// show-title flag set.
		List<MapFilterSecondXML> seconds = getSelectedFirstSeconds();
		if (seconds != null && seconds.size() > 0) {
			for (MapFilterSecondXML sec : seconds) {
				if (sec.isIsshowtitle()) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * 将筛选项的选中状态存储
	 */
	public void copyToTempCache() {
		// Missing pending sets are created empty. A pending set whose committed counterpart is
		// null keeps whatever it already holds.
		if (mTempOnlineStatus == null) {
			mTempOnlineStatus = new HashSet<String>();
		}
		if (mTempFirstFilters == null) {
			mTempFirstFilters = new HashSet<String>();
		}
		if (mTempSecondFilters == null) {
			mTempSecondFilters = new HashSet<String>();
		}
		if (mTempSecondTrans == null) {
			mTempSecondTrans = new HashSet<String>();
		}
		if (mOnlineStatus != null) {
			mTempOnlineStatus.clear();
			mTempOnlineStatus.addAll(mOnlineStatus);
		}
		if (mFirstFilters != null) {
			mTempFirstFilters.clear();
			mTempFirstFilters.addAll(mFirstFilters);
		}
		if (mSecondFilters != null) {
			mTempSecondFilters.clear();
			mTempSecondFilters.addAll(mSecondFilters);
		}
		if (mSecondTrans != null) {
			mTempSecondTrans.clear();
			mTempSecondTrans.addAll(mSecondTrans);
		}
	}

	public HashSet<String> getmOnlineStatus() {
		return mOnlineStatus;
	}

	public void setmOnlineStatus(HashSet<String> mOnlineStatus) {
		this.mOnlineStatus = mOnlineStatus;
	}

	public HashSet<String> getmFirstFilters() {
		return mFirstFilters;
	}

	public void setmFirstFilters(HashSet<String> mFirstFilters) {
		this.mFirstFilters = mFirstFilters;
	}

	public HashSet<String> getmSecondFilters() {
		return mSecondFilters;
	}

	public void setmSecondFilters(HashSet<String> mSecondFilters) {
		this.mSecondFilters = mSecondFilters;
	}

	private MapFilterXML() {

	}

	public HashSet<String> getmTempSecondTrans() {
		return mTempSecondTrans;
	}

	public void setmTempSecondTrans(HashSet<String> mTempSecondTrans) {
		this.mTempSecondTrans = mTempSecondTrans;
	}

	public HashSet<String> getmTempOnlineStatus() {
		return mTempOnlineStatus;
	}

	public void setmTempOnlineStatus(HashSet<String> mTempOnlineStatus) {
		this.mTempOnlineStatus = mTempOnlineStatus;
	}

	/**
	 * Each call replaces the field with a new set holding the strings "0" to "14", so a set stored
	 * through setmTempFirstFilters or copyToTempCache is discarded here.
	 */
	public HashSet<String> getmTempFirstFilters() {
		mTempFirstFilters = new HashSet<String>();
		for (int i = 0; i < 15; i++) {
			mTempFirstFilters.add(i + "");
		}
		return mTempFirstFilters;
	}

	public void setmTempFirstFilters(HashSet<String> mTempFirstFilters) {
		this.mTempFirstFilters = mTempFirstFilters;
	}

	public HashSet<String> getmTempSecondFilters() {
		return mTempSecondFilters;
	}

	public void setmTempSecondFilters(HashSet<String> mTempSecondFilter) {
		this.mTempSecondFilters = mTempSecondFilter;
	}

	public UpperCaseHashMap getCodeImgs() {
		return codeImgs;
	}

	public void setCodeImgs(UpperCaseHashMap codeImgs) {
		this.codeImgs = codeImgs;
	}

	public UpperCaseHashMap getCodeDetails() {
		return codeDetails;
	}

	public void setCodeDetails(UpperCaseHashMap codeDetails) {
		this.codeDetails = codeDetails;
	}

	public List<MapFilterFirstXML> getFirsts() {
		return firsts;
	}

	public void setFirsts(List<MapFilterFirstXML> firsts) {
		this.firsts = firsts;
	}

}
