// Stand-in for org.libpag.PAGComposition of libpag (its renderer is native code that can't load
// here): an animation loaded from a file, known by its path.
package org.libpag;

public class PAGComposition {
    final String path;

    PAGComposition(String path) {
        this.path = path;
    }
}
