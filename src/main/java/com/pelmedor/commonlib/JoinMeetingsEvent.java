/*
 * Event subtype with a public json field the constructor leaves null and an empty hook.
 */
package com.pelmedor.commonlib;

public class JoinMeetingsEvent  extends Event {
    public String json;
    public JoinMeetingsEvent(String msg, int tag) {
        super(msg, tag);
    }

    @Override
    void todoSomething() {
    }
}
