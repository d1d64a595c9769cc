package com.draremex.academy.utils;

public class MemUtils {
}
