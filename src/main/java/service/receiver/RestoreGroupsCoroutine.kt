package service.receiver

import app.tasker.main.core.model.TaskGroup
import app.tasker.main.core.utils.GroupSaver
import kotlinx.coroutines.CoroutineScope

class RestoreGroupsCoroutine(private val receiver: BootReceiverCoroutine, private val groups: List<TaskGroup>) {

  fun CoroutineScope.run() {
    val repository = GroupSaver(receiver.context)
    groups.forEach {
      // Active groups are saved again, and inactive ones are restored through the same GroupSaver.
      if (it.isActive) {
        repository.save(it)
      } else {
        repository.restore(it)
      }
    }
  }
}
