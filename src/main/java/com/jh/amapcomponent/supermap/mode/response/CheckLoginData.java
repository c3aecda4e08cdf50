package com.jh.amapcomponent.supermap.mode.response;

/**
 * Reply of GetIsNeedLogin: Content is true when the map category needs a logged-in user.
 */
public class CheckLoginData {
    private boolean Content;

    public boolean isContent() {
        return Content;
    }
}
