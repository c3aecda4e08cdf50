/*
 * Holds one year of inspection records returned by the server, together with the QueriedNum and
 * QueryNum counts and the Year. All of these values are kept as strings. It is the Content of
 * ReturnCheckYearListDto.
 */
package com.pelmedor.self.net.returndto;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelmedor.self.model.CheckRecondItem;

import java.io.Serializable;
import java.util.List;

/**
 * 年巡检记录
 *
 */
public class ReturnCheckYearList implements Serializable,Parcelable {

	/**
	 * Fixed at 1 so that Java serialization treats instances as compatible as long as this value
	 * is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Java serialization of this object succeeds only if the list and every CheckRecondItem in it
	 * are serializable.
	 */
	private List<CheckRecondItem> ComInspectRecordItems;
	private String QueriedNum;
	private String QueryNum;
	private String Year;
	
	public ReturnCheckYearList() {
		
	}

	public List<CheckRecondItem> getComInspectRecordItems() {
		return ComInspectRecordItems;
	}

	public void setComInspectRecordItems(
			List<CheckRecondItem> comInspectRecordItems) {
		ComInspectRecordItems = comInspectRecordItems;
	}

	public String getQueriedNum() {
		return QueriedNum;
	}

	public void setQueriedNum(String queriedNum) {
		QueriedNum = queriedNum;
	}

	public String getQueryNum() {
		return QueryNum;
	}

	public void setQueryNum(String queryNum) {
		QueryNum = queryNum;
	}

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		Year = year;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel contains no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	
}
