/*
 * Wraps an Iterable and asks it for an iterator only on the first hasNext, next or remove; that
 * single iterator then serves every later call, so iterator() runs at most once.
 */
package lazy.collect.impl;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {

	public Iterator<? extends T> cachedIterator;
	public final Iterable<? extends T> iterable;

	public LazyIterator(Iterable<? extends T> iterable) { this.iterable = iterable; }

	public final void ensureIterator() {
		if (cachedIterator != null) return;
		cachedIterator = iterable.iterator();
	}

	@Override public boolean hasNext() {
		ensureIterator();
		return cachedIterator.hasNext();
	}

	@Override public T next() {
		ensureIterator();
		return cachedIterator.next();
	}

	@Override public void remove() {
		ensureIterator();
		cachedIterator.remove();
	}
}
