/*
 * Builds, wires and shows the hour-minute and date picker dialogs, turning the string values they
 * report into integers for a listener the caller supplies. Each helper sets the dialog to the
 * Activity's display width before showing it and returns the dialog, so the caller can keep it or
 * dismiss it. Cancel dismisses the dialog and then notifies the listener. Confirm only notifies
 * the listener and leaves the dialog open.
 */
package com.jh.publicintelligentsupersion.utils;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;

import com.jh.publicintelligentsupersion.views.PbBackSelectTimeDialog;
import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog;

public class SelectDateUtil {

    public static PbBackSelectTimeDialog showTimeSelectorDialog(Activity context, final OnSelectTimeLisenter listner) {
        final PbBackSelectTimeDialog mTimeDialog = new PbBackSelectTimeDialog(context);
        Point size = new Point();
        // Fills size with the display dimensions in pixels; only x is passed on, as the wheels'
        // width.
        context.getWindowManager().getDefaultDisplay().getSize(size);
        mTimeDialog.setDisplayWidth(size.x);
        mTimeDialog.setCls(2);
        final PbBackSelectTimeDialog mTimeDialogFinal = mTimeDialog;
        mTimeDialog.setOnChangedListener(new PbBackSelectTimeDialog.OnChangedListener() {
            @Override
            public void onConfirmed(String sH, String sM) {
                // If either string is not a number, Integer.valueOf throws and the empty catch
                // swallows it, so the listener gets no call for that confirm.
                try {
                    int hour = Integer.valueOf(sH);
                    int minute = Integer.valueOf(sM);
                    // Seconds since midnight for the chosen time; for example 08:30 gives 8*3600 +
                    // 30*60 = 30600.
                    int second = hour * 60 * 60 + minute * 60;

                    if (listner != null) {
                        listner.onConfirmed(hour, minute, second);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onCanceled() {
                // Dismissed here because the dialog's own cancel button only forwards the click to
                // this listener.
                mTimeDialogFinal.dismiss();
                if (listner != null) {
                    listner.onCanceled();
                }
            }
        });
        mTimeDialog.show();
        return mTimeDialog;
    }

    public static PbDateSelectorDialog showDateSelectorDialog(Activity context, String tille, final OnSelectDateLisenter listner) {
        PbDateSelectorDialog startTimeDialog = new PbDateSelectorDialog(context);
        if (!TextUtils.isEmpty(tille))
            startTimeDialog.setTitle(tille);
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        startTimeDialog.setDisplayWidth(size.x);
        final PbDateSelectorDialog startTimeDialogFinal = startTimeDialog;
        startTimeDialog.setOnChangedListener(new PbDateSelectorDialog.OnDateChangedListener() {
            @Override
            public void onConfirmed(String year, String month, String day) {
                // All three values are parsed before the callback, so one non-numeric field means
                // no callback at all.
                try {
                    Integer m = Integer.valueOf(month);
                    Integer d = Integer.valueOf(day);
                    Integer y = Integer.valueOf(year);

                    if (listner != null) {
                        // Passed as year, month, day, the order the interface declares, whatever
                        // order they were parsed in.
                        listner.onConfirmed(y, m, d);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onCanceled() {
                startTimeDialogFinal.dismiss();
                if (listner != null) {
                    listner.onCanceled();
                }
            }
        });
        startTimeDialog.show();
        return startTimeDialog;
    }

    public interface OnSelectDateLisenter {
        public void onConfirmed(int year, int month, int day);

        public void onCanceled();
    }

    public interface OnSelectTimeLisenter {
        public void onConfirmed(int hour, int minute, int second);

        public void onCanceled();
    }

}
