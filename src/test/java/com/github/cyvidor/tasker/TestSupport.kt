/*
 * Helpers shared by the tests: main-looper work runs as it is idled and Room works on other
 * threads, so waitUntil and settle poll by idling and sleeping, and io runs DAO calls off the main
 * thread. resetDb gives each test a new database, group builds test groups, and ScreenTest keeps
 * the activity that start creates for view, click and nav.
 */
package com.github.cyvidor.tasker

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import org.junit.Before
import org.robolectric.Robolectric
import androidx.lifecycle.ViewModelProvider
import com.github.cyvidor.tasker.data.AppDb
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tasker.app.core.main.data.Task
import tasker.app.core.main.data.TaskDao
import tasker.app.core.main.data.TaskGroup
import java.util.concurrent.Executors

/** Runs the main looper until the condition holds, for at most ten seconds. */
fun waitUntil(condition: () -> Boolean) {
	val end = System.currentTimeMillis() + 10_000
	while (System.currentTimeMillis() < end) {
		shadowOf(Looper.getMainLooper()).idle()
		if (condition()) return
		Thread.sleep(10)
	}
	// One more check after time runs out, so a failure reports the message.
	assertTrue("condition not met in time", condition())
}

/** Runs the block off the main thread, as Room requires, and returns its result. */
fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

fun dao(): TaskDao = AppDb.getDatabase(RuntimeEnvironment.getApplication()).taskDao

/**
 * Closes and forgets the database of an earlier test, and the view-model factory that keeps the
 * earlier test's Application (one per process in the app, one per test here).
 */
fun resetDb() {
	AppDb.getInstance()?.close()
	AppDb.setInstance(null)
	// set(null, null) works because the field is static; the field must exist under this name, or
	// getDeclaredField throws.
	ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}

fun group(title: String, vararg tasks: String, position: Int = 0) = TaskGroup(
	title = title, position = position, tasks = tasks.mapIndexed { i, t ->
		Task(title.hashCode() and 0xffff or (i shl 16), false, t, 0, false, "", "")
	}.toMutableList()
)

/** Lets background work and the main looper run for a while, where nothing is to be awaited. */
fun settle() = repeat(30) {
	// Thirty rounds of 20 ms sleep, at least 600 ms in all.
	shadowOf(Looper.getMainLooper()).idle()
	Thread.sleep(20)
}

/** A test of the screens that MainActivity hosts, each on a fresh database. */
abstract class ScreenTest {
	val app: Application = RuntimeEnvironment.getApplication()
	lateinit var activity: MainActivity

	@Before
	fun setUp() = resetDb()

	fun start() {
		activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
	}

	fun view(id: Int): View = activity.findViewById(id)

	fun click(id: Int) {
		view(id).performClick()
		// One idle lets the click's posted work run.
		waitUntil { true }
	}

	fun nav() = Navigation.findNavController(activity, R.id.my_nav_host_fragment)

	fun destination() = nav().currentDestination!!.id
}
