/*
 * Installs Fragmentation's global settings each time the activity is created: bubble stack view,
 * debug off, and an empty handler that drops reported exceptions.
 */
package com.almevo.base

import android.os.Bundle
import me.yokeyword.fragmentation.Fragmentation
import me.yokeyword.fragmentation.SupportActivity

open class FragmentManagerActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fragmentation.builder()
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .handleException { }
                .install()
    }
}
