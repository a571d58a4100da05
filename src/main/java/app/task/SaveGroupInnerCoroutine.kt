/*
 * Runs on behalf of a SaveGroupCoroutine, passing that parent's group to a GroupSaver built from
 * the parent view model's application.
 */
package app.task

import android.app.Application
import tasker.app.core.main.util.GroupSaver
import app.groups.VoidCoroutine
import kotlinx.coroutines.CoroutineScope

class SaveGroupInnerCoroutine(
	private val parent: SaveGroupCoroutine
) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		GroupSaver(parent.viewModel.getApplication<Application>()).save(parent.group)
	}
}
