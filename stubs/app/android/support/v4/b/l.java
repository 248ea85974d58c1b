/*
 * Stand-in for the support library's Fragment, under the names the app calls. The framework
 * Fragment runs the life cycle and calls the app's methods at each step.
 */
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l extends Fragment {

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Creates the fragment. */
    public void a(Bundle savedInstanceState) {
    }

    /** Called once the fragment's view is in the activity. */
    public void c() {
    }

    /** Resumes. */
    public void l() {
    }

    /** Pauses. */
    public void m() {
    }

    /** Destroys. */
    public void n() {
    }

    /** Saves state. */
    public void d(Bundle outState) {
    }

    public Activity g() {
        return getActivity();
    }

    public Resources h() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        c();
    }

    @Override
    public void onResume() {
        super.onResume();
        l();
    }

    @Override
    public void onPause() {
        super.onPause();
        m();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d(outState);
    }
}
