/*
 * Declares a plain enum of three icon kinds with no other members.
 */
package com.draremex.academy.discover.likebutton;

public enum IconType {
        Heart, Thumb, Star
    }
