/*
 * Runs one of two pieces of UI work chosen by id. Id 0 shows the app list through a
 * SearchResultCallback, and any other id makes a GameSearchActivity bind its result list.
 */
package com.app.ui;

/** @noinspection ALL*/
public final class SearchAppRunnable implements Runnable {
    public final int id;
    public final Object target;

    public SearchAppRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 0:
                SearchResultCallback.showAppList((SearchResultCallback) target);
                break;
            default:
                ((GameSearchActivity) target).bindResultList();
                break;
        }
    }
}
