package com.jh.qgpgoodscomponentnew.dto;

/**
 * A goods' evaluation counts by kind and its average score (out of 5).
 */
public class EvaluationStatisDto {
    private int TotalCount;
    private int GoodCount;
    private int MediumCount;
    private int BadCount;
    private int HasImgCount;
    private int AppendCount;
    private double Score;

    public int getTotalCount() {
        return TotalCount;
    }

    public int getGoodCount() {
        return GoodCount;
    }

    public int getMediumCount() {
        return MediumCount;
    }

    public int getBadCount() {
        return BadCount;
    }

    public int getHasImgCount() {
        return HasImgCount;
    }

    public int getAppendCount() {
        return AppendCount;
    }

    public double getScore() {
        return Score;
    }
}
