/*
 * An empty type with no fields or methods, so its instances carry no data.
 */
package com.draremex.academy.network.databean;

public class FinishHomeEvent {
}
