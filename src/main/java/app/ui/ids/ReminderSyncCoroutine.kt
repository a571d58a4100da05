/*
 * Loads every group once, changes them in memory, writes them all back in one insertAll, and only
 * then posts the reminders and opens the main activity on the UI context.
 */
package app.ui.ids

import app.groups.VoidCoroutine
import com.github.cyvidor.tasker.SplashScreenActivity
import com.github.cyvidor.tasker.data.AppDb
import kotlinx.coroutines.CoroutineScope
import tasker.app.core.main.util.GroupSaver
import tasker.app.core.main.util.Preferences
import tasker.app.core.main.util.withUIContext

/**
 * First start of a new day: empties the groups chosen under clear_day, unchecks the tasks of those
 * chosen under clear_checks, posts every enabled reminder again, then opens the main screen.
 */
class ReminderSyncCoroutine(private val activity: SplashScreenActivity) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		val preferences = Preferences.factory.get(activity)
		val dao = AppDb.getDatabase(activity).taskDao
		val groups = dao.getAll()
		for (group in groups) {
			if (preferences.appliesTo("clear_day", "clear_day_ids", group.id)) {
				group.tasks.clear()
			}
			if (preferences.appliesTo("clear_checks", "clear_checks_ids", group.id)) {
				// A group chosen under both settings has already been emptied, so this uncheck has
				// nothing left to do.
				group.tasks.forEach { it.isDone = false }
			}
		}
		dao.insertAll(groups)
		withUIContext {
			val saver = GroupSaver(activity)
			// Reminders are posted after the write, from the updated groups.
			groups.filter { it.notificationEnabled }.forEach { saver.save(it) }
			activity.openMainActivity()
		}
	}
}
