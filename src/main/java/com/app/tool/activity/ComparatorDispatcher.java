/*
 * Chooses an ordering by kind: kind 0 delegates to the app manager's app comparison, and any other
 * kind sorts ranking rows by their order field in ascending order.
 */
package com.app.tool.activity;

import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.util.Comparator;

public final class ComparatorDispatcher implements Comparator {

    public final int kind;

    public ComparatorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object thiz, Object other) {
        switch (this.kind) {
            case 0:
                return AppManagerActivity.compareApps((AppInfo) thiz, (AppInfo) other);
            default:
                Ranking.Table.Row left = (Ranking.Table.Row) thiz;
                Ranking.Table.Row right = (Ranking.Table.Row) other;
                // The result is negative when left comes first. For example, 2 - 5 = -3 places the
                // row with order 2 before the one with order 5.
                return left.order - right.order;
        }
    }
}
