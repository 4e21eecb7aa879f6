/*
 * Loads the face codes and their drawable ids from the emoji and emoji_img array resources, read
 * in parallel so that codes[i] pairs with images[i]. showFaces replaces each known code in a
 * Spannable with an ImageSpan of its drawable. watch attaches showFaces to an EditText so the
 * icons are rebuilt after each edit, then hands the plain text to a listener. FaceAdapter and
 * FaceClickListener find codes by page number times SIZE.
 */
package com.zennelio.miya.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.zennelio.miya.activity.chat.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：表情码（如 [微笑]）和它的图片
 */
public class FaceLoader {
	/** 每页的表情数 */
	public static final int SIZE = 8;
	/**
	 * Matches one bracketed run that holds no brackets inside, such as a code like [微笑]. An outer
	 * pair of brackets around nested ones never matches as a whole.
	 */
	private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

	private final Context context;
	public final String[] codes;
	final int[] images;

	public FaceLoader(Context context) {
		this.context = context;
		// images is sized to match codes. An index with no resource id in emoji_img gets 0.
		codes = context.getResources().getStringArray(R.array.emoji);
		images = new int[codes.length];
		TypedArray array = context.getResources().obtainTypedArray(R.array.emoji_img);
		for (int i = 0; i < codes.length; i++) {
			images[i] = array.getResourceId(i, 0);
		}
		// The TypedArray is recycled only after every id has been copied out.
		array.recycle();
	}

	/** 把文字中的表情码显示为 size 像素大的图片 */
	public void showFaces(Spannable text, int size) {
		// Old ImageSpans are removed first, so repeated calls after each edit don't stack spans. A
		// code that was edited away also loses its image this way.
		for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
			text.removeSpan(span);
		}
		List<String> list = Arrays.asList(codes);
		Matcher m = FACE.matcher(text);
		while (m.find()) {
			// Bracketed text that is not a known code stays plain. The lookup is a linear search
			// through codes.
			int index = list.indexOf(m.group());
			if (index >= 0) {
				Drawable d = context.getResources().getDrawable(images[index]);
				// The drawable is drawn as a size-by-size square. watch passes the EditText's text
				// size, so icons match the font.
				d.setBounds(0, 0, size, size);
				text.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/** 监听输入框：showFace 时把表情码显示为图片，每次改动后通知 watcher */
	public void watch(final EditText edit, final TextListener watcher, final boolean showFace) {
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (showFace) {
					showFaces(s, (int) edit.getTextSize());
				}
				// The listener receives the raw string, in which faces are still their bracketed
				// codes and not images.
				watcher.afterTextChanged(s.toString());
			}
		});
	}

	public interface TextListener {
		void afterTextChanged(String text);
	}
}
