/*
 * Declares an abstract MutableCollection of Any that also implements CollectionMarker.
 */
package app.collection

import app.collection.marker.CollectionMarker

open abstract class ObjectCollection : MutableCollection<Any>, CollectionMarker {
    
}
