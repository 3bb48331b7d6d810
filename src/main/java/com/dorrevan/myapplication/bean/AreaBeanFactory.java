package com.dorrevan.myapplication.bean;

/**
 * Makes an AreaPort (a province, city or district) from its id and name.
 */
public class AreaBeanFactory {
    public static AreaPort create(int id, String name) {
        return new AreaPort() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        };
    }
}
