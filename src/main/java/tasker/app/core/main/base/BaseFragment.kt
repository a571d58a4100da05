/*
 * Keeps an id-to-view map that findCachedView fills on demand. onDestroyView empties it through
 * the subclass's clearFindViewByIdCache, so a new view never receives views from the old one.
 */
package tasker.app.core.main.base

import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Fragment base of the app's screens, which cache the views they look up.
 */
abstract class BaseFragment : Fragment() {
	private val views = HashMap<Int, View>()

	/** A screen at least 600dp wide at its smaller side. */
	fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

	fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

	/** Looks the view up in the fragment's view once and keeps it until clearViews. */
	open fun findCachedView(id: Int): View? = views[id] ?: view?.findViewById<View>(id)?.also { views[id] = it }

	protected fun clearViews() = views.clear()

	/** The views looked up so far belong to the view being torn down. */
	override fun onDestroyView() {
		super.onDestroyView()
		clearFindViewByIdCache()
	}

	abstract fun clearFindViewByIdCache()
}
