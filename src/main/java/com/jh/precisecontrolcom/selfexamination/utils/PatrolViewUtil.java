package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;
import android.media.RingtoneManager;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The self-inspection pages' view helpers: the patrol pages' ones and a few more.
 */
public class PatrolViewUtil extends com.jh.patrol.util.PatrolViewUtil {

    /** A date given as "yyyy-MM-dd" (a time after it is ignored); null when unreadable. */
    public static Calendar StrToDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim().replace('/', '-')));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The short sound of a seal being stamped (the notification sound). */
    public static void playAudio(Context context) {
        android.media.Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static void setLayoutWidth(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
