package com.weldetec.gold.utils;

public class DMException extends Exception {
}
