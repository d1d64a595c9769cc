package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's DocInfo, which the SDK hands to the app's listeners. The stand-in
 * SDK reaches no live server, so none is ever made; the app only names the type.
 */
public class DocInfo {
}
