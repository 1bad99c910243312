/*
 * Collection helpers; isEmpty treats a null collection the same as one with no elements.
 */
package com.talrobex.framework.utils.functional;

import java.util.Collection;

/**
 * 集合工具类
 */
public final class CollectionUtils {
	
	public static boolean isEmpty(Collection<?> col) {
		return col == null || col.isEmpty();
	}
	
}
