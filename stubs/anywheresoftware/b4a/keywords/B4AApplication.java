// Stand-in for the B4A runtime's B4AApplication keyword: facts about the installed app.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static String getLabelName() {
		return BA.applicationContext.getPackageManager().getApplicationLabel(BA.applicationContext.getApplicationInfo()).toString();
	}
}
