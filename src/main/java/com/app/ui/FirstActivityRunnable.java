package com.app.ui;

/** @noinspection ALL*/
public final class FirstActivityRunnable implements Runnable {
    /**
     * 0 runs the CountdownTask step (FirstActivity$1). Any other value loads SearchAppActivity data and needs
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
                ((CountdownTask) target).run();
                break;
            default:
                SearchAppActivity.loadSearchData((SearchAppActivity) target);
                break;
        }
    }
}
