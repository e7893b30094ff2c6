// Stand-in for the B4A runtime's DateTime keyword: ticks (ms since epoch) and calendar fields in the device time zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
	private static String timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	private static Calendar cal(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static int GetYear(long ticks) {
		return cal(ticks).get(Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return cal(ticks).get(Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return cal(ticks).get(Calendar.DAY_OF_MONTH);
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = pattern;
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat).format(new Date(ticks));
	}
}
