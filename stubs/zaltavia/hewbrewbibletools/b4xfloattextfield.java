// Stand-in for the XUI Views B4XFloatTextField custom view class (compiled into the app package): a
// working one-line text field that raises EnterPressed on the IME action or the Enter key.
package zaltavia.hewbrewbibletools;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield {
	private BA ba;
	private String eventName = "";
	private EditText edit;

	public String _initialize(BA _ba, Object _callback, String _eventname) {
		ba = _ba;
		eventName = _eventname.toLowerCase(BA.cul);
		return "";
	}

	/** base: the designer placeholder (a PanelWrapper over a FrameLayout); the field fills it. */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
		ViewGroup base = (ViewGroup) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
		edit = new EditText(base.getContext());
		edit.setSingleLine(true);
		edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		Object l = _lbl == null ? null : _lbl.getObject();
		if (l instanceof TextView)
			edit.setHint(((TextView) l).getText());
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter arrives as key down and key up: raise once, on down
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
					ba.raiseEvent(b4xfloattextfield.this, eventName + "_enterpressed");
				return true;
			}
		});
		base.addView(edit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	public String _gettext() {
		return edit == null ? "" : edit.getText().toString();
	}

	public String _settext(String _text) {
		if (edit != null)
			edit.setText(_text);
		return "";
	}
}
