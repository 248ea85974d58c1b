/*
 * Stand-in for the support library's activity base, under the name the app calls. It hands on to
 * the framework Activity: its toolbar, fragments and action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.p;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** This screen's fragments. */
    public p e() {
        return new p(getFragmentManager());
    }

    /** This screen's action bar. */
    public a f() {
        return new a(getActionBar());
    }
}
