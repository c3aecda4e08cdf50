package com.jh.business.net;

public class PatrolUpdateStatusRulesTask {
}
