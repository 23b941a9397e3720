/*
 * Posted to the activity's handler to finish it after an error that had no message to show.
 */
package mobi.ixtevan.watantv.ui;

class FinishRunnable implements Runnable {
    final ApiCallback owner;

    FinishRunnable(ApiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
