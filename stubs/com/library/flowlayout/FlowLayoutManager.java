// Stand-in for com.library.flowlayout (not served by any registry): rows that wrap, as the
// FlowLayoutManager stand-in lays them.
package com.library.flowlayout;

public class FlowLayoutManager extends com.mcxtzhang.layoutmanager.flow.FlowLayoutManager {
}
