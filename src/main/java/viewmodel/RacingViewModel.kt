package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the racing game panel; shared by the fragments that show it.
 */
class RacingViewModel : ViewModel()
