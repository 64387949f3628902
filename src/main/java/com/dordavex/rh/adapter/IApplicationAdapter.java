package com.dordavex.rh.adapter;

/**
 * Application 代理
 */
public interface IApplicationAdapter {
}
