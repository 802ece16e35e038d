/*
 * Tests the library's loaders and API calls against the local platform server held in the
 * inherited server field, with the inherited context. Each test hands a Result to a call, then
 * reads its datas, reason and msg, mostly after await(). Several tests call server.stop() before a
 * second call, so that second answer cannot come from the network.
 */
package com.example.ZhongxingLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolix.beidoucheguanjia.ServerTest;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.RequestHelper;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.example.ZhongxingLib.api.beidoucar.RouteApi;
import com.example.ZhongxingLib.api.common.UserTypeConfigService;
import com.example.ZhongxingLib.city.CityDataLoader;
import com.example.ZhongxingLib.entity.UserTypeConfig;
import com.example.ZhongxingLib.entity.beidoucar.ObsInfo;
import com.example.ZhongxingLib.entity.beidoucar.Route;
import com.example.ZhongxingLib.entity.common.PlatFormUtilizationFee;
import com.example.ZhongxingLib.hometop.HomeTopService;
import com.example.ZhongxingLib.unitprice.UnitPriceService;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibraryServicesTest extends ServerTest {

    @Test
    public void userTypeConfigsLoadOnceAndAreCachedForADay() {
        Result loaded = new Result();
        CityDataLoader.loadUserTypeConfigs(context, loaded);
        // The first entry of datas is the map from product type name to its config, as the
        // server's GetUserTypeConfigs answer was turned into objects.
        HashMap<String, UserTypeConfig> configs = (HashMap<String, UserTypeConfig>) loaded.await().datas.get(0);
        assertEquals(0, configs.get("GT-02").isOBDDevice);
        assertTrue(configs.get("OBD-A8").Photo);
        // The load must also have recorded when it happened, here within the last minute, so that
        // the next call counts as fresh.
        assertTrue(System.currentTimeMillis() - UserTypeConfigService.getLastUpdateTime(context) < 60000);

        server.stop();
        Result cached = new Result();
        CityDataLoader.loadUserTypeConfigs(context, cached);
        // cached.datas is read without await(), so the test expects the stored configs to be
        // delivered before loadUserTypeConfigs returns.
        assertEquals(1, ((Map<String, UserTypeConfig>) cached.datas.get(0)).get("OBD-A8").isOBDDevice);
    }

    @Test
    public void provinceCityIsStoredAndThenAnsweredFromTheStore() {
        Result loaded = new Result();
        CityDataLoader.loadProvinceCity(context, loaded);
        // The second entry is the raw answer text, which must match the "provinceCity" preference
        // exactly. The first entry is that text parsed into a map from province to its city list.
        String raw = (String) loaded.await().datas.get(1);
        assertEquals(raw, PreferenceHelper.getInstance(context).getString("provinceCity"));
        assertEquals(Arrays.asList("广州市", "深圳市"), ((Map<?, ?>) loaded.datas.get(0)).get("广东省"));

        server.stop();
        Result stored = new Result();
        CityDataLoader.loadProvinceCity(context, stored);
        // With the server stopped, both halves of datas must equal the first load's, so the answer
        // comes wholly from the stored text.
        assertEquals(loaded.datas, stored.datas);
    }

    @Test
    public void unitPricesBecomeFeesAndFailuresAreReported() {
        Result prices = new Result();
        UnitPriceService.loadUnitPrices(context, "beidoucar", prices);
        List<PlatFormUtilizationFee> fees = prices.await().datas;
        assertEquals(2, fees.size());
        // The test does not depend on the order of the two fees: it takes whichever one has
        // timeKey "12".
        PlatFormUtilizationFee year = fees.get(0).timeKey.equals("12") ? fees.get(0) : fees.get(1);
        assertEquals("300", year.feeValue);

        Result unknown = new Result();
        UnitPriceService.loadUnitPrices(context, "nosuchapp", unknown);
        // The server answers an unknown appName with success false and its parameter error code.
        // The library must report that as RETURNFALSE, with the error_param string as the message.
        assertEquals(NetworkReasonEnums.RETURNFALSE, unknown.await().reason);
        assertEquals(context.getString(R.string.error_param), unknown.msg);

        // The stub answers a PNG under banner/, which is no JSON envelope.
        PreferenceHelper.getInstance(context).putString(RequestHelper.SERVER_URL_KEY, server.url() + "banner/");
        Result malformed = new Result();
        UnitPriceService.loadUnitPrices(context, "beidoucar", malformed);
        assertEquals(NetworkReasonEnums.DATA_ERROR, malformed.await().reason);
    }

    @Test
    public void homeTopListNeedsAStoredUser() throws Exception {
        Result none = new Result();
        HomeTopService.loadHomeTopList(context, "cn", none);
        // The sleep and the drained main looper give any late callback the chance to run first.
        // The null checks therefore prove that no answer of either kind came without a stored
        // user.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(none.datas);
        assertNull(none.reason);

        // The object is not kept: the next load relies on this construction alone to leave a user
        // stored for the context.
        new User(context, "u1", "demo", "123456", "beidoucar", "1.0", "init", "official", "ENTERPRISE", true, true);
        Result banners = new Result();
        HomeTopService.loadHomeTopList(context, "cn", banners);
        assertEquals(Arrays.asList(server.url() + "banner/1.png", server.url() + "banner/2.png",
                server.url() + "banner/3.png"), banners.await().datas);
    }

    @Test
    public void routesAndCheckResultsSerializeWithTheirRows() throws Exception {
        Result routes = new Result();
        // A range from 0 to Long.MAX_VALUE includes every route start the server computes, so the
        // first route has rows.
        RouteApi.getRoutes(context, "d1", "0", String.valueOf(Long.MAX_VALUE), routes);
        ObsInfo check = new ObsInfo("true", "", "", "90", new ArrayList<ObsInfo.Data>(), new ArrayList<ObsInfo.ObdSystem>());
        // check.new builds the ObdSystem as an inner object of check, so writing it also writes
        // its ObsInfo.
        check.obdSys.add(check.new ObdSystem());
        for (Object entity : new Object[]{routes.await().datas.get(0), check}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(entity);
            Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            // Each copy's list must come back non-empty, so the rows survive a round trip through
            // Java serialization.
            assertFalse((copy instanceof Route ? ((Route) copy).rows : ((ObsInfo) copy).obdSys).isEmpty());
        }
    }

    @Test
    public void aRefusedConnectionReachesOnFailure() {
        // With the server stopped first, the connection is refused, and that must arrive as
        // NET_ERROR with a non-empty message.
        server.stop();
        Result result = new Result();
        UnitPriceService.loadUnitPrices(context, "beidoucar", result);
        assertEquals(NetworkReasonEnums.NET_ERROR, result.await().reason);
        assertFalse(result.msg.isEmpty());
    }
}
