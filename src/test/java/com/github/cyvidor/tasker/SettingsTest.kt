/*
 * Exercises the settings screen and the screens it opens: each test sets Preferences or stores
 * groups, opens settings from home, clicks, and checks the destination reached, what Preferences
 * now hold and the icons drawn. Icons are compared by the resource id Robolectric records for each
 * drawable. Option screens get their preference key through navigation arguments, and the values
 * they change are checked after close.
 */
package com.github.cyvidor.tasker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import lib.kingja.switchbutton.SwitchMultiButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import tasker.app.core.main.util.Preferences
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest : ScreenTest() {
	/**
	 * Taken from the same application the activity uses, so values set before openSettings are
	 * what the screens read.
	 */
	private val preferences = Preferences.factory.get(app)

	/** Starts the app's main screen and opens settings from home. */
	private fun openSettings() {
		start()
		click(ViewIds.moreButton)
		assertEquals(ViewIds.settingsFragment, destination())
	}

	/**
	 * The drawable resource the ImageView was given, as Robolectric's shadow records it.
	 */
	private fun icon(id: Int) = shadowOf((view(id) as ImageView).drawable).createdFromResId

	@Test
	fun settingsShowStateAndLeadToTheirScreens() {
		// Mode 1 is expected to show the check icon, and clear_day, left unset, the plain one.
		preferences.setMode("boot_notification", 1)
		openSettings()
		assertEquals(R.drawable.ic_status_check, icon(ViewIds.notificationIcon))
		assertEquals(R.drawable.ic_status_non_check, icon(ViewIds.dayIcon))
		for ((button, target) in listOf(ViewIds.backupButton to ViewIds.backupSettingsFragment,
				ViewIds.fontButton to ViewIds.fontSizeSettingsFragment, ViewIds.infoButton to ViewIds.aboutFragment)) {
			click(button)
			assertEquals(target, destination())
			activity.onBackPressed()
			waitUntil { destination() == ViewIds.settingsFragment }
		}
		// On settings the more button opens a dialog whose first item leads to the groups screen.
		click(ViewIds.moreButton)
		shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(0)
		waitUntil { destination() == ViewIds.groupsFragment }
		activity.onBackPressed()
		waitUntil { destination() == ViewIds.settingsFragment }
		click(ViewIds.closeButton)
		assertEquals(ViewIds.homeFragment, destination())
	}

	@Test
	fun eachOptionOpensItsOwnScreen() {
		openSettings()
		for ((button, key) in listOf(ViewIds.notificationButton to "boot_notification", ViewIds.dayButton to "clear_day",
				ViewIds.favButton to "important_first", ViewIds.uncheckButton to "clear_checks")) {
			click(button)
			assertEquals(ViewIds.switchableSettingsFragment, destination())
			val args = nav().currentBackStackEntry!!.arguments!!
			assertEquals(key, args.getString("arg_key"))
			// Only the boot option passes boot_ids as its list key; the others must not.
			assertEquals(key == "boot_notification", args.getString("arg_key_list") == "boot_ids")
			activity.onBackPressed()
			waitUntil { destination() == ViewIds.settingsFragment }
		}
	}

	@Test
	fun optionScreenChecksGroupsOnlyInModeTwoAndStoresOnBack() {
		// A is id 1 at position 0 and B is id 2 at position 1; with mode 1 and id 2 listed, B's
		// row is expected checked.
		io { dao().insertAll(listOf(group("A", "a").apply { id = 1 }, group("B", "b", position = 1).apply { id = 2 })) }
		preferences.setMode("important_first", 1)
		preferences.setStringSet("important_first_ids", setOf("2"))
		openSettings()
		click(ViewIds.favButton)
		val switch = view(ViewIds.switchButton) as SwitchMultiButton
		assertEquals(1, switch.selectedTab)
		assertEquals("Favorite first", (view(ViewIds.titleView) as TextView).text)
		val list = view(ViewIds.groupsList) as RecyclerView
		waitUntil { list.childCount == 2 }
		// Reads a row's status icon fresh on each call, as rows redraw after taps.
		fun mark(row: Int) = shadowOf((list.getChildAt(row).findViewById<ImageView>(ViewIds.statusView)).drawable).createdFromResId
		assertEquals(R.drawable.ic_status_check, mark(1))
		// In mode 1 a tap on A's row leaves it unchecked.
		list.getChildAt(0).findViewById<View>(ViewIds.statusView).performClick()
		waitUntil { true }
		assertEquals(R.drawable.ic_status_non_check, mark(0))
		// Choosing the third tab sets mode 2, where taps toggle: A becomes checked and B
		// unchecked, so {"1"} is stored on close.
		switch.getChildAt(2).performClick()
		list.getChildAt(0).findViewById<View>(ViewIds.statusView).performClick()
		list.getChildAt(1).findViewById<View>(ViewIds.statusView).performClick()
		waitUntil { true }
		assertEquals(R.drawable.ic_status_check, mark(0))
		click(ViewIds.closeButton)
		assertEquals(2, preferences.getMode("important_first"))
		assertEquals(setOf("1"), preferences.getStringSet("important_first_ids"))
	}

	@Test
	fun themeDialogSwitchesToDark() {
		openSettings()
		click(ViewIds.darkModeButton)
		shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(1)
		assertTrue(preferences.isDarkTheme)
		val recreated = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		val background = android.util.TypedValue()
		recreated.theme.resolveAttribute(android.R.attr.colorBackground, background, true)
		// Color.red takes the 0 to 255 red channel of the resolved background colour; below 128
		// counts as dark.
		assertTrue(android.graphics.Color.red(background.data) < 128)
	}

	@Test
	fun exportImportAndReset() {
		io { dao().insert(group("Kept", "task").apply { id = 5 }) }
		preferences.setMode("clear_day", 1)
		openSettings()
		click(R.id.exportButton)
		val request = shadowOf(activity).nextStartedActivityForResult
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
		val file = File(app.filesDir, "export.json")
		// The document request is answered with a file Uri in the app's files folder, as a picker
		// would.
		activity.onActivityResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
		waitUntil { ShadowToast.getTextOfLatestToast() == "Exported 1 groups" }
		// The database is emptied so that the import alone brings Kept back.
		io { dao().deleteAll() }
		click(R.id.importButton)
		val open = shadowOf(activity).nextStartedActivityForResult
		activity.onActivityResult(open.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
		waitUntil { ShadowToast.getTextOfLatestToast() == "Imported 1 groups" }
		assertEquals(listOf("Kept"), io { dao().getAll() }.map { it.title })

		preferences.textSize = 30
		click(R.id.resetButton)
		assertEquals(0, preferences.getMode("clear_day"))
		assertEquals(16, preferences.textSize)
		// Right after reset the day icon still shows the old mode 1; the wait then sees it follow
		// the reset mode 0.
		assertEquals(R.drawable.ic_status_check, icon(ViewIds.dayIcon))
		waitUntil { icon(ViewIds.dayIcon) == R.drawable.ic_status_non_check }
	}

	@Test
	fun fontSizeSetsTheTaskRowsText() {
		io { dao().insert(group("Home", "Sweep")) }
		openSettings()
		click(ViewIds.fontButton)
		(view(ViewIds.slider) as SeekBar).progress = 14
		assertEquals(24, preferences.textSize)
		click(ViewIds.closeButton)
		// The first close leaves the font screen, the second leaves settings for home.
		click(ViewIds.closeButton)
		val list = view(ViewIds.tasksList) as RecyclerView
		waitUntil { list.childCount == 1 }
		val task = list.getChildAt(0).findViewById<TextView>(ViewIds.summaryView)
		// TextView.getTextSize is in pixels: 24 sp times scaledDensity.
		assertEquals(24f * app.resources.displayMetrics.scaledDensity, task.textSize)
	}

	@Test
	fun aboutButtonsStartTheirIntents() {
		openSettings()
		click(ViewIds.infoButton)
		// Intents are taken in click order, so started[0] is feedback and started[4] is share.
		val started = listOf(ViewIds.feedbackButton, ViewIds.gitButton, ViewIds.webButton, ViewIds.rateButton, R.id.shareButton).map {
			click(it)
			shadowOf(activity).nextStartedActivity
		}
		assertEquals("mailto:support@example.com", started[0].dataString)
		assertEquals(Intent.ACTION_SENDTO, started[0].action)
		assertEquals(app.getString(R.string.license_url), started[1].dataString)
		assertEquals(app.getString(R.string.privacy_url), started[2].dataString)
		assertEquals("market://details?id=com.github.cyvidor.tasker", started[3].dataString)
		// Share carries its send intent inside EXTRA_INTENT, as a chooser intent does.
		assertEquals(Intent.ACTION_SEND, started[4].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
		click(ViewIds.closeButton)
		assertEquals(ViewIds.settingsFragment, destination())
	}
}
