package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * A deprecated interface to update Glide's configuration.
 */
@Deprecated
public interface LegacyGlideModule {

    /**
     * Setup glide options on the given {@link GlideBuilder} object.
     *
     * @param context An Android context.
     * @param builder The builder to apply options to.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

    /**
     * Register alternative or additional components.
     *
     * @param context An Android context.
     * @param glide A Glide instance.
     * @param registry A registry of components.
     */
    void registerComponents(
            @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
