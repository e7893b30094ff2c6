// Stand-in for the NB6 notification builder class module, on the platform Notification.Builder,
// NotificationChannel and NotificationManager.
package zaltavia.hewbrewbibletools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class nb6 {
	private Context context;
	private String channelId;
	private String channelName;
	private int importance;
	private boolean autoCancel;
	private Bitmap smallIcon;
	private boolean sound = true, light = true, vibrate = true;

	/** (ba, channel id, channel name, importance "MIN" | "LOW" | "DEFAULT" | "HIGH"). */
	public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importancelevel) throws Exception {
		context = _ba.context;
		channelId = _channelid;
		channelName = _channelname;
		switch (_importancelevel.toUpperCase(BA.cul)) {
			case "MIN": importance = NotificationManager.IMPORTANCE_MIN; break;
			case "LOW": importance = NotificationManager.IMPORTANCE_LOW; break;
			case "HIGH": importance = NotificationManager.IMPORTANCE_HIGH; break;
			default: importance = NotificationManager.IMPORTANCE_DEFAULT;
		}
		return this;
	}

	public nb6 _autocancel(boolean _b) throws Exception {
		autoCancel = _b;
		return this;
	}

	public nb6 _smallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception {
		smallIcon = _icon != null && _icon.IsInitialized() ? _icon.getObject() : null;
		return this;
	}

	public String _setdefaults(boolean _sound, boolean _light, boolean _vibrate) throws Exception {
		sound = _sound;
		light = _light;
		vibrate = _vibrate;
		return "";
	}

	/** Builds the notification; a tap opens the activity module given (the tag goes in the intent). */
	public NotificationWrapper _build(String _title, String _content, String _tag, Object _activity) throws Exception {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel's settings are fixed by whoever creates it first, as on Android.
		if (nm.getNotificationChannel(channelId) == null) {
			NotificationChannel ch = new NotificationChannel(channelId, channelName, importance);
			ch.enableLights(light);
			ch.enableVibration(vibrate);
			if (!sound) ch.setSound(null, null);
			nm.createNotificationChannel(ch);
		}
		// This stub always uses a notification channel and the API 26 builder, whereas NB6 itself
		// checks the device's Android version before doing so.
		Notification.Builder b = new Notification.Builder(context, channelId)
				.setContentTitle(_title).setContentText(_content).setAutoCancel(autoCancel);
		if (smallIcon != null) b.setSmallIcon(Icon.createWithBitmap(smallIcon));
		else b.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
				: android.R.drawable.ic_dialog_info);
		if (_activity instanceof Class) {
			Intent i = new Intent(context, (Class<?>) _activity).putExtra("Notification_Tag", _tag)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			b.setContentIntent(PendingIntent.getActivity(context, 0, i,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		NotificationWrapper w = new NotificationWrapper();
		w.setObject(b.build());
		return w;
	}
}
