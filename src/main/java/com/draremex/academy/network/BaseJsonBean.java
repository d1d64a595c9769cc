/*
 * Empty Serializable base type that declares no fields or methods.
 */
package com.draremex.academy.network;

import java.io.Serializable;

public class BaseJsonBean implements Serializable {

}
