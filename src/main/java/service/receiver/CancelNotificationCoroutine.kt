package service.receiver

import app.tasker.main.core.model.TaskGroup
import app.tasker.main.core.utils.GroupSaver
import kotlinx.coroutines.CoroutineScope

class CancelNotificationCoroutine(private val repository: GroupSaver, private val task: TaskGroup) {

  fun CoroutineScope.run() {
    // The group is only restored through GroupSaver. No database write happens here.
    repository.restore(task)
  }
}
