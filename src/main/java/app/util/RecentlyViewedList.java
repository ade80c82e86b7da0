package app.util;

import java.util.ArrayList;

/**
 * Recently viewed items, oldest first and most recent last. Adding an item moves an equal entry
 * to the end, and once a maximum size is set the oldest items beyond it are dropped. Gson reads
 * and writes it as a plain JSON array (reading adds the items in their stored order); the maximum
 * is not part of that JSON.
 */
public class RecentlyViewedList<T1> extends ArrayList<T1> {

	private static final long serialVersionUID = 1L;

	/**
	 * 0 means no limit.
	 */
	private transient int maxSize;

	public RecentlyViewedList() {
		super();
	}

	/**
	 * Sets the limit and drops the oldest items beyond it. A value below 1 removes the limit.
	 */
	public void setMaxSize(int maxSize) {
		this.maxSize = Math.max(maxSize, 0);
		trim();
	}

	/**
	 * Puts the item last (most recent), removing an earlier equal entry. Always true.
	 */
	@Override
	public boolean add(T1 item) {
		remove(item);
		super.add(item);
		trim();
		return true;
	}

	private void trim() {
		if (maxSize > 0) {
			while (size() > maxSize) {
				remove(0);
			}
		}
	}
}
