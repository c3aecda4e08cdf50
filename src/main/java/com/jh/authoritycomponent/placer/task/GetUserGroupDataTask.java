package com.jh.authoritycomponent.placer.task;

public class GetUserGroupDataTask {
}
