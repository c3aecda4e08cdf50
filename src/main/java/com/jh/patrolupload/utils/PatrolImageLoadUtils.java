package com.jh.patrolupload.utils;

public class PatrolImageLoadUtils {
}
