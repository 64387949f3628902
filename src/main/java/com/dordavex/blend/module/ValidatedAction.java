package com.dordavex.blend.module;

/**
 * 实名校验通过(或无需校验)后执行的操作
 */
public interface ValidatedAction {
    void execute();
}
