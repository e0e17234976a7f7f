package com.weldetec.gold.utils;

public class FormatUtils {
}
