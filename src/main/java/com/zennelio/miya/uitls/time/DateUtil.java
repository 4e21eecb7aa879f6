/*
 * Parses a leading yyyy-MM-dd date with a new formatter on each call, and returns null instead of
 * throwing when no date can be read at the start of the string.
 */
package com.zennelio.miya.uitls.time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/** yyyy-MM-dd 转为日期 */
	public static Date parseDate(String s) {
		return new SimpleDateFormat("yyyy-MM-dd").parse(s, new ParsePosition(0));
	}
}
