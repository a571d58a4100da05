package lib.ui.views.ext

import android.view.View

/** Runs the action with the view on each click. */
fun View.onClick(action: (View) -> Any?) = setOnClickListener { action(it) }
