/*
 * Reaches the activity through the dismiss listener's owner and calls finishWithResult, closing it
 * and its parent screens.
 */
package mobi.ixtevan.watantv.ui;

class ResultRunnable implements Runnable {
    final ResultDismissListener owner;

    ResultRunnable(ResultDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.finishWithResult();
    }
}
