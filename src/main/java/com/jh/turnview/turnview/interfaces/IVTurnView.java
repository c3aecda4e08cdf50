/*
 * Operations a carousel view exposes for attaching and showing its indicator and page views,
 * marking the current page, and stopping or restarting.
 */
package com.jh.turnview.turnview.interfaces;

import android.view.View;

public interface IVTurnView {
    void addDotsView(View view);
    void addDotsView(View view, int index);
    void removeDotsView();
    void addPagesView(View view);
    void removePagesView();
    void showDotsView(boolean isShow);
    void setCurrentPoint(int index);
    void stopTV();
    void restartTV();
}
