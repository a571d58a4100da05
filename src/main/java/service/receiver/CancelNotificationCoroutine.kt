/*
 * Calls restore on the caller-supplied GroupSaver for a single group. No saver is built here.
 */
package service.receiver

import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.GroupSaver
import kotlinx.coroutines.CoroutineScope

class CancelNotificationCoroutine(private val saver: GroupSaver, private val group: TaskGroup) {

  fun CoroutineScope.run() {
    saver.restore(group)
  }
}
