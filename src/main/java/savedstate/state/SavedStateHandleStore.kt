package savedstate.state

import androidx.annotation.MainThread
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.savedState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Key-value state that is written into a bundle whenever [savedStateProvider] is asked to save.
 */
internal class SavedStateHandleStore(initialState: Map<String, Any?> = emptyMap()) {
    private val state = initialState.toMutableMap()
    private val savedStateProviders = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
    private val flows = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val keyFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

    /**
     * Updates the map and any flow tracking this key; keys without a flow only change the map.
     */
    @MainThread
    operator fun <T> set(key: String, value: T) {
        state[key] = value
        flows[key]?.value = value
        keyFlows[key]?.value = value
    }

    /**
     * Current key flow values and each registered provider's bundle are written into state before
     * it is bundled, so a save holds the latest values under their keys.
     */
    val savedStateProvider = SavedStateRegistry.SavedStateProvider {
        // collect current values
        for ((key, flow) in keyFlows.toMap()) {
            set(key, flow.value)
        }
        // go over all saved state providers to give its state to the state we're keeping
        for ((key, provider) in savedStateProviders.toMap()) {
            val savedState = provider.saveState()
            set(key, savedState)
        }
        savedState(state)
    }
}
