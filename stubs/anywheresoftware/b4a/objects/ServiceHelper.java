// Stand-in for the B4A runtime's ServiceHelper: service start-up and the starter-service handshake.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
		// No automatic-foreground notification defaults are needed here.
	}

	public void StopAutomaticForeground() {
		service.stopForeground(true);
	}

	public static class StarterHelper {
		private static Runnable waitForLayout;

		/** True when the starter service has run its create; else starts it and keeps wl for runWaitForLayouts. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean noStarter) {
			if (noStarter)
				return true;
			Class<?> starter;
			try {
				starter = Class.forName(activity.getClass().getPackage().getName() + ".starter");
			} catch (ClassNotFoundException e) {
				return true;
			}
			BA sba = BA.getProcessBA(starter);
			if (sba != null && sba.service != null && !sba.isActivityPaused())
				return true;
			addWaitForLayout(wl);
			activity.startService(new Intent(activity, starter));
			return false;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
		}

		public static void removeWaitForLayout() {
			waitForLayout = null;
		}

		public static void runWaitForLayouts() {
			if (waitForLayout != null) {
				BA.handler.post(waitForLayout);
				waitForLayout = null;
			}
		}

		/** Runs handleStart now; false would mean the start must wait for the layouts. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent")) {
				Parcelable p = intent.getParcelableExtra("b4a_internal_intent");
				if (p instanceof Intent)
					intent = (Intent) p;
			}
			iw.setObject(intent);
			return iw;
		}

		/**
		 * foreground is ignored in this stub; B4A starts the service with startForegroundService
		 * on Android 8 and later when it is set.
		 */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> notUsed) {
			context.startService(intent);
		}
	}
}
