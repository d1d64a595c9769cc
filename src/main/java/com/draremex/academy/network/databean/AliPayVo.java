/*
 * Serializable holder for one package-private prepayId string, without accessors.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class AliPayVo implements Serializable{
    String prepayId;
}
