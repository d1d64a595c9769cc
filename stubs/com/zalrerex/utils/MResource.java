package com.zalrerex.utils;

/** TODO stand-in */
public class MResource {
}
