/*
 * Holds one quality-level result as plain strings: the rectification level, its picture and
 * scores, the static risk score, the detail ids for both score kinds, and formula, review date,
 * risk level and scale. It has no logic. The getters and setters read and write the fields
 * directly with no checks, so a null or empty value is stored and returned as is. Numeric scores
 * arrive as text, so callers must parse them before doing any arithmetic.
 */
package com.jh.business.model;

public class PatrolQualityLevel {
    //整改级别
    private String DynamicLevel;
    //整改图片
    private String DynamicLevelPic;
    //整改风险得分
    private String DynamicRiskScore;
    /**
     * Upper bound shown with DynamicRiskScore. Both are strings, so compare them only after
     * parsing: as text, "9" sorts after "10".
     */
    private String MaxDynamicRiskScore;
    /**
     * Maximum for DynamicScore, kept as text like the score itself.
     */
    private String MaxDynamicScore;
    //整改得分
    private String DynamicScore;
    //整改id
    private String DynamicScoreDetailId;
    /**
     * The formula is stored as text only, and nothing in this class evaluates it.
     */
    private String Formula;
    /**
     * Review date as a string in whatever format the sender used. No parsing or validation happens
     * here.
     */
    private String ReviewDate;
    private String RiskLevel;
    private String RiskLevelPic;
    private String RiskScore;
    /**
     * Scale value kept alongside the levels. Its meaning is not interpreted by this class.
     */
    private String Scale;
    //静态风险得分
    private String StaticRiskScore;
    /**
     * Maximum for StaticRiskScore. As with the dynamic pair, compare the two numerically and not
     * as strings.
     */
    private String MaxStaticRiskScore;
    //静态得分id
    private String StaticScoreDetailId;
    
    
    
    
    /**
     * Setters below assign the argument unchanged, so a missing value simply stays null.
     */
    public String getDynamicLevel() {
        return DynamicLevel;
    }
    public void setDynamicLevel(String dynamicLevel) {
        DynamicLevel = dynamicLevel;
    }
    public String getDynamicLevelPic() {
        return DynamicLevelPic;
    }
    public void setDynamicLevelPic(String dynamicLevelPic) {
        DynamicLevelPic = dynamicLevelPic;
    }
    public String getDynamicRiskScore() {
        return DynamicRiskScore;
    }
    public void setDynamicRiskScore(String dynamicRiskScore) {
        DynamicRiskScore = dynamicRiskScore;
    }
    public String getDynamicScore() {
        return DynamicScore;
    }
    public void setDynamicScore(String dynamicScore) {
        DynamicScore = dynamicScore;
    }
    public String getFormula() {
        return Formula;
    }
    public void setFormula(String formula) {
        Formula = formula;
    }
    public String getReviewDate() {
        return ReviewDate;
    }
    public void setReviewDate(String reviewDate) {
        ReviewDate = reviewDate;
    }
    public String getRiskLevel() {
        return RiskLevel;
    }
    public void setRiskLevel(String riskLevel) {
        RiskLevel = riskLevel;
    }
    public String getRiskLevelPic() {
        return RiskLevelPic;
    }
    public void setRiskLevelPic(String riskLevelPic) {
        RiskLevelPic = riskLevelPic;
    }
    public String getRiskScore() {
        return RiskScore;
    }
    public void setRiskScore(String riskScore) {
        RiskScore = riskScore;
    }
    public String getScale() {
        return Scale;
    }
    public void setScale(String scale) {
        Scale = scale;
    }
    public String getStaticRiskScore() {
        return StaticRiskScore;
    }
    public void setStaticRiskScore(String staticRiskScore) {
        StaticRiskScore = staticRiskScore;
    }
    public String getStaticScoreDetailId() {
        return StaticScoreDetailId;
    }
    public void setStaticScoreDetailId(String staticScoreDetailId) {
        StaticScoreDetailId = staticScoreDetailId;
    }
    /**
     * The detail-id accessors sit after the score accessors but behave the same way: plain field
     * access.
     */
    public String getDynamicScoreDetailId() {
        return DynamicScoreDetailId;
    }
    public void setDynamicScoreDetailId(String dynamicScoreDetailId) {
        DynamicScoreDetailId = dynamicScoreDetailId;
    }
    /**
     * Max-score accessors for the static and dynamic scores follow. Each pair is independent, and
     * none is derived from another field.
     */
    public String getMaxStaticRiskScore() {
        return MaxStaticRiskScore;
    }
    public void setMaxStaticRiskScore(String maxStaticRiskScore) {
        MaxStaticRiskScore = maxStaticRiskScore;
    }
    public String getMaxDynamicRiskScore() {
        return MaxDynamicRiskScore;
    }
    public void setMaxDynamicRiskScore(String maxDynamicRiskScore) {
        MaxDynamicRiskScore = maxDynamicRiskScore;
    }
    public String getMaxDynamicScore() {
        return MaxDynamicScore;
    }
    public void setMaxDynamicScore(String maxDynamicScore) {
        MaxDynamicScore = maxDynamicScore;
    }
    
    
}
