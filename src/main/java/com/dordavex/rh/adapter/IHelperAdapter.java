package com.dordavex.rh.adapter;

import java.util.HashMap;

/**
 * 渠道在融合请求里追加的参数
 */
public interface IHelperAdapter {
    HashMap<String, Object> getInitMap(HashMap<String, Object> maps);

    HashMap<String, Object> getLoginMap(HashMap<String, Object> maps);

    HashMap<String, Object> getPayMap(HashMap<String, Object> maps);
}
