// Stand-in for the B4A runtime's Notification: shown through NotificationManager on a channel of the app's.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder builder;
	private String icon;
	private boolean insistent;

	public void Initialize() {
		NotificationChannel channel = new NotificationChannel("messaggi", "Messaggi", NotificationManager.IMPORTANCE_DEFAULT);
		manager().createNotificationChannel(channel);
		builder = new Notification.Builder(BA.applicationContext, "messaggi");
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setAutoCancel(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
	}

	public void setInsistent(boolean insistent) {
		this.insistent = insistent;
	}

	public void setSound(boolean sound) {
		builder.setDefaults(sound ? Notification.DEFAULT_SOUND : 0);
	}

	public void SetInfo(BA ba, String title, String body, Object activity) {
		Context c = BA.applicationContext;
		android.content.Intent intent = new android.content.Intent(c, (Class<?>) activity);
		builder.setContentTitle(title).setContentText(body)
				.setSmallIcon(c.getResources().getIdentifier(icon, "drawable", c.getPackageName()))
				.setContentIntent(PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		Notification n = builder.build();
		if (insistent)
			n.flags |= Notification.FLAG_INSISTENT;
		manager().notify(id, n);
	}
}
