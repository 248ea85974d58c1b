/*
 * Stand-in for the support library's fragment transaction, under a name of its own: the app
 * reaches it through p.a(). It hands on to the framework FragmentTransaction.
 */
package android.support.v4.b;

import android.app.FragmentTransaction;

public class t {
    private final FragmentTransaction transaction;

    t(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in the container in place of what it held. */
    public t a(int containerId, l fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    public t a(int transition) {
        transaction.setTransition(transition);
        return this;
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}
