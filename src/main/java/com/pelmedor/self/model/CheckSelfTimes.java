package com.pelmedor.self.model;

/**
 * A store's count of self-inspections of one kind (Title), as the records page shows it.
 */
public class CheckSelfTimes {
    private String Title;
    private String Count;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
