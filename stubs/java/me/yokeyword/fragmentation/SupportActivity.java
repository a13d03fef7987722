/** Stand-in for the Fragmentation library (not served by the registries here): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/** Activity that hosts {@link SupportFragment}s. */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the back stack, or finishes when it is empty. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** Loads the root fragment into the given container. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        new ExtraTransaction(getSupportFragmentManager()).loadRootFragment(containerId, toFragment);
    }

    /** Finds the first fragment of exactly this class, searching child managers too. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return ExtraTransaction.find(getSupportFragmentManager(), fragmentClass);
    }
}
