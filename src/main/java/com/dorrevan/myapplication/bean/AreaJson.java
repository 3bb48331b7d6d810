/*
 * Holds area entries at three nesting depths: a flat list, a list of lists, and a list of lists of
 * lists of AreaPort. This gives a deeper index path for each lower level, the shape used by linked
 * cascading picker columns.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

public class AreaJson {

    /**
     * options1Items : []
     * options2Items : []
     * options3Items : []
     */

    private List<AreaPort> options1Items;
    /**
     * Inner lists group second-level entries; the outer index follows the first level.
     */
    private List<List<AreaPort>> options2Items;
    /**
     * Indexed by first-level and then second-level position before reaching third-level entries.
     */
    private List<List<List<AreaPort>>> options3Items;

    public List<AreaPort> getOptions1Items() {
        return options1Items;
    }

    public void setOptions1Items(List<AreaPort> options1Items) {
        this.options1Items = options1Items;
    }

    public List<List<AreaPort>> getOptions2Items() {
        return options2Items;
    }

    public void setOptions2Items(List<List<AreaPort>> options2Items) {
        this.options2Items = options2Items;
    }

    public List<List<List<AreaPort>>> getOptions3Items() {
        return options3Items;
    }

    public void setOptions3Items(List<List<List<AreaPort>>> options3Items) {
        this.options3Items = options3Items;
    }
}
