/** Stand-in for the Fragmentation library (not served by the registries here): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import java.util.List;

/** Fragment with back handling and child-page helpers. */
public class SupportFragment extends Fragment {

    /** Returns true when this fragment consumed the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** The last SupportFragment among the child fragments, or null. */
    public SupportFragment getTopFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** Closes the page loaded inside this fragment. */
    public void pop() {
        getChildFragmentManager().popBackStack();
    }

    /** A transaction on the child fragment manager. */
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(getChildFragmentManager());
    }
}
