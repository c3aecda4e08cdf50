package com.velrevia.data;

import java.util.LinkedList;

/** Frames passed from a reader thread to a decoder thread, first in first out. */
public class FrameQueue {
    private final LinkedList<FrameData> frames = new LinkedList<FrameData>();

    public synchronized void addLast(FrameData frame) {
        frames.addLast(frame);
    }

    /** The oldest frame, or null when empty. */
    public synchronized FrameData removeHead() {
        return frames.isEmpty() ? null : frames.removeFirst();
    }

    public synchronized int getCount() {
        return frames.size();
    }

    public synchronized void removeAll() {
        frames.clear();
    }
}
