/*
 * Extends the media record with a category path and a styled story name for display, and keeps the
 * record Serializable.
 */
package com.ixririo.publiccomponent.entity;

import android.text.SpannableStringBuilder;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.io.Serializable;

public class SearchResultStoryDTO extends MediaDTO implements Serializable {
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null until
     * setStoryNameSpan runs again.
     */
    private transient SpannableStringBuilder storyNameSpan;

    private String CategoryPath;

    public SpannableStringBuilder getStoryNameSpan() {
        return storyNameSpan;
    }

    public void setStoryNameSpan(SpannableStringBuilder storyNameSpan) {
        this.storyNameSpan = storyNameSpan;
    }

    public String getCategoryPath() {
        return CategoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        CategoryPath = categoryPath;
    }
}
