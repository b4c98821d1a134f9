/*
 * Holds an item view and its preview PhotoView, which is looked up once and is null if the layout
 * has none.
 */
package photopreview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.picker.R
import com.bramerel.picker.photoview.PhotoView

class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val photoView: PhotoView? = itemView.findViewById(R.id.preview_image)
}
