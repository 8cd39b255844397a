package lazy.collect;

import java.io.Closeable;
import java.util.Iterator;

import lazy.collect.impl.LazyIterator;

/**
 * Holds an iterator that obtains the iterator of the given iterable only on first use.
 */
public class LazyIterable<T> implements Closeable {

	/**
	 * There is one shared iterator, so the iterable can be walked only once.
	 */
	public final Iterator<? extends T> iterator;

	public LazyIterable(Iterable<? extends T> iterable) {
		this.iterator = new LazyIterator<>(iterable);
	}

	@Override public void close() {}

	public static <T> LazyIterable<T> of(Iterable<? extends T> iterable) {
		// Null check.
		iterable.getClass();
		return new LazyIterable<>(iterable);
	}

}
