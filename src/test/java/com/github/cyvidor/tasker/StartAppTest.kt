/*
 * Starts the app through SplashScreenActivity and MainActivity and checks the start path: the
 * splash hands over to MainActivity, first and later starts update the setup flag and day stamp,
 * home shows stored groups with favourites first, and a tap on a card being removed does nothing.
 * Native graphics and the fixed 360 by 640 dp xhdpi screen let the first test draw the real
 * window. Each test starts on a fresh database.
 */
package com.github.cyvidor.tasker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.home.GroupAdapter
import app.ui.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import tasker.app.core.main.util.Constants
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start from its launcher activity to home; writes target/screenshot.png and prints the
 * texts on the screen reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
	@Before
	fun setUp() = resetDb()

	@Test
	fun launcherOpensHomeWithStoredGroups() {
		io { dao().insertAll(listOf(group("Shopping", "Milk", "Bread"), group("Work", "Report", position = 1))) }
		val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
		waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
		// The splash's own intent builds MainActivity, so whatever it passes along reaches home.
		val intent = shadowOf(splash).nextStartedActivity
		assertEquals(MainActivity::class.java.name, intent.component!!.className)
		val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
		val list = main.findViewById<RecyclerView>(ViewIds.tasksList)
		waitUntil { list.childCount == 2 }
		val root = main.window.decorView
		// At xhdpi, twice the base density, w360dp gives a 720-pixel-wide decor view, and the
		// bitmap takes the decor view's laid-out size.
		val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
		root.draw(Canvas(bitmap))
		// The path is relative to the working directory and target must already exist; PNG is
		// lossless, so the quality 100 has no effect.
		File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		val texts = mutableListOf<String>()
		collectTexts(root, texts)
		println("Screen texts: $texts")
		// containsAll ignores order and any other texts on screen.
		assertEquals(true, texts.containsAll(listOf("Shopping", "Milk", "Bread", "Work", "Report")))
	}

	@Test
	fun startPathFollowsSetupAndTheDay() {
		val preferences = tasker.app.core.main.util.Preferences.factory.get(RuntimeEnvironment.getApplication())
		preferences.isDarkTheme = true
		// A first start, with setup not yet done, is expected to mark it done, stamp today's date
		// and take the dark theme.
		val first = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
		waitUntil { shadowOf(first.get()).peekNextStartedActivity() != null }
		assertTrue(preferences.isInitialSetupDone)
		assertEquals(Constants.timeOf(), preferences.lastSync)
		assertEquals(R.style.AppTheme_Dark, shadowOf(first.get()).callGetThemeResId())
		io { dao().insert(group("Kept", "task")) }
		preferences.setMode("clear_day", 1)
		val second = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
		waitUntil { shadowOf(second).peekNextStartedActivity() != null }
		// A second start on the same day keeps the task, though clear_day is on.
		assertEquals(1, io { dao().getAll() }[0].tasks.size)
		preferences.lastSync = ""
		// With the stamp blanked, destroying MainActivity must write today's stamp again.
		Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
		assertEquals(Constants.timeOf(), preferences.lastSync)
	}

	@Test
	fun homeShowsEmptyViewThenFavouritesFirstAndOpensAddTaskForACard() {
		val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		assertEquals(View.VISIBLE, main.findViewById<View>(ViewIds.emptyView).visibility)
		tasker.app.core.main.util.Preferences.factory.get(main).setMode("important_first", 1)
		// The group is inserted after home is up, so the list must pick it up by itself; Zulu,
		// marked favourite, is expected in the first row.
		io { dao().insert(group("G", "Alpha", "Zulu").apply { id = 4; tasks[1].isFavorite = true }) }
		val list = main.findViewById<RecyclerView>(ViewIds.tasksList)
		waitUntil { list.childCount == 1 }
		assertEquals(View.GONE, main.findViewById<View>(ViewIds.emptyView).visibility)
		// The card's inner list reuses the tasksList id, so this lookup on the card finds the task
		// rows.
		val rows = list.getChildAt(0).findViewById<ViewGroup>(ViewIds.tasksList)
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(ViewIds.favouriteView).visibility)
		list.getChildAt(0).findViewById<View>(ViewIds.addButton).performClick()
		waitUntil { true }
		val nav = Navigation.findNavController(main, R.id.my_nav_host_fragment)
		assertEquals(ViewIds.addTaskFragment, nav.currentDestination!!.id)
		assertEquals(4, nav.currentBackStackEntry!!.arguments!!.getInt("arg_id"))
	}

	@Test
	fun tappingACardBeingRemovedIsIgnored() {
		io { dao().insert(group("G", "Task")) }
		val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		val list = main.findViewById<RecyclerView>(ViewIds.tasksList)
		waitUntil { list.childCount == 1 }
		val card = list.getChildAt(0).findViewById<View>(ViewIds.cardView)
		(list.adapter as GroupAdapter).updateGroups(emptyList())
		card.performClick()
		assertEquals(ViewIds.homeFragment, Navigation.findNavController(main, R.id.my_nav_host_fragment).currentDestination!!.id)
	}

	private fun collectTexts(view: View, into: MutableList<String>) {
		// isShown also needs every ancestor visible; buttons count too, as they are TextViews.
		if (view is TextView && view.isShown && view.text.isNotEmpty()) into.add(view.text.toString())
		if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
	}
}
