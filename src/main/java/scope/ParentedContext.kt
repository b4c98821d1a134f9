/*
 * Marks a Context that can carry a parent ContextLabel, or null when it has none.
 */
package scope

import label.ContextLabel

interface ParentedContext : Context {

    val parent: ContextLabel?

}
