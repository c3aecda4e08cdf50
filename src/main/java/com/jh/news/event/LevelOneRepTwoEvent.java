package com.jh.news.event;

/**
 * Posted once the news columns of the first level were replaced; the pages showing them refresh.
 */
public class LevelOneRepTwoEvent {
}
