/*
 * Two-argument function type that maps a T1 and a T2 to an R.
 */
package com.talrobex.framework.utils.functional;

public interface BinaryFunction<T1, T2, R> {
	public R apply(T1 t1, T2 t2);
}
