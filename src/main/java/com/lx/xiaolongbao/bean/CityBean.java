package com.lx.xiaolongbao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces, their cities and the cities' districts as the three linked columns of a picker:
 * index i of the first list, list i of the second and list i of the third belong together.
 */
public class CityBean {
    private final List<String> options1Items = new ArrayList<>();
    private final List<List<String>> options2Items = new ArrayList<>();
    private final List<List<List<String>>> options3Items = new ArrayList<>();

    public List<String> getOptions1Items() {
        return options1Items;
    }

    public List<List<String>> getOptions2Items() {
        return options2Items;
    }

    public List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }
}
