/*
 * Reads the mode on the main thread and returns at once when it is not 1 or 2. Otherwise it hands
 * the work to a coroutine on the IO dispatcher and keeps the broadcast alive with goAsync until
 * that work ends.
 */
package service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tasker.app.core.main.util.Preferences

/**
 * After boot, posts the reminders again per the boot_notification mode: 0 none, 1 every group,
 * 2 the groups listed under boot_ids.
 */
class BootReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		// Any other broadcast action returns without doing anything.
		if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
		val appContext = context.applicationContext
		val preferences = Preferences.factory.get(appContext)
		val mode = preferences.getMode("boot_notification")
		if (mode != 1 && mode != 2) return
		// goAsync keeps the broadcast pending after onReceive returns; the finally block finishes
		// it even when run throws.
		val pending = goAsync()
		GlobalScope.launch(Dispatchers.IO) {
			try {
				if (mode == 1) {
					with(BootReceiverCoroutine(appContext)) { run() }
				} else {
					with(BootFilterOuterCoroutine(appContext, preferences.getStringSet("boot_ids"))) { run() }
				}
			} finally {
				pending.finish()
			}
		}
	}
}
