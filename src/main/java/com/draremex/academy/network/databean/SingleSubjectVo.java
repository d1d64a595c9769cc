package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A subject listed with goods or with a direction; the app only carries these lists and reads
 * none of their fields.
 */
public class SingleSubjectVo implements Serializable {
}
