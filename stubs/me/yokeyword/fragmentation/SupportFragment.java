// Stand-in for Fragmentation's SupportFragment (not served by any registry): an androidx Fragment.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
}
