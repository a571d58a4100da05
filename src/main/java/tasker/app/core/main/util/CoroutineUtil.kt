/*
 * Lets Java code start coroutines: launch and launchAsync start a VoidCoroutine on the shared
 * background dispatcher and return its Job, and withUiContext runs one on the main thread and
 * waits for it.
 */
package tasker.app.core.main.util

import app.groups.VoidCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * Runs VoidCoroutines for Java callers: each gets the scope it runs in before it starts. Both
 * launches use one background thread, so that a save started before a backup ends before it.
 */
object CoroutineUtil {
	/**
	 * Daemon, so this thread never keeps the process from exiting.
	 */
	private val background = Executors.newSingleThreadExecutor { Thread(it, "background").apply { isDaemon = true } }
		.asCoroutineDispatcher()

	/**
	 * GlobalScope ties the work to no screen; the returned Job is the only handle for waiting on
	 * it or cancelling it.
	 */
	@JvmStatic
	fun launch(coroutine: VoidCoroutine): Job = GlobalScope.launch(background) { run(coroutine) }

	@JvmStatic
	fun launchAsync(coroutine: VoidCoroutine): Job = GlobalScope.launch(background) { run(coroutine) }

	/** Runs the coroutine on the main thread and returns when it is done. */
	suspend fun withUiContext(coroutine: VoidCoroutine) = withContext(Dispatchers.Main) { run(coroutine) }

	/**
	 * The scope is set before invokeSuspend, so the body can already use it.
	 */
	private suspend fun CoroutineScope.run(coroutine: VoidCoroutine) {
		coroutine.scope = this
		coroutine.invokeSuspend()
	}
}

/** Runs the block on the main thread and returns when it is done. */
suspend fun withUIContext(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main, block)
