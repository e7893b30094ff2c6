// Stand-in for the AppCompat library's ACActionBar (by amberhome): the activity's support action bar
// (the toolbar loaded from the layout), with its home and up-indicator switches.
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;

public class ACActionBar {
	private ActionBar bar;

	/** ba: the activity BA; binds the activity's toolbar as its action bar when none is yet. */
	public void Initialize(BA ba) {
		if (!(ba.activity instanceof AppCompatActivity))
			return;
		AppCompatActivity a = (AppCompatActivity) ba.activity;
		if (a.getSupportActionBar() == null) {
			Toolbar t = ACToolbarLightWrapper.find(a.getWindow().getDecorView());
			if (t != null)
				ACToolbarLightWrapper.bind(a, t);
		}
		bar = a.getSupportActionBar();
	}

	public void setHomeVisible(boolean visible) {
		if (bar != null)
			bar.setDisplayShowHomeEnabled(visible);
	}

	public void setShowUpIndicator(boolean show) {
		if (bar != null)
			bar.setDisplayHomeAsUpEnabled(show);
	}
}
