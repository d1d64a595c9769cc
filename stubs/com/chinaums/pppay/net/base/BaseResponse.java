package com.chinaums.pppay.net.base;

/** TODO stand-in */
public class BaseResponse {
}
