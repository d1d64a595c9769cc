package com.zalrerex.utils.checkNetUtil;

/** TODO stand-in */
public class CheckNetSpeed {
}
