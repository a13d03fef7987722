/** Stand-in for the Fragmentation library (not served by the registries here): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** Fragment transaction with an optional tag. */
public class ExtraTransaction {
    private final FragmentManager manager;
    private String tag;

    public ExtraTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Sets the tag used for the fragment and the back stack entry. */
    public ExtraTransaction setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Replaces the container's content with the fragment and adds it to the back stack. */
    public void loadRootFragment(int containerId, SupportFragment f) {
        manager.beginTransaction().replace(containerId, f, tag).addToBackStack(tag).commit();
    }

    /** Depth-first search for the first fragment of exactly this class. */
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == fragmentClass) {
                return fragmentClass.cast(f);
            }
            T found = find(f.getChildFragmentManager(), fragmentClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
