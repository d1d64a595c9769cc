/*
 * Stand-in for com.litesuits.http.request.param.CacheMode of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.request.param;

/** How a request uses the stored response of an earlier identical request. */
public enum CacheMode {
    /** Network only; the response is not stored. */
    NetOnly,
    /** Network first, stored on success; the stored response when the network fails. */
    NetFirst,
    /** The stored response when there is one, else the network (stored on success). */
    CacheFirst,
    /** Only the stored response. */
    CacheOnly
}
