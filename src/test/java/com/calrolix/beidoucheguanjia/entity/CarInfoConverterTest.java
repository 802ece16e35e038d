/*
 * Checks that CarInfoConverter carries a CarInfo into a MarkerDataEntity and back without loss. A
 * Gson-parsed car goes to a marker and back, and both serialize to the same JSON. It also checks
 * that the list conversion gives one marker per car, and that a marker's JSON still holds the
 * car's user_name key and value.
 */
package com.calrolix.beidoucheguanjia.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarInfoConverterTest {
    private static final String CAR = "{\"user_id\":\"d1\",\"user_name\":\"粤A12345\",\"sim_id\":\"138\",\"lat\":22.5,"
            + "\"lng\":114.1,\"expire\":true,\"enable\":true,\"more\":true,\"motionState\":\"0\",\"product_type\":\"A8\","
            + "\"addr\":\"深圳\",\"su\":\"60\"}";

    @Test
    public void carInfoToMarkerAndBackKeepsTheFields() {
        CarInfo car = new Gson().fromJson(CAR, CarInfo.class);
        MarkerDataEntity marker = CarInfoConverter.toMarkerDataEntity(car);
        assertEquals(22.5, marker.getLat(), 0);
        CarInfo back = CarInfoConverter.toCarInfo(marker);
        // Comparing Gson output checks every field at once, including those the CAR text leaves at
        // their defaults.
        assertEquals(new Gson().toJson(car), new Gson().toJson(back));

        List<MarkerDataEntity> markers = CarInfoConverter.toMarkerDataEntityList(Arrays.asList(car, car));
        assertEquals(2, markers.size());
        assertEquals(114.1, markers.get(1).getLng(), 0);
        assertTrue(new Gson().toJson(markers.get(0)).contains("\"user_name\":\"粤A12345\""));
    }
}
