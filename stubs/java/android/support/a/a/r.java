package android.support.a.a;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, under the name the shrunk build gave it.
 * The support library can't be had here; this hands on to android.app.Activity.
 */
public class r extends Activity {

    /**
     * The fragment manager; c() is the number of entries on its back stack.
     */
    public FragmentManagerStandIn f() {
        return new FragmentManagerStandIn();
    }

    public class FragmentManagerStandIn {
        public int c() {
            return getFragmentManager().getBackStackEntryCount();
        }
    }
}
