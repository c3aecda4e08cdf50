/*
 * Abstract base for events that carry a message text and an int tag, with TAG_MAIN and TAG_BACK as
 * the predefined tag values.
 */
package com.pelmedor.commonlib;

public abstract class Event {
    protected String msg;
    protected int mTag;
    public static final int TAG_MAIN = 1;
    public static final int TAG_BACK = 2;

    public Event(String msg, int tag) {
        this.msg = msg;
        mTag = tag;
        // Runs before any subclass field initializers or constructor body, so overrides must not
        // rely on subclass state.
        todoSomething();
    }

    public int getTag() {
        return mTag;
    }

    /**
     * Package-private, so only classes in com.pelmedor.commonlib can override it.
     */
    abstract void todoSomething();

}
