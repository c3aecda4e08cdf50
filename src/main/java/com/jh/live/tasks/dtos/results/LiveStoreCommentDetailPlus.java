/*
 * Extends a single comment with a list of further LiveStoreCommentDetail entries, giving one level
 * of nesting; the list is stored by reference and starts null.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

public class LiveStoreCommentDetailPlus extends LiveStoreCommentDetail {
    private List<LiveStoreCommentDetail> firstLevelComments;

    public List<LiveStoreCommentDetail> getFirstLevelComments() {
        return firstLevelComments;
    }

    public void setFirstLevelComments(List<LiveStoreCommentDetail> firstLevelComments) {
        this.firstLevelComments = firstLevelComments;
    }
}
