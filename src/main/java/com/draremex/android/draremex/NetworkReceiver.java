/*
 * Declares an empty public class with no fields or methods.
 */
package com.draremex.android.draremex;

public class NetworkReceiver
{
}
