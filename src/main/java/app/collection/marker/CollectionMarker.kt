package app.collection.marker

/**
 * Marks the app's own collection types, so code handed a collection can tell them from the
 * platform's.
 */
interface CollectionMarker
