/*
 * Holds no state; its only member is an empty constructor.
 */
package com.weldetec.gold.ui.home.boxin;

class EmptyHolder
{
    EmptyHolder()
    {
    }
}
