package com.jh.live.tasks.dtos.results;

public class ResCategoryDto {
    private String categoryIcon;
    private String categoryName;
    private String categoryId;
    private String categoryType;

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
