/*
 * Adds a strike-through or underline to a TextView by OR-ing the flag into its current paint
 * flags, so flags already set are kept.
 */
package cn.dalmevia.android.downloader.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextUtils {

	/**
	 * 添加删除线
	 * @param tv
	 */
	public static void deleteLine(TextView tv) {
		tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|tv.getPaintFlags());
	}

	/**
	 * 添加下划线
	 * @param tv
	 */
	public static void underLine(TextView tv) {
		tv.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG|tv.getPaintFlags());
	}
}
