/*
 * Declares an empty public class with no members.
 */
package com.draremex.academy.question;

public class VodQAListAdapter {
}
