package unnamed;

/**
 * Data binding variable ids of the bindings in this package: the app's ids (com.draremex.academy.base.BR)
 * plus videoLiveListData, the variable of item_rencently_live.
 */
public class BR extends com.draremex.academy.base.BR {

    public static final int videoLiveListData = 12;
}
