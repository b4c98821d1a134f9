package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the third-party game panel; shared by the fragments that show it.
 */
class ThirdPartViewModel : ViewModel()
