// Stand-in for Fragmentation's SupportActivity (not served by any registry): an AppCompatActivity
// that holds several root fragments in one container and shows one of them at a time.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) transaction.hide(fragment);
        }
        transaction.commitNow();
    }

    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        getSupportFragmentManager().beginTransaction().show((Fragment) show).hide((Fragment) hide).commitNow();
    }
}
