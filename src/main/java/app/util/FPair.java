/*
 * Holds two fixed values and compares pairs member by member, allowing nulls; ListUtil returns
 * query parameters as such pairs.
 */
package app.util;

/**
 * An immutable pair of two values.
 */
public class FPair<T1, T2> {

	public final T1 first;
	public final T2 second;

	public FPair(T1 first, T2 second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		// Type arguments are erased, so an FPair of any types can match; null fails here.
		if (!(o instanceof FPair)) {
			return false;
		}
		FPair<?, ?> other = (FPair<?, ?>) o;
		return (first == null ? other.first == null : first.equals(other.first))
				&& (second == null ? other.second == null : second.equals(other.second));
	}

	@Override
	public int hashCode() {
		// Null members hash as 0, agreeing with equals.
		return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
