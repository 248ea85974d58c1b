/*
 * Stand-in for the support library's action bar, under the name the app calls. It hands on to the
 * framework ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** The home button's up indicator. */
    public void a(int resId) {
        actionBar.setHomeAsUpIndicator(resId);
    }

    /** Shows the home button as up. */
    public void a(boolean show) {
        actionBar.setDisplayHomeAsUpEnabled(show);
    }

    /** Shows the home button. */
    public void b(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
    }

    /** Shows the title. */
    public void c(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }

    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
