/*
 * Static helpers. isMobile tests a phone string against a fixed pattern, and getCityData reads a
 * JSON array from the app's assets into a CityBean. For each province getCityData adds exactly one
 * entry to each of the bean's three lists, so index i lines up across them. It reads and parses
 * the whole file on the calling thread.
 */
package com.lx.xiaolongbao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lx.xiaolongbao.bean.CityBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Input checks, and the area data of the assets.
 */
public class CommonUtils {
    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit, so spaces, a leading plus or a twelfth digit
        // fail. Null and empty input are rejected before the regex runs.
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Reads an assets file of provinces ({"name", "city": [{"name", "area": [names]}]}) into the
     * three picker columns.
     */
    public static CityBean getCityData(Context context, String file) {
        CityBean bean = new CityBean();
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8)) {
            // The root must be a JSON array, or Gson throws IllegalStateException. A missing name,
            // city or area key ends in a NullPointerException, and none of these are caught here.
            for (JsonElement p : JsonParser.parseReader(reader).getAsJsonArray()) {
                JsonObject province = p.getAsJsonObject();
                bean.getOptions1Items().add(province.get("name").getAsString());
                List<String> cities = new ArrayList<>();
                List<List<String>> areas = new ArrayList<>();
                for (JsonElement c : province.getAsJsonArray("city")) {
                    cities.add(c.getAsJsonObject().get("name").getAsString());
                    List<String> names = new ArrayList<>();
                    // Areas are plain strings, not objects, and an empty area array still adds an
                    // empty list so the city keeps its index.
                    for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) names.add(a.getAsString());
                    areas.add(names);
                }
                bean.getOptions2Items().add(cities);
                bean.getOptions3Items().add(areas);
            }
        } catch (IOException e) {
            // Only I/O failures become this unchecked exception naming the file, while parse
            // errors propagate as thrown.
            throw new IllegalStateException("no " + file + " in the assets", e);
        }
        return bean;
    }
}
