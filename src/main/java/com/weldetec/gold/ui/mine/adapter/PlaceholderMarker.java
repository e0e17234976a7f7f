/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.weldetec.gold.ui.mine.adapter;

class PlaceholderMarker {
}
