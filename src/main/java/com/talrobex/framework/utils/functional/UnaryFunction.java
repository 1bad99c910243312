/*
 * One-argument function type that maps a T to an R.
 */
package com.talrobex.framework.utils.functional;

public interface UnaryFunction<T, R>{
	public R apply(T obj);
}
