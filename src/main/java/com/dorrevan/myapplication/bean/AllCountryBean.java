/*
 * Countries grouped under letters: an outer list of groups, each pairing a letter with its own
 * list of id-and-name entries.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class AllCountryBean {
    /**
     * Outer level of two fields named countries: this one holds groups, the nested one holds the
     * entries.
     */
    private List<CountriesBeanX> countries;

    public List<CountriesBeanX> getCountries() {
        return countries;
    }

    public void setCountries(List<CountriesBeanX> countries) {
        this.countries = countries;
    }

    public static class CountriesBeanX {
        private String letter;
        /**
         * Entries under this group's letter; nothing here sorts them or checks that they match the
         * letter.
         */
        private List<CountriesBean> countries;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public List<CountriesBean> getCountries() {
            return countries;
        }

        public void setCountries(List<CountriesBean> countries) {
            this.countries = countries;
        }

        public static class CountriesBean {
            /**
             * The id is an int and reads 0 until set.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
