// Stand-in for the Dialogs2 library's InputDialog (by agraham): a working text-input AlertDialog;
// ShowAsync returns the sender and a button or a cancel raises dialog_result(DialogResponse).
package anywheresoftware.b4a.agraham.dialogs2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	private String input = "";

	/** The text typed, read after dialog_result. */
	public String getInput() {
		return input;
	}

	/**
	 * (prompt, title, positive, cancel, negative button texts ("" = no button), BA, icon or null,
	 * cancelable). The result is DialogResponse.POSITIVE, NEGATIVE or CANCEL (cancel button or back).
	 */
	public Object ShowAsync(String prompt, String title, String positive, String cancel, String negative, final BA ba, Bitmap icon,
			boolean cancelable) {
		Context c = ba.activity != null ? ba.activity : ba.context;
		final EditText edit = new EditText(c);
		edit.setSingleLine(true);
		edit.setText(input);
		AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(prompt).setView(edit).setCancelable(cancelable);
		if (icon != null)
			b.setIcon(new BitmapDrawable(c.getResources(), icon));
		// Android's button codes equal B4A's DialogResponse values (-1, -2, -3)
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				done(ba, edit, which);
			}
		};
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				done(ba, edit, DialogResponse.CANCEL);
			}
		});
		b.show();
		return this;
	}

	private void done(BA ba, EditText edit, int response) {
		input = edit.getText().toString();
		ba.raiseEvent(this, "dialog_result", response);
	}
}
