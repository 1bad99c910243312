/*
 * Writes each event as one info line through Logger under the tag Analytics, for example "launcher
 * click (non-interaction)" when nonInteraction is true.
 */
package com.welviro.dualspace.util.analytics;

import com.talrobex.framework.utils.log.Logger;

/**
 * Records app events through the Logger.
 */
public final class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public final void logEvent(String category, String action, boolean nonInteraction) {
        Logger.info("Analytics", category + " " + action + (nonInteraction ? " (non-interaction)" : ""));
    }
}
