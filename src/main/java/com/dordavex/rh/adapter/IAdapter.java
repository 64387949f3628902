package com.dordavex.rh.adapter;

/**
 * 融合渠道适配器：按渠道号取出各个子适配器
 */
public interface IAdapter {
    String[] getRHID();

    IHelperAdapter getIHelperAdapter();

    ISdkAdapter getISdkAdapter();

    IUserAdapter getIUserAdapter();

    IPayAdapter getIPayAdapter();

    IApplicationAdapter getIApplicationAdapter();

    IActivityAdapter getIActivityAdapter();
}
