// Stand-in for the B4X DateUtils code module: the app only runs its process-globals initializer.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
