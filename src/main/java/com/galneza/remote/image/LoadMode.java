package com.galneza.remote.image;

/**
 * 图片加载队列顺序
 */
public enum LoadMode {
    FIFO, LIFO
}
