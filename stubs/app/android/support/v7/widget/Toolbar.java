/*
 * Stand-in for the support library's Toolbar, under the name the app uses: the framework Toolbar.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A listener for clicks on the toolbar's menu items. */
    public interface c {
        boolean a(MenuItem item);
    }
}
