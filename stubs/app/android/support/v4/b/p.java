/*
 * Stand-in for the support library's fragment manager, under a name of its own: the app calls it
 * as the activity's e(). It hands on to the framework FragmentManager.
 */
package android.support.v4.b;

import android.app.FragmentManager;

public class p {
    private final FragmentManager manager;

    public p(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public t a() {
        return new t(manager.beginTransaction());
    }
}
