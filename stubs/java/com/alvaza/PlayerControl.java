// Stand-in for the AlvaZa engine's player interface, which can't be had: the calls a preview
// player (VirtualVideoView) answers and the listeners it reports to. Times are in seconds.
package com.alvaza;

public interface PlayerControl {

    interface PlayerListener {
        void onPlayerPrepared();

        void onGetCurrentPosition(float position);

        /**
         * @return true when the listener handled the error
         */
        default boolean onPlayerError(int what, int extra, String message) {
            return false;
        }

        void onPlayerCompletion();
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra, Object obj);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(float position);
    }

    void build();

    void start();

    void start(float position);

    void pause();

    void stop();

    void reset();

    void seekTo(float position);

    boolean isPlaying();

    float getCurrentPosition();

    float getDuration();

    void setBackgroundColor(int color);

    void setOnPlaybackListener(PlayerListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);
}
