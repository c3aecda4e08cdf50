package com.jh.placerTemplate.event;

public class UpdateViewEvent {
}
