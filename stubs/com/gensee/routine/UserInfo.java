package com.gensee.routine;

/**
 * Stand-in for the Gensee live SDK's description of a user in a live room. The stand-in SDK reaches
 * no live server, so none is ever made; the app only names the type.
 */
public class UserInfo {
}
