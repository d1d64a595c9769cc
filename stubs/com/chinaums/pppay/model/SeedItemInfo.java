package com.chinaums.pppay.model;

/** TODO stand-in */
public class SeedItemInfo {
}
