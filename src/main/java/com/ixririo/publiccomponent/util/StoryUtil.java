package com.ixririo.publiccomponent.util;

import java.util.Locale;

/**
 * Codes and count texts of the stories.
 */
public class StoryUtil {

    /** A story's kind, as the server numbers it (all: no filter). */
    public enum MediaType {
        all(-1), audio(0), video(1), text(2);

        private final int value;

        MediaType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** How a story list is sorted, as the server numbers it. */
    public enum StorySortID {
        defaultOrder(0), submittime(1);

        private final int value;

        StorySortID(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** The sorts a category page offers, in the order of its sort menu. */
    public static final int[] SORT_BYS = {StorySortID.defaultOrder.value(), StorySortID.submittime.value()};

    public static String getPraiseCountStr(int count) {
        return countStr(count);
    }

    public static String getCollectCountStr(int count) {
        return countStr(count);
    }

    public static String getDownloadCountStr(int count) {
        return countStr(count);
    }

    public static String getShareCountStr(int count) {
        return countStr(count);
    }

    /** The count as shown: as it is below 10000, else in 万 with one decimal (12345 gives "1.2万"). */
    private static String countStr(int count) {
        return count < 10000 ? String.valueOf(Math.max(0, count)) : String.format(Locale.US, "%.1f万", count / 10000f);
    }
}
