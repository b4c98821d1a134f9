package yx.glo.pala.component.vlive.ui.live

import android.util.SparseArray
import android.view.TextureView
import android.view.View
import yx.glo.pala.thirds.rtc.avchat.helper.TextureViewFactory

class ViewCache {
    /**
     * Views are keyed by their integer index.
     */
    private val views = SparseArray<View>()

    fun clear() {
        views.clear()
    }

    /**
     * Returns the view for the index, creating one when none is cached.
     */
    fun getView(index: Int): View? {
        var view: View? = views[index]

        // A cached TextureView that already holds a surface is replaced by a fresh one.
        if (view == null) {
            view = TextureViewFactory.createTextureView2()
        } else if (view is TextureView) {
            val textureView: TextureView = view

            if (textureView.surfaceTexture != null) {
                view = TextureViewFactory.createTextureView2()
            }
        }

        // Only non-null views are cached, and a replacement overwrites the old entry.
        if (view != null) {
            views.put(index, view)
        }
        return view
    }

    fun recycle() {
        // Nothing to release.
    }

    /**
     * Starts from an empty cache; seat views are then made on first request.
     */
    fun init() {
        views.clear()
    }
}
