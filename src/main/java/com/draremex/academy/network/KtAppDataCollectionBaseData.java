package com.draremex.academy.network;

/**
 * Holds two public string constants and nothing else.
 */
public final class KtAppDataCollectionBaseData {

	public static final String EVENT_ID_FOR_NEW_LINK = "9a484cbec79045630c753f43a712d965";

	public static final String EVENT_ID_FOR_AD = "a27cae9eab1e4a4c6a4960559a9df993";


}
