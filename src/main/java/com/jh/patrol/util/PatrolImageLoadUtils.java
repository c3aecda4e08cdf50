package com.jh.patrol.util;

public class PatrolImageLoadUtils {
}
