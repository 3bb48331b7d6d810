/*
 * Reads a JSON array of provinces from an app asset and reshapes it into three parallel lists for
 * a three-level picker: provinces, the cities of each province, and the districts of each city.
 * Index i of the second list and index [i][c] of the third line up with province i and its city c.
 */
package com.dorrevan.myapplication.utlis;

import android.content.Context;
import android.content.res.AssetManager;

import com.dorrevan.myapplication.bean.AreaJson;
import com.dorrevan.myapplication.bean.AreaPort;
import com.dorrevan.myapplication.bean.Province;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.almevo.utils.ObjectUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityDataUtils {
    public static AreaJson getCityData(Context context, String file) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The reader, and with it the asset stream, is closed however the reading ends.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                assetManager.open(file)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without newlines; JSON only uses line breaks as whitespace
                // between tokens, so the text still parses.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the stack trace is printed and parsing continues with whatever text
            // was read.
            e.printStackTrace();
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        // The TypeToken keeps the generic List<Province> type past erasure, so Gson builds
        // Province elements.
        List<Province> provinceBeanList = gson.fromJson(stringBuilder.toString(), new TypeToken<List<Province>>() {
        }.getType());
        //初始化选项选择器数据
        List<AreaPort> options1Items = new ArrayList<>();
        List<List<AreaPort>> options2Items = new ArrayList<>();
        List<List<List<AreaPort>>> options3Items = new ArrayList<>();
        // Province and City objects go straight into AreaPort lists, so both types are AreaPort
        // implementations.
        for (int i = 0; i < provinceBeanList.size(); i++) {
            //省
            options1Items.add(provinceBeanList.get(i));
            List<AreaPort> options2 = new ArrayList<>();// 地级市数据
            List<List<AreaPort>> options3 = new ArrayList<>();// 区县数据
            for (int c = 0; c < provinceBeanList.get(i).getCities().size(); c++) {
                //市
                options2.add(provinceBeanList.get(i).getCities().get(c));
                List<AreaPort> city_options3 = new ArrayList<>();// 该地区的所有县数据
                // A city that is null or has no districts still gets a one-element list holding a
                // placeholder Districts object. This keeps one third-level entry per city: a city
                // with 0 districts yields [placeholder], a city with 3 districts yields those 3.
                if (provinceBeanList.get(i).getCities().get(c) != null &&
                        provinceBeanList.get(i).getCities().get(c).getDistricts() != null &&
                        provinceBeanList.get(i).getCities().get(c).getDistricts().size() != 0) {
                    city_options3.addAll(provinceBeanList.get(i).getCities().get(c).getDistricts());
                } else {
                    AreaPort areaPort = new Province.City.Districts();
                    ObjectUtils.formatNull(areaPort);
                    city_options3.add(areaPort);
                }
                options3.add(city_options3);

            }
            options2Items.add(options2);
            options3Items.add(options3);
        }

        AreaJson areaJson = new AreaJson();
        areaJson.setOptions1Items(options1Items);
        areaJson.setOptions2Items(options2Items);
        areaJson.setOptions3Items(options3Items);
        return areaJson;
    }
}
