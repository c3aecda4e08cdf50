/*
 * A lazily created singleton that turns expression codes in text into inline images. The
 * constructor collects every key of two ExpressionStorage maps and joins them into one regex
 * alternation. The replace methods then scan text with that regex and attach an ImageSpan carrying
 * the matched key's drawable resource. replace_mycomment first inserts a space before each
 * expression, then scans the spaced text.
 */
package com.jh.live.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转换字符串中表情的方法
 *
 */
public class SmileyParser {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SmileyParser parser;

    /**
     * The drawable resource for the current match. It starts as the default drawable and keeps the
     * last value assigned, across matches and across calls.
     */
    int resId = R.drawable.expression;

    private ExpressionStorage storage = ExpressionStorage.getInstance();
    /**
     * Both maps map expression text to a drawable resource id. Lookups in the replace methods try
     * spirit before yellow.
     */
    private TreeMap<String, Integer> yellow = storage.getSpirit_map();
    private TreeMap<String, Integer> spirit = storage.getYellow_map();
    private List<String> strs = new ArrayList<String>();
    private Pattern mPattern;

    private SmileyParser() {

        // spirit keys are added first, then yellow keys, each in TreeMap sorted order. Regex
        // alternation tries alternatives left to right, so this order decides which key wins when
        // several match at the same position.
        Iterator<Map.Entry<String, Integer>> iterator = spirit.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry =iterator.next();
            strs.add(entry.getKey());
        }
        iterator = yellow.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry =iterator.next();
            strs.add(entry.getKey());

        }
        mPattern = buildPattern();


    }

    public static SmileyParser getInstance() {
        if (parser == null) {
            parser = new SmileyParser();
        }
        return parser;
    }

    private Pattern buildPattern() {
        // Build a regex that looks like (:-)|:-(|...), but escaping the smiley
        // strings so that any special regex characters (like ')') are escaped.
        StringBuilder patternString = new StringBuilder(strs.size() * 3);
        patternString.append('(');
        for (String s : strs) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replace the extra '|' with a ')'
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());


    }

    /**
     * Any exception returns the original text without spans.
     */
    public CharSequence replace(CharSequence text) {
        SpannableStringBuilder builder = null;
        try {
            builder = new SpannableStringBuilder(text);
            Matcher matcher = mPattern.matcher(text);

            while (matcher.find()) {
                if (spirit.containsKey(matcher.group())) {
                    resId = spirit.get(matcher.group());
                } else if (yellow.containsKey(matcher.group())) {
                    resId = yellow.get(matcher.group());
                }
                if (matcher.end() - matcher.start() > 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from
                    // joining the image span.
                    builder.setSpan(new ImageSpan(AppSystem.getInstance().getContext(), resId),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }

        return builder;
    }

    /**
     * 在每个表情前加空格后，将表情替换为图片
     *
     * @param text
     * @return
     */
    public CharSequence replace_mycomment(String text, int sizefont) {
        SpannableStringBuilder builder = null;
        try {
            Matcher matcher2 = mPattern.matcher(text);
            // The map serves as a set of distinct matched codes, so each code gets one replace()
            // call. That call prefixes every occurrence, so "a[x]b[x]" becomes "a [x]b [x]".
            HashMap<String, String> zihao_SpanPosition = new HashMap<String, String>();// 纪录需要在前面加空格的表情
            while (matcher2.find()) {
                zihao_SpanPosition.put(matcher2.group(), matcher2.group());
            }
            Iterator<Map.Entry<String, String>> iter = zihao_SpanPosition.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                text = text.replace(key, " " + key);
            }
            builder = new SpannableStringBuilder(text);
            // The text is matched again because the inserted spaces shift every offset, and span
            // positions must refer to the spaced text.
            Matcher matcher = mPattern.matcher(text);

            while (matcher.find()) {
                if (spirit.containsKey(matcher.group())) {
                    resId = spirit.get(matcher.group());
                } else if (yellow.containsKey(matcher.group())) {
                    resId = yellow.get(matcher.group());
                }
                if (matcher.end() - matcher.start() > 0) {
                    builder.setSpan(new ImageSpan(AppSystem.getInstance().getContext(), resId),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The returned text may already contain the inserted spaces.
            return text;
        }

        return builder;
    }

    /**
     * Tests exact membership of the whole string in either map, rather than searching inside the
     * text.
     */
    public boolean iSExpression(String text) {
        if (spirit.containsKey(text) || yellow.containsKey(text)) {
            return true;
        }
        return false;
    }

}
