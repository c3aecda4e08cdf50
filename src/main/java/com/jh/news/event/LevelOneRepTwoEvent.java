package com.jh.news.event;

public class LevelOneRepTwoEvent {
}
