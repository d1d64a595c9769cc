package com.chinaums.pppay.net.base;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's server response base. The SDK's server is not reached,
 * so no response is ever made.
 */
public class BaseResponse {
}
