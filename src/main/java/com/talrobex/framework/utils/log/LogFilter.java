package com.talrobex.framework.utils.log;

import com.talrobex.framework.utils.log.Logger.LogLevel;

import java.security.InvalidParameterException;

/**
 * 日志过滤器<br />
 * 日志跟踪的级别是由日志设置的级别决定的
 *
 */

public abstract class LogFilter{
	/**
	 * 该log是否应被过滤掉，返回true时不写入文件
	 */
	public abstract boolean isFilteredOut(LogLevel level);
	
	

	/**
	 * log级别过滤器
	 */
	public static final class LevelFilter extends LogFilter {
		/**
		 * log最小log级别，如果传入的log级别小于该级别则不会打印
		 */
		private LogLevel minLevel = null;

		
		/**
		 * log级别过滤器
		 * @param minLevel log最小log级别，如果传入的log级别小于该级别则不会打印
		 */
		public LevelFilter(LogLevel minLevel) {
			// A null minimum level is rejected here, so isFilteredOut never sees a null minLevel.
			if (minLevel == null)
				throw new InvalidParameterException("level is null or not valid.");
			this.minLevel = minLevel;
		}

		@Override
		public final boolean isFilteredOut(LogLevel level) {
			// Returns true for levels below the minimum, which means the entry is dropped from the
			// file. Example: with minLevel INFO, DEBUG returns true and is not written.
			return level.priority < minLevel.priority;
		}
	}
}
