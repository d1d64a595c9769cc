/*
 * Generic base holding a list of items of type B for subclasses.
 */
package cn.dalmevia.android.common.domain;

import java.util.ArrayList;
import java.util.List;

public class BaseExpandData<B> {

	protected final List<B> datas = new ArrayList<B>();

}
