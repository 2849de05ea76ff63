/*
 * Leaves the splash screen for ActNavigation; both branches of run do the same thing, so mode 0
 * and any other mode give the same result.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation;
import app.prilavio.grid.forinstagram.post.views.activities.ActSplash;

/**
 * Runnable that opens the main navigation activity (ActNavigation) and finishes the splash screen.
 */
public final class NavigateToHomeTask implements Runnable {
    public final int mode;
    public final ActSplash splash;

    public NavigateToHomeTask(ActSplash splash, int mode) {
        this.mode = mode;
        this.splash = splash;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Activity activity = splash;
                Intent intent = new Intent(activity, ActNavigation.class);
                activity.startActivity(intent);

                // Finishing after the start removes the splash from the back stack, so Back from
                // navigation does not return to it.
                activity.finish();
                return;
            default:
                Activity activity2 = splash;

                Intent intent2 = new Intent(activity2, ActNavigation.class);
                activity2.startActivity(intent2);

                activity2.finish();
                return;
        }
    }
}
