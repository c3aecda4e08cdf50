package com.jh.messagecentercomponent.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：消息内容中的 [名称] 换成同名 drawable 的表情图片，没有该图片时保留原文
 */
public class FaceConversionUtil {
	private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

	/**
	 * 为每一行生成表情转换后的内容
	 */
	public static void preLoadEmoji(Context context, List<BusinessGroupMessageDTO> messages) {
		for (BusinessGroupMessageDTO message : messages) {
			message.setSpannableString(getExpressionString(context, message.getMessageContent()));
		}
	}

	public static CharSequence getExpressionString(Context context, String content) {
		if (TextUtils.isEmpty(content)) {
			return content;
		}
		SpannableString spannable = new SpannableString(content);
		Matcher matcher = FACE.matcher(content);
		while (matcher.find()) {
			String name = matcher.group();
			int resId = context.getResources().getIdentifier(name.substring(1, name.length() - 1), "drawable",
					context.getPackageName());
			if (resId != 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				int size = (int) (20 * context.getResources().getDisplayMetrics().density);
				drawable.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
