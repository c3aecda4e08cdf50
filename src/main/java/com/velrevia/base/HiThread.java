package com.velrevia.base;

/**
 * A worker thread that runs while isRunning is set: startThread starts it once, stopThread asks
 * it to end and wakes it from a sleep.
 */
public class HiThread extends Thread {
    public volatile boolean isRunning = false;

    public void startThread() {
        if (!isRunning) {
            isRunning = true;
            start();
        }
    }

    public void stopThread() {
        isRunning = false;
        interrupt();
    }

    /** Sleeps the given milliseconds; a value of 0 or less returns at once. */
    public void sleep(int millis) {
        if (millis <= 0) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }
}
