package com.dordavex.blend.api.image;

/**
 * 图片加载任务的排队顺序
 */
public enum QueueOrder {
    FIFO, LIFO
}
