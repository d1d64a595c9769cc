package com.chinaums.pppay.net.action;

/** TODO stand-in */
public class GetStrCodeAndTokenAction {
}
