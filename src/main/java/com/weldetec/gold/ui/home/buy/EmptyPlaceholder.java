/*
 * Declares an empty package-private class with no members.
 */
package com.weldetec.gold.ui.home.buy;

class EmptyPlaceholder {
}
