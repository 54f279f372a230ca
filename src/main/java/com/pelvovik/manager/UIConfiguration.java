/*
 * Collects editor options in one mutable object that only the nested Builder can create. Each
 * builder method writes one or a few fields of a single shared instance and returns the builder
 * for chaining, and get hands back that same instance. Flags start at the values in their
 * declarations, ints at 0 and URLs at null. Two EnumSets record which modules of the two enums are
 * hidden. The MV, new cloud music and sound methods each write several related fields together, so
 * the last such call decides all of them.
 */
package com.pelvovik.manager;

import java.util.EnumSet;

/**
 * Editor switches and resource URLs, made with Builder. The editor reads the public fields.
 */
public class UIConfiguration {

    /**
     * Modules of the editing and export screen that can be hidden.
     */
    public enum EditAndExportModules {
        /**
         * EnumSet keeps its elements in this declaration order, so iterating a hidden set visits
         * modules in this order whatever order they were hidden in.
         */
        SOUNDTRACK, DUBBING, SOUND, MUSIC_MANY, FILTER, TITLING, SPECIAL_EFFECTS, EFFECTS, CLIP_EDITING
    }

    /**
     * Operations on one clip that can be hidden.
     */
    public enum ClipEditingModules {
        IMAGE_DURATION_CONTROL, EDIT, TRIM, VIDEO_SPEED_CONTROL, SPLIT, COPY, PROPORTION, SORT, TEXT,
        REVERSE, VOLUME, ROTATE, FLIPVERTICAL, FLIPHORIZONTAL, TRANSITION
    }

    /**
     * Credits shown with the cloud music (setNewCloudMusicUrl).
     */
    public static class CloudAuthorizationInfo {
        /**
         * All five values are final and set only by the constructor. setNewCloudMusicUrl replaces
         * the whole object rather than changing it.
         */
        public final String artist;
        public final String homeTitle;
        public final String homeUrl;
        public final String authorizationTitle;
        public final String authorizationUrl;

        /**
         * Stores each argument exactly as given; no value is checked, so any of them may be null.
         */
        public CloudAuthorizationInfo(String artist, String homeTitle, String homeUrl,
                                      String authorizationTitle, String authorizationUrl) {
            this.artist = artist;
            this.homeTitle = homeTitle;
            this.homeUrl = homeUrl;
            this.authorizationTitle = authorizationTitle;
            this.authorizationUrl = authorizationUrl;
        }
    }

    /**
     * These six switches are on unless the builder turns them off.
     */
    public boolean enableCollage = true;
    public boolean enableCover = true;
    public boolean enableGraffiti = true;
    public boolean enableSoundEffect = true;
    public boolean enableDewatermark = true;
    public boolean enableDraft = true;
    /**
     * These switches are off unless the builder turns them on.
     */
    public boolean useCustomAlbum = false;
    public boolean enableWizard = false;
    public boolean enableAutoRepeat = false;
    public boolean enableAlbumCamera = true;
    public boolean enableLocalMusic = true;
    public boolean enableTitlingAndSpecialEffectOuter = false;
    /**
     * Both MV flags are written together by enableMV and enableNewMV, so whichever of the two was
     * called last sets both.
     */
    public boolean enableMV = false;
    public boolean enableNewMV = false;
    /**
     * No defaults are set here, so each of these stays 0 if its setter is never called; the
     * meaning of the numbers is not defined in this class.
     */
    public int voiceLayoutType;
    public int albumSupportFormatType;
    public int videoProportionType;
    public int filterType;
    /**
     * Most media the album may add; 0 or less means no limit.
     */
    public int mediaCountLimit;
    /**
     * Each URL stays null until its builder method runs. Some are written under other names:
     * subUrl by setTitlingUrl, stickerUrl by setSpecialEffectsUrl, mvUrl by either MV method.
     */
    public String mvUrl;
    public String subUrl;
    public String fontUrl;
    public String stickerUrl;
    public String filterUrl;
    public String transitionUrl;
    public String musicUrl;
    public String newMusicUrl;
    public String cloudMusicUrl;
    /**
     * These two URLs and mCloudAuthorizationInfo are written together by one setNewCloudMusicUrl
     * call.
     */
    public String newCloudMusicTypeUrl;
    public String newCloudMusicUrl;
    public CloudAuthorizationInfo mCloudAuthorizationInfo;
    /**
     * Written as a pair by setSoundUrl.
     */
    public String soundTypeUrl;
    public String soundUrl;
    public String mResTypeUrl;
    public String aeUrl;
    /**
     * Modules switched off with setEditAndExportModuleVisibility / setClipEditingModuleVisibility.
     */
    public final EnumSet<EditAndExportModules> hiddenEditAndExportModules =
            EnumSet.noneOf(EditAndExportModules.class);
    /**
     * Only the reference is final; the set's contents change through the builder's visibility
     * methods.
     */
    public final EnumSet<ClipEditingModules> hiddenClipEditingModules =
            EnumSet.noneOf(ClipEditingModules.class);
    /**
     * Unlike the other URLs this one is private, written only by Builder.setEffectUrl and read
     * through getEffectUrl.
     */
    private String effectUrl;

    /**
     * Private, so instances come only from Builder, and every one starts from the field defaults
     * above.
     */
    private UIConfiguration() {
    }

    public String getEffectUrl() {
        return effectUrl;
    }

    public static class Builder {

        /**
         * Created once per Builder. Every setter mutates this one object, so a single builder
         * never produces two separate configurations.
         */
        private final UIConfiguration mConfig = new UIConfiguration();

        public Builder enableCollage(boolean enable) {
            mConfig.enableCollage = enable;
            return this;
        }

        public Builder enableCover(boolean enable) {
            mConfig.enableCover = enable;
            return this;
        }

        public Builder enableGraffiti(boolean enable) {
            mConfig.enableGraffiti = enable;
            return this;
        }

        public Builder enableSoundEffect(boolean enable) {
            mConfig.enableSoundEffect = enable;
            return this;
        }

        public Builder enableDewatermark(boolean enable) {
            mConfig.enableDewatermark = enable;
            return this;
        }

        public Builder enableDraft(boolean enable) {
            mConfig.enableDraft = enable;
            return this;
        }

        public Builder useCustomAlbum(boolean use) {
            mConfig.useCustomAlbum = use;
            return this;
        }

        public Builder enableWizard(boolean enable) {
            mConfig.enableWizard = enable;
            return this;
        }

        public Builder enableAutoRepeat(boolean enable) {
            mConfig.enableAutoRepeat = enable;
            return this;
        }

        public Builder setVoiceLayoutType(int type) {
            mConfig.voiceLayoutType = type;
            return this;
        }

        public Builder setAlbumSupportFormat(int type) {
            mConfig.albumSupportFormatType = type;
            return this;
        }

        public Builder setVideoProportion(int type) {
            mConfig.videoProportionType = type;
            return this;
        }

        public Builder setFilterType(int type) {
            mConfig.filterType = type;
            return this;
        }

        public Builder setMediaCountLimit(int limit) {
            mConfig.mediaCountLimit = limit;
            return this;
        }

        public Builder enableAlbumCamera(boolean enable) {
            mConfig.enableAlbumCamera = enable;
            return this;
        }

        /**
         * Showing removes the module and hiding adds it, so repeated calls are harmless and the
         * last call for a module wins. Example: hiding MUSIC_MANY twice, then showing it, leaves
         * the set empty. Passing a null module to hide it throws NullPointerException, as EnumSet
         * rejects null elements.
         */
        public Builder setEditAndExportModuleVisibility(EditAndExportModules module, boolean visible) {
            if (visible) {
                mConfig.hiddenEditAndExportModules.remove(module);
            } else {
                mConfig.hiddenEditAndExportModules.add(module);
            }
            return this;
        }

        /**
         * Same add and remove rule as the edit-and-export modules, applied to the clip-editing
         * set.
         */
        public Builder setClipEditingModuleVisibility(ClipEditingModules module, boolean visible) {
            if (visible) {
                mConfig.hiddenClipEditingModules.remove(module);
            } else {
                mConfig.hiddenClipEditingModules.add(module);
            }
            return this;
        }

        public Builder setEffectUrl(String url) {
            mConfig.effectUrl = url;
            return this;
        }

        /**
         * MV from the new resource API at url.
         */
        public Builder enableNewMV(boolean enable, String url) {
            // enableNewMV is set to true whatever enable is. Example: enableMV(true, a) followed
            // by enableNewMV(false, b) leaves enableMV false, enableNewMV true and mvUrl b.
            mConfig.enableMV = enable;
            mConfig.enableNewMV = true;
            mConfig.mvUrl = url;
            return this;
        }

        /**
         * MV from the older web MV list at url.
         */
        public Builder enableMV(boolean enable, String url) {
            // Clears enableNewMV, so calling this after enableNewMV switches back to the older
            // list and replaces mvUrl.
            mConfig.enableMV = enable;
            mConfig.enableNewMV = false;
            mConfig.mvUrl = url;
            return this;
        }

        public Builder setTitlingUrl(String url) {
            // Stored in subUrl.
            mConfig.subUrl = url;
            return this;
        }

        public Builder setFontUrl(String url) {
            mConfig.fontUrl = url;
            return this;
        }

        /**
         * Special effects are the animated stickers.
         */
        public Builder setSpecialEffectsUrl(String url) {
            mConfig.stickerUrl = url;
            return this;
        }

        public Builder setFilterUrl(String url) {
            mConfig.filterUrl = url;
            return this;
        }

        public Builder setTransitionUrl(String url) {
            mConfig.transitionUrl = url;
            return this;
        }

        public Builder setMusicUrl(String url) {
            mConfig.musicUrl = url;
            return this;
        }

        public Builder setNewMusicUrl(String url) {
            mConfig.newMusicUrl = url;
            return this;
        }

        public Builder setCloudMusicUrl(String url) {
            mConfig.cloudMusicUrl = url;
            return this;
        }

        /**
         * Each call builds a new credits object from the five strings, replacing any earlier one
         * along with both URLs.
         */
        public Builder setNewCloudMusicUrl(String typeUrl, String url, String artist, String homeTitle,
                                           String homeUrl, String authorizationTitle,
                                           String authorizationUrl) {
            mConfig.newCloudMusicTypeUrl = typeUrl;
            mConfig.newCloudMusicUrl = url;
            mConfig.mCloudAuthorizationInfo = new CloudAuthorizationInfo(artist, homeTitle, homeUrl,
                    authorizationTitle, authorizationUrl);
            return this;
        }

        public Builder setSoundUrl(String typeUrl, String url) {
            mConfig.soundTypeUrl = typeUrl;
            mConfig.soundUrl = url;
            return this;
        }

        public Builder setResouceTypeUrl(String url) {
            // Stored in mResTypeUrl.
            mConfig.mResTypeUrl = url;
            return this;
        }

        public Builder setAEUrl(String url) {
            mConfig.aeUrl = url;
            return this;
        }

        public Builder enableLocalMusic(boolean enable) {
            mConfig.enableLocalMusic = enable;
            return this;
        }

        public Builder enableTitlingAndSpecialEffectOuter(boolean enable) {
            mConfig.enableTitlingAndSpecialEffectOuter = enable;
            return this;
        }

        /**
         * The configuration made so far; later builder calls still change it.
         */
        public UIConfiguration get() {
            // Returns the builder's single instance, not a copy, so two get calls return the same
            // object.
            return mConfig;
        }
    }
}
