package com.norvedex.mods.luckyblock;

/**
 * Runs on a worker thread so the sleep does not block the UI.
 */
class DelayRunnable implements Runnable {
    final int delay;
    final InitActivity.SplashTimer timer;

    DelayRunnable(final InitActivity.SplashTimer timer, final int delay) {
        this.timer = timer;
        this.delay = delay;
    }

    // Waits off the UI thread, then continues on the UI thread.
    @Override
    public void run() {
        try {
            Thread.sleep(this.delay);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.timer.initActivity.runOnUiThread(new ActivityRunnable(this));
    }
}
