/*
 * Lets a caller ask the implementing view to show a toast with the given text.
 */
package com.jh.live.personals.callbacks;

public interface ISunShineGuideView {

    void showToastView(String s);

}
