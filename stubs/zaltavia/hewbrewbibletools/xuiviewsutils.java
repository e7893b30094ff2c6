// Stand-in for the XUI Views XUIViewsUtils code module (compiled into the app package): only its
// process-globals initializer is called, and it has nothing to set up here.
package zaltavia.hewbrewbibletools;

public class xuiviewsutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
