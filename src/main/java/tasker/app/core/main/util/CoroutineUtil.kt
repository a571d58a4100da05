package tasker.app.core.main.util

import app.groups.VoidCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs VoidCoroutines for Java callers: each gets the scope it runs in before it starts.
 */
object CoroutineUtil {
	/** Starts the coroutine on the default background dispatcher. */
	@JvmStatic
	fun launch(coroutine: VoidCoroutine): Job = GlobalScope.launch(Dispatchers.Default) { run(coroutine) }

	/** Starts the coroutine on the IO dispatcher, for file and database work. */
	@JvmStatic
	fun launchAsync(coroutine: VoidCoroutine): Job = GlobalScope.launch(Dispatchers.IO) { run(coroutine) }

	/** Runs the coroutine on the main thread and returns when it is done. */
	suspend fun withUiContext(coroutine: VoidCoroutine) = withContext(Dispatchers.Main) { run(coroutine) }

	private suspend fun CoroutineScope.run(coroutine: VoidCoroutine) {
		coroutine.scope = this
		coroutine.invokeSuspend()
	}
}

/** Runs the block on the main thread and returns when it is done. */
suspend fun withUIContext(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main, block)
