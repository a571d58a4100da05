/*
 * Turns a time into a day string and checks a stored sync day against today's; Locale.US keeps the
 * digits ASCII whatever the device language.
 */
package tasker.app.core.main.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Constants {
	companion object {
		/** The day of the given time, as yyyy-MM-dd in the local time zone. */
		@JvmOverloads
		fun timeOf(time: Long = System.currentTimeMillis()): String =
			SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))

		/** True when the last sync happened today. */
		fun isSynced(lastSync: String): Boolean = lastSync == timeOf()
	}
}
