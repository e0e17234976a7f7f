package com.weldetec.gold.ui.setting.adapter;

/**
 * An empty package-private class with no state and no behavior.
 */
class SpareHolder {
}
