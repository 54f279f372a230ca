/*
 * Posted to the handler after a successful extraction; it delivers the extracted audio path to the
 * presenter.
 */
package app.trim;

class TrackExtractDone implements Runnable {
    final AudioExtractPresenter presenter;

    TrackExtractDone(AudioExtractPresenter presenter) {
        this.presenter = presenter;
    }

    public void run() {
        presenter.finishWithPath(presenter.audioPath);
    }
}
