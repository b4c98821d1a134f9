package av;

import app.match.MatchLauncher;

/**
 * Makes the video match task of the work receiver.
 */
public final class ShopPagerAdapter {

    private ShopPagerAdapter() {
    }

    /**
     * The task starts the quick video match, as the home cards do.
     */
    public static Runnable newTask() {
        return () -> MatchLauncher.INSTANCE.startVideoMatch();
    }
}
