/*
 * Chooses the tread strategy for a tenant: the id "marathon" gets a new MarathonTreadStrategy,
 * while null and every other id get a new DefaultTreadStrategy.
 */
package com.weltano.calculator.strategy;

public abstract class AbstractTreadStrategyFactory {
    public static TreadStrategy getTreadStrategy(String tenantId) {
        if (tenantId == null) {
            return new DefaultTreadStrategy();
        }

        if ("marathon".equals(tenantId)) {
            return new MarathonTreadStrategy();
        }
        return new DefaultTreadStrategy();
    }
}
