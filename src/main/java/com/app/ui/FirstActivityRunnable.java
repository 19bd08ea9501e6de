package com.app.ui;

/** @noinspection ALL*/
public final class FirstActivityRunnable implements Runnable {
    /**
     * 0 calls FirstActivity$1.onStartup. Any other value loads SearchAppActivity data and needs
     * that activity as target.
     */
    public final int id;
    public final Object target;

    public FirstActivityRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 0:
                FirstActivity$1.onStartup((FirstActivity$1) target);
                break;
            default:
                SearchAppActivity.loadSearchData((SearchAppActivity) target);
                break;
        }
    }
}
