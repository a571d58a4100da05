package app.extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows the text briefly over the fragment's screen. */
fun Fragment.showMessage(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
