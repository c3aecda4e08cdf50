package com.jh.patrol.util;

public class PatrolViewUtil {
}
