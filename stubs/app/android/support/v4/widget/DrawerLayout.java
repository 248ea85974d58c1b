/*
 * Stand-in for the support library's DrawerLayout, under the names the app calls: a FrameLayout
 * whose child with a start or end layout_gravity is a drawer, shown over the content when open and
 * gone when closed.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        b();
    }

    /** The drawer child on the side of gravity, or null. */
    private View drawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (childGravity != LayoutParams.UNSPECIFIED_GRAVITY && side == (Gravity.getAbsoluteGravity(
                    childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK)) {
                return child;
            }
        }
        return null;
    }

    /** Opens the drawer on the side of gravity. */
    public void e(int gravity) {
        View drawer = drawer(gravity);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    /** Closes the drawer on the side of gravity. */
    public void f(int gravity) {
        drawer(gravity).setVisibility(GONE);
    }

    /** Whether the drawer on the side of gravity is open. */
    public boolean g(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** Closes every drawer. */
    public void b() {
        for (int gravity : new int[]{Gravity.START, Gravity.END}) {
            if (g(gravity)) {
                f(gravity);
            }
        }
    }
}
