/*
 * Runs on the UI thread after DelayRunnable's sleep and ends the splash by calling
 * onSplashFinished on the timer's activity.
 */
package com.norvedex.mods.luckyblock;

class ActivityRunnable implements Runnable {
    final DelayRunnable delayRunnable;

    ActivityRunnable(final DelayRunnable delayRunnable) {
        this.delayRunnable = delayRunnable;
    }

    @Override
    public void run() {
        this.delayRunnable.timer.initActivity.onSplashFinished();
    }
}
