package com.weldetec.gold.utils;

/**
 * 标记
 */
public interface Marker {
}
