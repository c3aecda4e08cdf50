package com.jh.templateinterface.event;

public class CategoryStoryViewEvent {
}
