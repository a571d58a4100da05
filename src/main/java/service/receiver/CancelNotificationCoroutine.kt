package service.receiver

import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.GroupSaver
import kotlinx.coroutines.CoroutineScope

class CancelNotificationCoroutine(private val repository: GroupSaver, private val task: TaskGroup) {

  fun CoroutineScope.run() {
    // The group is only restored through GroupSaver. No database write happens here.
    repository.restore(task)
  }
}
