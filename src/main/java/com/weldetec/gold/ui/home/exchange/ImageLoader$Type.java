/*
 * Chooses which end of ImageLoader's task queue getTask takes next.
 */
package com.weldetec.gold.ui.home.exchange;

// 调度方式：先进先出，后进先出
public enum ImageLoader$Type {
    FIFO, LIFO
}
