package com.dordavex.rh.channel.sj;

import com.dordavex.rh.adapter.IApplicationAdapter;

/**
 * sj 渠道的 Application 代理：Application 回调经 ISdkAdapter 转给 Sjyx
 */
public class IApplicationImpl implements IApplicationAdapter {
}
