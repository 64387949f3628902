package com.dordavex.blend.api.bean;

/**
 * 刷新令牌的返回(LoginService.refreshToken，SDK 未使用)
 */
public class TokenInfo {
}
