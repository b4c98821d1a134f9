package app.avatar;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The IM side's avatar image cache: created with the application context when the IM helper
 * starts, set up once an account is signed in, and emptied on log out so the next account does
 * not see the last one's avatars.
 */
public class AvatarLoader {

    private final Context context;

    public AvatarLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Builds the image cache (the first call creates Glide's pools and caches). */
    public void init() {
        Glide.get(context);
    }

    /** Drops the avatars held in memory. */
    public void release() {
        Glide.get(context).clearMemory();
    }
}
