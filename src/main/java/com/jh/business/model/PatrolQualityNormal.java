/*
 * Holds one plain score entry as strings: the item picture, the dynamic score detail id, the
 * score, its maximum and the review date. The fields are reached only through the plain getters
 * and setters, which apply no checks.
 */
package com.jh.business.model;

public class PatrolQualityNormal {
    private String CurrentItemPic;
    private String DynamicScoreDetailId;
    /**
     * Score and MaxScore are text, so parse both before comparing or computing a ratio, for
     * example "45" of "50".
     */
    private String Score;
    private String MaxScore;
    private String ReviewDate;
    
    
    public String getCurrentItemPic() {
        return CurrentItemPic;
    }
    public void setCurrentItemPic(String currentItemPic) {
        CurrentItemPic = currentItemPic;
    }
    public String getScore() {
        return Score;
    }
    public void setScore(String score) {
        Score = score;
    }
    public String getMaxScore() {
        return MaxScore;
    }
    public void setMaxScore(String maxScore) {
        MaxScore = maxScore;
    }
    public String getReviewDate() {
        return ReviewDate;
    }
    public void setReviewDate(String reviewDate) {
        ReviewDate = reviewDate;
    }
    public String getDynamicScoreDetailId() {
        return DynamicScoreDetailId;
    }
    public void setDynamicScoreDetailId(String dynamicScoreDetailId) {
        DynamicScoreDetailId = dynamicScoreDetailId;
    }
    
    
}
