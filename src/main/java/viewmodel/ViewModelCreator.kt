/*
 * Creates a view model by reflection through its no-argument constructor, turning lookup and
 * access failures into a RuntimeException that names the class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import java.lang.reflect.Modifier

object ViewModelCreator {
    internal fun <T: ViewModel> createViewModel(modelClass: Class<T>): T =
        try {
            // getDeclaredConstructor also finds non-public constructors, so a private or internal
            // one is rejected here rather than instantiated.
            val modelConstructor = modelClass.getDeclaredConstructor().apply {
                if(!Modifier.isPublic(modifiers)) throw RuntimeException("Cannot create an instance of $modelClass")
            }

            modelConstructor.newInstance()
        }catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
}
