package com.jh.editshare.event;

public class EditFormFinishedEvent {
}
