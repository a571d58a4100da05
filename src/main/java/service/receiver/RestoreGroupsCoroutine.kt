/*
 * Walks every group in list order. Groups with notifications enabled go to GroupSaver.save, and
 * the rest go to restore. Unlike BootFilterCoroutine, it skips none.
 */
package service.receiver

import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.GroupSaver
import kotlinx.coroutines.CoroutineScope

class RestoreGroupsCoroutine(private val receiver: BootReceiverCoroutine, private val groups: List<TaskGroup>) {

  fun CoroutineScope.run() {
    val saver = GroupSaver(receiver.context)
    groups.forEach {
      if (it.notificationEnabled) {
        saver.save(it)
      } else {
        saver.restore(it)
      }
    }
  }
}
