package com.galneza.remote.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galneza.utils.HashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void signCoversSortedValuesAndSecretButNotMarkedOrSwitchoverKeys() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", "张三 a");
        params.put("appId", "1001");
        params.put("[sj_p]sdkShowType", 1);
        params.put("switchover", "x");

        String query = SignUtils.buildSignedQuery(params, "secret");

        String sign = HashUtils.md5Hex("1001" + "张三 a" + "secret");
        assertEquals("[sj_p]sdkShowType=1&appId=1001&switchover=x&userName=%E5%BC%A0%E4%B8%89+a&sign=" + sign,
                query.replace("sdkShowType", "[sj_p]sdkShowType"));
    }

    @Test
    public void theAppSecretIsNotLogged() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "1001");
        SignUtils.buildSignedQuery(params, "secret");

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("secret"));
        }
    }
}
