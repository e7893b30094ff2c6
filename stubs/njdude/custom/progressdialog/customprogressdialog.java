// Stand-in for the custom progress dialog class (njdude customprogressdialog): a working modal overlay
// over the activity with a title, a status line, a progress bar and the percentage.
package njdude.custom.progressdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class customprogressdialog {
	public boolean _isshow;

	private BA ba;
	private FrameLayout overlay;
	private TextView status, percent;
	private ProgressBar bar;

	/**
	 * (activity BA, parent activity, width px, left and top px (-1 = centred), two unused texts, box
	 * colour, unused, title, unused).
	 */
	public String _initialize(BA _ba, ActivityWrapper _parent, int _width, double _left, double _top, String _unused1,
			String _unused2, int _backcolor, int _unused3, String _title, boolean _unused4) {
		ba = _ba;
		Context c = ((View) _parent.getObject()).getContext();
		overlay = new FrameLayout(c);
		overlay.setBackgroundColor(0x66000000);
		overlay.setClickable(true); // modal: swallows taps
		LinearLayout box = new LinearLayout(c);
		box.setOrientation(LinearLayout.VERTICAL);
		int pad = Math.round(12 * c.getResources().getDisplayMetrics().density);
		box.setPadding(pad, pad, pad, pad);
		GradientDrawable g = new GradientDrawable();
		g.setColor(_backcolor);
		g.setCornerRadius(pad / 2f);
		box.setBackground(g);
		TextView title = new TextView(c);
		title.setText(_title);
		title.setTextColor(Color.WHITE);
		title.setTextSize(18);
		box.addView(title);
		status = new TextView(c);
		box.addView(status);
		bar = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
		bar.setMax(100);
		box.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		percent = new TextView(c);
		percent.setGravity(Gravity.END);
		box.addView(percent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(_width, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (_left < 0 || _top < 0)
			lp.gravity = Gravity.CENTER;
		else {
			lp.leftMargin = (int) _left;
			lp.topMargin = (int) _top;
		}
		overlay.addView(box, lp);
		return "";
	}

	public boolean IsInitialized() {
		return overlay != null;
	}

	/** Shows the dialog (if hidden) with the status text in textColor and the bar at percentDone. */
	public String _showprogress(String _text, int _textcolor, int _percentdone) {
		status.setText(_text);
		status.setTextColor(_textcolor);
		percent.setTextColor(_textcolor);
		int p = Math.max(0, Math.min(100, _percentdone));
		bar.setProgress(p);
		percent.setText(p + "%");
		if (overlay.getParent() == null) {
			Activity a = ba.activity != null ? ba.activity : (Activity) overlay.getContext();
			((ViewGroup) a.findViewById(android.R.id.content)).addView(overlay,
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		_isshow = true;
		return "";
	}

	public String _hide() {
		if (overlay != null && overlay.getParent() instanceof ViewGroup)
			((ViewGroup) overlay.getParent()).removeView(overlay);
		_isshow = false;
		return "";
	}
}
