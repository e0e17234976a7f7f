package com.weldetec.gold.utils;

public class NetworkUtils {
}
