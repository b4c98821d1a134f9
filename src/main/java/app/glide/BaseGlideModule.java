package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * A base class to register components with {@link Glide}.
 */

public abstract class BaseGlideModule {

    /**
     * Register alternative or additional components.
     *
     * @param context An Android context.
     * @param glide A Glide instance.
     * @param registry A registry of components.
     */
    public void registerComponents(
            @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Default empty impl.
    }
}
