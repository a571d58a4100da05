/*
 * Re-applies the notification state only to groups whose id, as a string, is in the receiver's
 * activeIds. Enabled groups go to GroupSaver.save, and the rest go to restore.
 */
package service.receiver

import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.GroupSaver
import kotlinx.coroutines.CoroutineScope

class BootFilterCoroutine(private val receiver: BootFilterOuterCoroutine, private val groups: List<TaskGroup>) {

  fun CoroutineScope.run() {
    val saver = GroupSaver(receiver.context)

    val validGroups = groups.filter { receiver.activeIds.contains(it.id.toString()) }

    validGroups.forEach { if (it.notificationEnabled) saver.save(it) else saver.restore(it) }
  }
}
