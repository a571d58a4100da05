/*
 * Needed because AddViewModel takes a groupId that the default factory cannot supply; create
 * ignores modelClass and always builds an AddViewModel.
 */
package app.task

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the AddViewModel of one group. */
class ViewGroupViewModelFactory(private val application: Application, private val groupId: Int) :
	ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T = AddViewModel(application, groupId) as T
}
