/*
 * Models the province, city and district tree shown in the JSON sample above. Province, City and
 * Districts each implement AreaPort. In each of them getName and getPickerViewText return that
 * level's name field and getId returns its own id, so a picker can show any level the same way.
 * The classes have no setters, and their fields are only read here.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * {
 * "provinceId": 1,
 * "provinceName": "湖南省",
 * "cities": [
 * {
 * "cityId": 1,
 * "cityName": "长沙",
 * "districts": [
 * {
 * "districtId": 1,
 * "cityId": 1,
 * "districtName": "芙蓉区"
 * },
 * {
 * "districtId": 2,
 * "cityId": 1,
 * "districtName": "开福区"
 * }]
 * }]
 * }
 */
public class Province implements AreaPort {

    /**
     * provinceId : 1
     * provinceName : 湖南省
     * cities : [{"cityId":1,"cityName":"长沙","districts":[{"districtId":1,"cityId":1,"districtName":"芙蓉区"},{"districtId":2,"cityId":1,"districtName":"开福区"}]}]
     */

    private int provinceId;
    /**
     * Returned by getName, getProvinceName and getPickerViewText alike.
     */
    private String provinceName;
    /**
     * Child level; each City nests its own districts.
     */
    private List<City> cities;

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<City> getCities() {
        return cities;
    }

    @Override
    public String getName() {
        return provinceName;
    }

    @Override
    public int getId() {
        return provinceId;
    }

    @Override
    public String getPickerViewText() {
        return provinceName;
    }

    /**
     * Static nested class, so a City needs no enclosing Province instance.
     */
    public static class City implements AreaPort {
        /**
         * cityId : 1
         * cityName : 长沙
         * districts : [{"districtId":1,"cityId":1,"districtName":"芙蓉区"},{"districtId":2,"cityId":1,"districtName":"开福区"}]
         */

        private int cityId;
        private String cityName;
        /**
         * Grandchild level under this city.
         */
        private List<Districts> districts;

        /**
         * Leaf level. Besides its own id it keeps cityId, the id of its parent city.
         */
        public static class Districts implements AreaPort {
            /**
             * districtId : 1
             * cityId : 1
             * districtName : 芙蓉区
             */

            private int cityId;
            /**
             * Links back to the parent: for the sample district with districtId 2, getId returns 2
             * and getCityId returns 1.
             */
            private int districtId;
            private String districtName;

            public int getCityId() {
                return cityId;
            }

            public int getDistrictId() {
                return districtId;
            }

            public String getDistrictName() {
                return districtName;
            }

            @Override
            public String getName() {
                return districtName;
            }

            @Override
            public int getId() {
                return districtId;
            }

            @Override
            public String getPickerViewText() {
                return districtName;
            }
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public List<Districts> getDistricts() {
            return districts;
        }

        @Override
        public String getName() {
            return cityName;
        }

        @Override
        public int getId() {
            return cityId;
        }

        @Override
        public String getPickerViewText() {
            return cityName;
        }
    }

}
