package com.jh.patrol.util;

import java.util.Random;

/**
 * Random numbers for the patrol pages.
 */
public class PatrolRandomUtils {
    private static final Random RANDOM = new Random();

    /** A random int from min to max, both included. */
    public static int getRandomNum(int min, int max) {
        return max <= min ? min : min + RANDOM.nextInt(max - min + 1);
    }
}
