package com.dordavex.rh.channel.newrh;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class UCUtilTest {

    @Test
    public void payMapCarriesTheOrderAsAJsonArrayWithEscapedValues() {
        String ucpay = (String) UCUtil.getPayMap("12", "6.00", "s1", "uc_9", "http://127.0.0.1/notify",
                "r\"1", "名字\\x").get("ucpay");

        JsonArray array = JsonParser.parseString(ucpay).getAsJsonArray();
        assertEquals(1, array.size());
        JsonObject order = array.get(0).getAsJsonObject();
        assertEquals("12", order.get("grade").getAsString());
        assertEquals("6.00", order.get("amount").getAsString());
        assertEquals("s1", order.get("serverId").getAsString());
        assertEquals("uc_9", order.get("accountId").getAsString());
        assertEquals("http://127.0.0.1/notify", order.get("notifyUrl").getAsString());
        assertEquals("r\"1", order.get("roleId").getAsString());
        assertEquals("名字\\x", order.get("roleName").getAsString());
    }
}
