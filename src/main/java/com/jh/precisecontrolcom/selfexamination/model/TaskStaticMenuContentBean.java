package com.jh.precisecontrolcom.selfexamination.model;

/**
 * One statistics entry; Type selects which metric Title holds, and SubTitle labels it. All three
 * fields are read-only here.
 */
public class TaskStaticMenuContentBean {

    /**
     * type数据类型
     * <p>
     * TaskPlanCount 上月任务数
     * FinishedCount  已完成次数
     * TaskFinishedRate  上期完成率
     * TaskReformedRate 整改完成率
     * TotalSampleCount 抽检总数
     * ExamedSampleCount 本月抽检
     * ExamineQualifiedRate 检查合格率
     * UnPassCount 不合格总数
     * UnPassReformedRate 不合格整改率
     */
    private String Type;
    private String Title;
    private String SubTitle;

    public String getType() {
        return Type;
    }

    public String getTitle() {
        return Title;
    }

    public String getSubTitle() {
        return SubTitle;
    }


}
