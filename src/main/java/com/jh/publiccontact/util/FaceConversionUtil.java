package com.jh.publiccontact.util;

import android.content.Context;
import android.text.SpannableString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Faces of the customer service chat: "[name]" in a message is shown as the drawable of that
 * name, as the message center shows it. emojiLists holds the faces listed in the assets file
 * "emoji" (one "[name]" a line), read by getFileText.
 */
public class FaceConversionUtil {
    private static FaceConversionUtil instance;
    public List<String> emojiLists = new ArrayList<String>();

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    public void getFileText(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    emojiLists.add(line.trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public SpannableString getExpressionString(Context context, String content) {
        CharSequence text = com.jh.messagecentercomponent.utils.FaceConversionUtil.getExpressionString(context, content);
        return text instanceof SpannableString ? (SpannableString) text : new SpannableString(text == null ? "" : text);
    }
}
