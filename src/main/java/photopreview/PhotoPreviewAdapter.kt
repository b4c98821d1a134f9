/*
 * Shows one photo per path in a RecyclerView, and Glide loads each path as a bitmap into the
 * item's PhotoView. Each bound view is tagged with its path, so a bitmap that arrives after the
 * view has been rebound to another position is dropped.
 */
package photopreview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bramerel.picker.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PhotoPreviewAdapter(val data: List<String>) : RecyclerView.Adapter<PhotoViewHolder>() {

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val path = data[position]
        // If the layout has no preview_image view, photoView is null and nothing is loaded for
        // this position.
        holder.photoView?.let { view ->
            view.tag = path
            Glide.with(holder.itemView.context)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The bitmap is set directly on the view, if it still shows this path.
                        if (view.tag == path) {
                            view.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_image_preview_layout, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
