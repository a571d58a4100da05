/*
 * Runs the cancel coroutine on the IO dispatcher for the group id carried by the intent. goAsync
 * holds the broadcast open, and the finally block finishes it whether or not the work throws.
 */
package service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The reminder's cancel action: turns the group's reminder off and removes it.
 */
class CancelReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		val pending = goAsync()
		// When the extra is missing, the group id is -1.
		val coroutine = CancelTaskCoroutine(context.applicationContext, intent.getIntExtra(EXTRA_GROUP_ID, -1))
		GlobalScope.launch(Dispatchers.IO) {
			try {
				with(coroutine) { run() }
			} finally {
				pending.finish()
			}
		}
	}

	companion object {
		const val EXTRA_GROUP_ID = "group_id"
	}
}
