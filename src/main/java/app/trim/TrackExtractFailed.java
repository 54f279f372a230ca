/*
 * Posted to the handler when extraction throws; it reports a null path to the presenter.
 */
package app.trim;

class TrackExtractFailed implements Runnable {
    final AudioExtractPresenter presenter;

    TrackExtractFailed(AudioExtractPresenter presenter) {
        this.presenter = presenter;
    }

    public void run() {
        presenter.finishWithPath(null);
    }
}
