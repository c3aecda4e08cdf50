package com.jh.patrol.util;

public interface PatrolLimitQueue {
}
