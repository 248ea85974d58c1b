/*
 * Stand-in for the support library's context helpers, under the name the app calls.
 */
package android.support.v4.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** The drawable with the given id, from the context's theme. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
