// Stand-in for Fragmentation (not served by any registry): what a Fragmentation fragment is.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    void onLazyInitView(Bundle savedInstanceState);
}
