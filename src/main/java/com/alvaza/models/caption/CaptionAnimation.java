package com.alvaza.models.caption;

/**
 * 字幕动画：字幕进入与退出时的动画类型，以及淡入时长（秒）。
 */
public class CaptionAnimation {

    public enum CaptionAnimationType {
        /**
         * Moves in from / out to the side.
         */
        MO_ANIMATION_TYPE_MOVE,
        /**
         * Fades in / out.
         */
        MO_ANIMATION_TYPE_FADE
    }

    private CaptionAnimationType animationTypeIn;
    private CaptionAnimationType animationTypeOut;
    private float fadeIn;

    /**
     * @param type the animation both in and out, until one side is set on its own
     */
    public CaptionAnimation(CaptionAnimationType type) {
        animationTypeIn = type;
        animationTypeOut = type;
    }

    public CaptionAnimation setAnimationTypeIn(CaptionAnimationType type) {
        animationTypeIn = type;
        return this;
    }

    /**
     * @param fadeIn duration of the in animation, seconds
     */
    public CaptionAnimation setFadeIn(float fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public CaptionAnimationType getAnimationTypeIn() {
        return animationTypeIn;
    }

    public CaptionAnimationType getAnimationTypeOut() {
        return animationTypeOut;
    }

    public float getFadeIn() {
        return fadeIn;
    }
}
