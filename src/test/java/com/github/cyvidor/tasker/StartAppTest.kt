package com.github.cyvidor.tasker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import org.junit.Assert.assertEquals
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
		val intent = shadowOf(splash).nextStartedActivity
		assertEquals(MainActivity::class.java.name, intent.component!!.className)
		val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
		val list = main.findViewById<RecyclerView>(ViewIds.tasksList)
		waitUntil { list.childCount == 2 }
		val root = main.window.decorView
		val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
		root.draw(Canvas(bitmap))
		File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		val texts = mutableListOf<String>()
		collectTexts(root, texts)
		println("Screen texts: $texts")
		assertEquals(true, texts.containsAll(listOf("Shopping", "Milk", "Bread", "Work", "Report")))
	}

	private fun collectTexts(view: View, into: MutableList<String>) {
		if (view is TextView && view.isShown && view.text.isNotEmpty()) into.add(view.text.toString())
		if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
	}
}
