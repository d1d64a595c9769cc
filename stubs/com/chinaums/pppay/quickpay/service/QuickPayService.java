package com.chinaums.pppay.quickpay.service;

/** TODO stand-in */
public class QuickPayService {
}
