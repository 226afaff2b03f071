package com.sybemex.wearaware;

/**
 * Posted by FindMeActivity with a 30-second delay. Finishing runs the same onDestroy cleanup as a
 * tap.
 */
class FindMeFinishRunnable implements Runnable {
    final FindMeActivity activity;

    FindMeFinishRunnable(FindMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
