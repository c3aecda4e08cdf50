/*
 * Plain data holder for one exam result. EmployeeDetailPresent receives lists of it from the
 * detail response and passes them to the view's refreshExamData.
 */
package com.jh.employeefiles.model;

public class FileExamModel {
    /**
     * examName : 排队期中考试
     * examPractice : 营销
     * examScore : 80
     * examTime : 2018-11-07 00:00:00
     */

    private String examName;
    private String examPractice;
    /**
     * Primitive int, so a score that is never set reads 0. The exam time stays a string, as in the
     * sample above, and is never parsed as a date.
     */
    private int examScore;
    private String examTime;

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamPractice(String examPractice) {
        this.examPractice = examPractice;
    }

    public String getExamPractice() {
        return examPractice;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getExamTime() {
        return examTime;
    }
}
