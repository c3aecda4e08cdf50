/*
 * Declares hide and show actions, which ViewList implements.
 */
package com.jh.publicintelligentsupersion.views.expandtab;

public interface ViewBaseAction {

    public void hide();

    public void show();

}
