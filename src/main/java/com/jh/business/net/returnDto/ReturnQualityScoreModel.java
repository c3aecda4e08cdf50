/*
 * Holds a quality-score reply with the same fields, nesting and accessors as
 * ReturnQualityScoreBase: a message and a StoreMarkDetail with store id and types, scale id and
 * name, review date, total score and the score and scale lists. The two StoreMarkDetail classes
 * are distinct types, so a detail built for one cannot be set on the other.
 */
package com.jh.business.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.business.model.PatrolQualityScore;
import com.jh.business.model.PatrolQualityScoreType;

import java.io.Serializable;
import java.util.List;

public class ReturnQualityScoreModel implements Serializable, Parcelable {

    /**
     * Pinning the version id keeps earlier serialized forms readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private StoreMarkDetail Content;

    private String Message;

    public StoreMarkDetail getContent() {
		return Content;
	}

	public void setContent(StoreMarkDetail content) {
		Content = content;
	}

	public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }
    
    /**
     * Inner, not static, so every instance needs an enclosing ReturnQualityScoreModel, and
     * serializing it also writes that outer object.
     */
    public class StoreMarkDetail implements Serializable {
    	
    	/**
    	 * Dates stay as text, with no parsing or format check here.
    	 */
    	private String ReviewDate;
    	
    	private String ScaleId;

    	/**
    	 * A String, not a number; arithmetic on it needs parsing by the caller.
    	 */
    	private String TotalScore;
    	
    	private List<PatrolQualityScoreType> ScaleList;

    	private String ScaleName;

    	private List<PatrolQualityScore> ScoreList;

    	private String StoreId;

    	private String StoreSecType;
    	
    	private String StoreSecTypeId;

    	private String StoreType;

		public String getReviewDate() {
			return ReviewDate;
		}

		public void setReviewDate(String reviewDate) {
			ReviewDate = reviewDate;
		}

		public String getScaleId() {
			return ScaleId;
		}

		public void setScaleId(String scaleId) {
			ScaleId = scaleId;
		}

		public String getTotalScore() {
			return TotalScore;
		}

		public void setTotalScore(String totalScore) {
			TotalScore = totalScore;
		}

		public List<PatrolQualityScoreType> getScaleList() {
			return ScaleList;
		}

		public void setScaleList(List<PatrolQualityScoreType> scaleList) {
			ScaleList = scaleList;
		}

		public String getScaleName() {
			return ScaleName;
		}

		public void setScaleName(String scaleName) {
			ScaleName = scaleName;
		}

		/**
		 * The stored list reference is handed back as is, so edits through it change this object.
		 */
		public List<PatrolQualityScore> getScoreList() {
			return ScoreList;
		}

		public void setScoreList(List<PatrolQualityScore> scoreList) {
			ScoreList = scoreList;
		}

		public String getStoreId() {
			return StoreId;
		}

		public void setStoreId(String storeId) {
			StoreId = storeId;
		}

		public String getStoreSecType() {
			return StoreSecType;
		}

		public void setStoreSecType(String storeSecType) {
			StoreSecType = storeSecType;
		}

		public String getStoreSecTypeId() {
			return StoreSecTypeId;
		}

		public void setStoreSecTypeId(String storeSecTypeId) {
			StoreSecTypeId = storeSecTypeId;
		}

		public String getStoreType() {
			return StoreType;
		}

		public void setStoreType(String storeType) {
			StoreType = storeType;
		}
    }
    /**
     * Returning zero marks that no file descriptors are part of the parcel contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
