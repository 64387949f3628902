package com.dordavex.blend.api.http.response;

import com.galneza.remote.model.BaseData;

/**
 * 服务器返回的数据外壳(Msg/Result/ErrorCode/Data)，与 galneza 的 BaseData 同一格式
 */
public class ApiResponse<T> extends BaseData<T> {

    public boolean isSuccess() {
        return getResult();
    }

    public String getMessage() {
        return getMsg();
    }
}
