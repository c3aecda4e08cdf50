/*
 * Holds one comment's author, text, images and counters, keeping counters and states as strings
 * and converting them when they are read. Numeric getters parse the text and return 0 for null or
 * empty values, the two label getters cap counts above 999 at "999+", and the like flag counts as
 * set only for "1". For complaintState, topState, greateNum and answerNum the setter takes a
 * String but the getter returns an int, so their raw text is never returned.
 */
package com.jh.live.tasks.dtos.results;

import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class LiveStoreCommentDetail extends BaseDto {

    /**
     * 评论评分
     **/
    private String avgScoreNum;

    /**
     * 评论客人
     **/
    private String userName;

    /**
     * 评论客人头像
     **/
    private String userIcon;

    /**
     * 评论标签
     **/
    private String commentTags;

    /**
     * 评论文字内容
     **/
    private String content;

    /**
     * 评论图片内容
     **/
    private List<String> images;

    /**
     * 评论时间
     **/
    private String commentDate;

    /**
     * 回复数
     **/
    private String answerNum;

    /**
     * 点赞人数
     **/
    private String greateNum;

    /**
     * 评论ID
     **/
    private String commentId;

    /**
     * 是否通过投诉审核
     */
    private String complaintState;

    /**
     * 是否点过赞
     **/
    private String hasGreated;

    /**
     * 评论顶
     **/
    private String topState;

    private String userId;

    private boolean  isSelect;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * True only for exactly "1", so "true" or "01" give false. hasGreated starts null and equals
     * is called on it directly, so it must be set before this is read.
     */
    public boolean isHasGreated() {
        return hasGreated.equals("1") ? true : false;
    }

    public String getHasGreated() {
        return hasGreated;
    }

    public void setHasGreated(String hasGreated) {
        this.hasGreated = hasGreated;
    }



    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getAvgScoreNum() {
        return avgScoreNum;
    }

    public void setAvgScoreNum(String avgScoreNum) {
        this.avgScoreNum = avgScoreNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTags() {
        return commentTags;
    }

    public void setCommentTags(String commentTags) {
        this.commentTags = commentTags;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * 是否通过投诉审核
     */
    public int getComplaintState() {
        // TextUtils.isEmpty is true for both null and "", which map to 0; any other text goes to
        // Integer.parseInt, so "2" gives 2 and non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(complaintState)) {
            return 0;
        }
        return Integer.parseInt(complaintState);
    }

    public void setComplaintState(String complaintState) {
        this.complaintState = complaintState;
    }

    public int getTopState() {
        // Same rule as getComplaintState: null or empty gives 0, otherwise the text is parsed as
        // an int.
        if (TextUtils.isEmpty(topState)) {
            return 0;
        }
        return Integer.parseInt(topState);
    }

    public void setTopState(String topState) {
        this.topState = topState;
    }

    /**
     * 点赞人数，空或"赞"时为0
     */
    public int getGreateNum() {
        // Any other non-numeric text, such as "1.5", makes Integer.parseInt throw
        // NumberFormatException; "12" gives 12.
        if (!TextUtils.isEmpty(greateNum) &&! greateNum.equals("赞")) {
            return Integer.parseInt(greateNum);
        }
        return 0;
    }

    /**
     * Builds the like-count label. Null, "", "0" and "赞" all give "赞"; any other text is parsed
     * and printed again, so "007" gives "7", "999" stays "999" and "1000" becomes "999+".
     */
    public String getGreateNumToString() {
        if (!TextUtils.isEmpty(greateNum) &&!greateNum.equals("0")&&!greateNum.equals("赞")) {
            int number=Integer.parseInt(greateNum);
            if(number>999){
                return "999+";
            }
            return String.valueOf(number);
        }
        return "赞";
    }

    public void setGreateNum(String greateNum) {
        this.greateNum = greateNum;
    }

    /**
     * 回复数，空时为0
     */
    public int getAnswerNum() {
        if (TextUtils.isEmpty(answerNum)) {
            return 0;
        }
        return Integer.parseInt(answerNum);
    }

    /**
     * Unlike the like label, an empty count shows "0" instead of a word; otherwise the parsed
     * number is shown, capped so that "1500" gives "999+".
     */
    public String getAnswerNumToString() {
        if (TextUtils.isEmpty(answerNum)) {
            return "0";
        }
        int number = Integer.parseInt(answerNum);
        if(number>999){
            return "999+";
        }else {
            return String.valueOf(number);
        }
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
