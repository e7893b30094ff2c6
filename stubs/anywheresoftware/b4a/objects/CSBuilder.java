// Stand-in for the B4A runtime's CSBuilder: builds rich text with nested spans (size, colour, bold, typeface).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	/** Open spans and where each starts. */
	private final ArrayList<Object> open = new ArrayList<Object>();
	private final ArrayList<Integer> starts = new ArrayList<Integer>();

	private SpannableStringBuilder sb() {
		if (getObject() == null)
			setObject(new SpannableStringBuilder());
		return getObject();
	}

	private CSBuilder push(Object span) {
		open.add(span);
		starts.add(sb().length());
		return this;
	}

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		starts.clear();
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		sb().append(text);
		return this;
	}

	public CSBuilder Size(int size) {
		return push(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Color(int color) {
		return push(new ForegroundColorSpan(color));
	}

	public CSBuilder Bold() {
		return push(new StyleSpan(Typeface.BOLD));
	}

	public CSBuilder Typeface(Typeface typeface) {
		return push(new TypefaceSpan(typeface));
	}

	public CSBuilder Pop() {
		int i = open.size() - 1;
		if (i < 0)
			return this;
		int start = starts.remove(i);
		Object span = open.remove(i);
		if (sb().length() > start)
			sb().setSpan(span, start, sb().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			Pop();
		return this;
	}

	public String ToString() {
		return sb().toString();
	}

	@Override
	public String toString() {
		return ToString();
	}
}
