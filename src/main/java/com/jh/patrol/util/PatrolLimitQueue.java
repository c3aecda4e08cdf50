package com.jh.patrol.util;

import java.util.LinkedList;

/**
 * A first-in first-out queue of at most limit elements: offering one more drops the oldest, and
 * the listener (when there is one) is handed each element dropped.
 */
public class PatrolLimitQueue<E> extends LinkedList<E> {
    private final RemoveListener listener;
    private final int limit;

    public interface RemoveListener {
        void removeListener(Object object);
    }

    public PatrolLimitQueue(RemoveListener listener, int limit) {
        this.listener = listener;
        this.limit = limit;
    }

    @Override
    public boolean offer(E e) {
        while (size() >= limit && !isEmpty()) {
            E dropped = poll();
            if (listener != null) {
                listener.removeListener(dropped);
            }
        }
        return super.offer(e);
    }
}
