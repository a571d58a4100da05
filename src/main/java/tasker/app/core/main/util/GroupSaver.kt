/*
 * Shows one ongoing notification per group, listing its task titles and carrying a cancel action
 * that sends the group id to CancelReceiver. Posting again under the same id replaces the one
 * already shown.
 */
package tasker.app.core.main.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.github.cyvidor.tasker.R
import service.receiver.CancelReceiver
import tasker.app.core.main.data.TaskGroup

/**
 * Posts a group's reminder as a notification under the group's id, or removes it. A group whose
 * reminder is off never shows one.
 */
class GroupSaver(private val context: Context) {
	private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

	/** Posts the reminder, silent when the group is silenced. */
	fun save(group: TaskGroup) = if (group.isSilenced) saveSilentGroup(group) else saveGroup(group)

	fun saveGroup(group: TaskGroup) = post(group, SOUND_CHANNEL)

	fun saveSilentGroup(group: TaskGroup) = post(group, SILENT_CHANNEL)

	fun restore(group: TaskGroup) = manager.cancel(group.id)

	private fun post(group: TaskGroup, channel: String) {
		// Posting with the reminder off clears any notification already shown, so switching the
		// reminder off removes it.
		if (!group.notificationEnabled) {
			restore(group)
			return
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Both channels are created on every post, so whichever one this post uses exists.
			manager.createNotificationChannel(NotificationChannel(SOUND_CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT))
			manager.createNotificationChannel(NotificationChannel(SILENT_CHANNEL, "Silent reminders", NotificationManager.IMPORTANCE_LOW))
		}
		val cancel = Intent(context, CancelReceiver::class.java).putExtra(CancelReceiver.EXTRA_GROUP_ID, group.id)
		// Using the group id as request code keeps one PendingIntent per group, because intents
		// that differ only in extras would otherwise share one; FLAG_UPDATE_CURRENT refreshes its
		// extra.
		val cancelIntent = PendingIntent.getBroadcast(context, group.id, cancel,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		val text = group.tasks.joinToString("\n") { it.title }
		// setSilent repeats the silent choice for systems without channels, and setOnlyAlertOnce
		// keeps updates to a notification already shown quiet.
		val builder = NotificationCompat.Builder(context, channel)
			.setSmallIcon(R.drawable.ic_alarm)
			.setContentTitle(group.title)
			.setContentText(text)
			.setStyle(NotificationCompat.BigTextStyle().bigText(text))
			.setOngoing(true)
			.setOnlyAlertOnce(true)
			.setSilent(channel == SILENT_CHANNEL)
			.addAction(R.drawable.ic_silence, context.getString(R.string.cancel), cancelIntent)
		manager.notify(group.id, builder.build())
	}

	companion object {
		const val SOUND_CHANNEL = "reminders"
		const val SILENT_CHANNEL = "reminders_silent"
	}
}
