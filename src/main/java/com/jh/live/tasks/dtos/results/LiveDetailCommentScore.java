package com.jh.live.tasks.dtos.results;

/**
 * One score item of a store's comments (environment, food, service): its name and average.
 */
public class LiveDetailCommentScore {
    private String name;
    private String score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
