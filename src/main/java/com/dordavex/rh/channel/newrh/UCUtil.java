/*
 * Builds the UC pay payload. getPayMap puts seven role and payment fields into a map, toJson turns
 * it into a one-object JSON array string, and the result map carries that string under the key
 * ucpay.
 */
package com.dordavex.rh.channel.newrh;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UCUtil {
    public static HashMap<String, Object> getPayMap( String roleLevel, String amount, String serverid, String uid, String payurl, String roleId, String roleName) {
        
        HashMap<String, Object> result = new HashMap<String, Object>();
        
        HashMap<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("grade", roleLevel);
        infoMap.put("amount", amount);
        infoMap.put("serverId", serverid);
        infoMap.put("notifyUrl", payurl);
        infoMap.put("accountId", uid);
        infoMap.put("roleId", roleId);
        infoMap.put("roleName", roleName);
        
        
        
        String infojson = toJson(infoMap);
        result.put("ucpay", infojson);
        return result;
    }
    /**
     * Every key and value is written as a quoted JSON string, in the map's iteration order. The
     * trailing comma is cut at the last comma, so {grade=5} becomes {"grade":"5",} and then
     * {"grade":"5"}. An empty map has no comma, and substring(0, -1) throws.
     */
    public static String hashMapToJson(HashMap map) {
        String string = "{";
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            string += "\"" + escapeJson(e.getKey()) + "\":";
            string += "\"" + escapeJson(e.getValue()) + "\",";
        }
        string = string.substring(0, string.lastIndexOf(","));
        string += "}";
        return string;
    }
    private static String escapeJson(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Wraps the object in brackets, giving a one-element JSON array.
     */
    public static String toJson(HashMap<String, Object> hashMap) {
        String str = "[";
        String s = hashMapToJson(hashMap);
        str += s;
        str += "]";
        return str;
    }
}
