/*
 * Checks that the API beans map their JSON keys both ways with Gson, and that the reward duration
 * config has defaults and converts seconds to minutes. Each case is parsed into its class and then
 * written back out. The output must equal the input string exactly, so a renamed key, a dropped
 * field or a change in field order makes the test fail.
 */
package com.free.vpn;

import static org.junit.Assert.assertEquals;

import com.free.vpn.core.api.account.points.PointsInfo;
import com.free.vpn.core.api.account.product.ProductCatalog;
import com.free.vpn.core.api.account.vip.*;
import com.free.vpn.core.api.report.connect.ServerConnectInfo;
import com.free.vpn.core.api.report.usage.TrafficReport;
import com.google.gson.Gson;

import org.junit.Test;

public class ApiBeansTest {
    private final Gson gson = new Gson();

    @Test
    public void beansReadAndWriteTheirKeys() {
        // Each row pairs a bean class with a JSON literal written in single quotes. The keys must
        // appear in the bean's field declaration order, because Gson writes fields in that order.
        // The values must not be null, because Gson leaves null fields out by default, and the
        // text would then differ.
        Object[][] cases = {
            {PointsInfo.class, "{'cost_point':2,'remain_time':60}"},
            {AccountInfo.class, "{'remain':1,'expire':2,'is_vip':true,'use_vip_server':false,'disable_ad':true,"
                    + "'vip_level':3,'once_duration':4,'max_duration':5}"},
            {VipInfo.class, "{'is_vip':true,'use_vip_server':false,'disable_ad':true,'vip_level':7,'expire':4102444800}"},
            {ServerConnectInfo.class, "{'server':'s','server_type':1,'server_region':'r','server_group':'g','server_port':443,"
                    + "'server_ping':'p','connect_action':2,'connect_net':3,'connect_duration':'d','error_msg':'e','code':9,'msg':'m'}"},
            {TrafficReport.class, "{'st':1,'et':2,'ct':3,'plat':'android','code':0}"},
            {ProductCatalog.class, "{'product_list':[{'product_id':'p','desc':'d','price':1.5,'original_price':3.0,'is_hot':true}],"
                    + "'subscription_list':[{'subscription_id':'s','desc':'e','price':2.5,'original_price':5.0,'is_hot':false}]}"}};
        for (Object[] c : cases) {
            // Single quotes are turned into double quotes, so the literals above need no escaping.
            String json = ((String) c[1]).replace('\'', '"');
            assertEquals(json, gson.toJson(gson.fromJson(json, (Class<?>) c[0])));
        }
    }

    @Test
    public void rewardDurationsDefaultAndRoundToWholeMinutes() {
        // A fresh config holds 3600 and 21600 seconds as its once and max durations when nothing
        // is read into it.
        RewardDurationConfig defaults = new RewardDurationConfig();
        assertEquals(3600, defaults.getRvOnceDuration());
        assertEquals(21600, defaults.getRvMaxDuration());
        // The minute getters drop the remainder. 150 s / 60 = 2 remainder 30, which gives 2. 7199
        // s / 60 = 119 remainder 59, which gives 119, not 120.
        RewardDurationConfig read = gson.fromJson("{\"rv_once_duration\":150,\"rv_max_duration\":7199}", RewardDurationConfig.class);
        assertEquals(2, read.getRvOnceMinutes());
        assertEquals(119, read.getRvMaxMinutes());
    }
}
