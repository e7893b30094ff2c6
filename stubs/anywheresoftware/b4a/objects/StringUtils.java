// Stand-in for the B4A StringUtils library: text measuring with android.text.StaticLayout.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		int w = Math.max(1, tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight());
		StaticLayout sl = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
				.setIncludePad(tv.getIncludeFontPadding()).build();
		return sl.getHeight();
	}
}
