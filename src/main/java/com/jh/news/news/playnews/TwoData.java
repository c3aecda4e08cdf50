package com.jh.news.news.playnews;

/**
 * Two values carried together.
 */
public class TwoData<T, K> {
	public T t;
	public K k;

	public TwoData(T t, K k) {
		this.t = t;
		this.k = k;
	}
}
