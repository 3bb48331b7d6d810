package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class WeatherBean {
    private String temperature;
    private String url;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
