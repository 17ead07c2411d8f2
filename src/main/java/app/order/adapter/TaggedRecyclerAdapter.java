/*
 * Extends MixedRecyclerAdapter only to carry one payload object given at construction.
 */
package app.order.adapter;

public final class TaggedRecyclerAdapter extends MixedRecyclerAdapter {
	public Object payload; // 与该adapter绑定的附加数据

	public TaggedRecyclerAdapter(Object payload) {
		this.payload = payload;
	}
}
