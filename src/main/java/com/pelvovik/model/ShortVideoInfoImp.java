/*
 * Holds a draft's whole editing state as mutable fields with getters and setters and no logic of
 * its own. createTime is fixed at construction; id, duration and every other value can change.
 * Each list field starts as an empty ArrayList, so its getter returns a non-null list until a
 * setter passes null. Single objects such as the cover, music, watermark and ending text start
 * null. Setters store the caller's object itself and getters return the live field, so a change
 * made through either one shows in the draft.
 */
package com.pelvovik.model;

import android.graphics.Color;

import com.alvaza.Music;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.Scene;
import com.alvaza.models.caption.CaptionLiteObject;
import com.pelvovik.api.IShortVideoInfo;

import java.util.ArrayList;

/**
 * A draft. It has id -1 until the draft store (database.DraftData) saves it. Besides the scenes
 * it carries the edit (captions, music, effects, ...) EditDataHandler loads from it.
 */
public class ShortVideoInfoImp implements IShortVideoInfo {

    /**
     * Starts at -1; setId is the only way it changes.
     */
    private int id = -1;
    private final long createTime;
    private float duration;
    private String cover;
    private WordInfo templateWordInfo;
    /**
     * A draft that never sets a colour uses opaque black.
     */
    private int bgColor = Color.BLACK;
    private MediaCoverInfo coverInfo;
    private CaptionLiteObject coverCaption;
    private WordInfo endingText;
    private CollageInfo watermark;
    /**
     * Starts at 0.5, so a new draft plays its music at the unchanged pitch.
     */
    private float musicPitch = 0.5f;
    private ArrayList<GraffitiInfo> graffitiList = new ArrayList<>();
    private ArrayList<CollageInfo> collageInfos = new ArrayList<>();
    /**
     * Starts at 0, the value that means no MV template.
     */
    private int mvId;
    private boolean removeMVMusic;
    /**
     * Starts at 100, so a new draft keeps the original audio at its own level.
     */
    private int factor = 100;
    private boolean mediaMute;
    /**
     * musicIndex and musicName sit beside music, but nothing here keeps the three in step. A
     * caller that changes one must update the others itself.
     */
    private int musicIndex;
    private String musicName;
    private Music music;
    private ArrayList<FilterInfo> filterInfos = new ArrayList<>();
    private int soundEffectId;
    private ArrayList<EffectInfo> effectInfos = new ArrayList<>();
    private ArrayList<MOInfo> moInfos = new ArrayList<>();
    private ArrayList<StickerInfo> stickerList = new ArrayList<>();
    /**
     * Three separate SoundInfo lists. The class does not check a SoundInfo's mode against the list
     * that holds it.
     */
    private ArrayList<SoundInfo> musicInfos = new ArrayList<>();
    private ArrayList<SoundInfo> soundInfos = new ArrayList<>();
    private ArrayList<SoundInfo> audioInfoList = new ArrayList<>();
    private ArrayList<WordInfo> wordInfoList = new ArrayList<>();
    private ArrayList<Scene> sceneList = new ArrayList<>();
    /**
     * Starts at 0, so a new draft keeps the scenes' own proportion until the editor picks one.
     */
    private float curProportion;
    /**
     * Starts false, so a new draft has no ending picture after its scenes.
     */
    private boolean ending;

    /**
     * @param createTime ms since the epoch
     * @param duration   seconds
     */
    public ShortVideoInfoImp(long createTime, float duration) {
        // createTime has no setter; duration can be changed later with setDuration.
        this.createTime = createTime;
        this.duration = duration;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The caption template the captions start from.
     */
    public WordInfo getTemplateWordInfo() {
        return templateWordInfo;
    }

    public void setTemplateWordInfo(WordInfo templateWordInfo) {
        this.templateWordInfo = templateWordInfo;
    }

    /**
     * Background colour behind the media.
     */
    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * The cover; null when only a cover caption was saved.
     */
    public MediaCoverInfo getCoverInfo() {
        return coverInfo;
    }

    public void setCoverInfo(MediaCoverInfo coverInfo) {
        this.coverInfo = coverInfo;
    }

    /**
     * The cover picture as a caption shown at time 0.
     */
    public CaptionLiteObject getCoverCaption() {
        return coverCaption;
    }

    public void setCoverCaption(CaptionLiteObject coverCaption) {
        this.coverCaption = coverCaption;
    }

    /**
     * The ending text, null for none.
     */
    public WordInfo getEndingText() {
        return endingText;
    }

    public void setEndingText(WordInfo endingText) {
        this.endingText = endingText;
    }

    /**
     * The watermark picture, null for none.
     */
    public CollageInfo getWatermark() {
        return watermark;
    }

    public void setWatermark(CollageInfo watermark) {
        this.watermark = watermark;
    }

    /**
     * Music pitch, 0..1; 0.5 keeps it.
     */
    public float getMusicPitch() {
        return musicPitch;
    }

    public void setMusicPitch(float musicPitch) {
        this.musicPitch = musicPitch;
    }

    public ArrayList<GraffitiInfo> getGraffitiList() {
        return graffitiList;
    }

    /**
     * Stores the given list itself, not a copy. Later changes the caller makes to it show in the
     * draft, and passing null makes getGraffitiList return null. Every other list setter below
     * works the same way.
     */
    public void setGraffitiList(ArrayList<GraffitiInfo> graffitiList) {
        this.graffitiList = graffitiList;
    }

    /**
     * Picture-in-picture items.
     */
    public ArrayList<CollageInfo> getCollageInfos() {
        return collageInfos;
    }

    public void setCollageInfos(ArrayList<CollageInfo> collageInfos) {
        this.collageInfos = collageInfos;
    }

    /**
     * The MV template id, 0 for none.
     */
    public int getMVId() {
        return mvId;
    }

    public void setMVId(int mvId) {
        this.mvId = mvId;
    }

    /**
     * Whether the MV's own music is left out.
     */
    public boolean isRemoveMVMusic() {
        return removeMVMusic;
    }

    public void setRemoveMVMusic(boolean removeMVMusic) {
        this.removeMVMusic = removeMVMusic;
    }

    /**
     * Original-audio mix factor, 0..500; 100 keeps it.
     */
    public int getFactor() {
        return factor;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    /**
     * Whether the media's own audio is muted.
     */
    public boolean isMediaMute() {
        return mediaMute;
    }

    public void setMediaMute(boolean mediaMute) {
        this.mediaMute = mediaMute;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    /**
     * The background music, null for none.
     */
    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public ArrayList<FilterInfo> getFilterInfos() {
        return filterInfos;
    }

    public void setFilterInfos(ArrayList<FilterInfo> filterInfos) {
        this.filterInfos = filterInfos;
    }

    public int getSoundEffectId() {
        return soundEffectId;
    }

    public void setSoundEffectId(int soundEffectId) {
        this.soundEffectId = soundEffectId;
    }

    public ArrayList<EffectInfo> getEffectInfos() {
        return effectInfos;
    }

    public void setEffectInfos(ArrayList<EffectInfo> effectInfos) {
        this.effectInfos = effectInfos;
    }

    /**
     * Mosaic, blur and watermark-removal areas.
     */
    public ArrayList<MOInfo> getMOInfos() {
        return moInfos;
    }

    /**
     * Replaces the list whole. The MOInfo objects of the old list are not recycled here, so any
     * areas they placed on the engine stay until their owner removes them.
     */
    public void setMOInfos(ArrayList<MOInfo> moInfos) {
        this.moInfos = moInfos;
    }

    public ArrayList<StickerInfo> getStickerList() {
        return stickerList;
    }

    public void setStickerList(ArrayList<StickerInfo> stickerList) {
        this.stickerList = stickerList;
    }

    public ArrayList<SoundInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<SoundInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }

    public ArrayList<SoundInfo> getSoundInfos() {
        return soundInfos;
    }

    public void setSoundInfos(ArrayList<SoundInfo> soundInfos) {
        this.soundInfos = soundInfos;
    }

    public ArrayList<SoundInfo> getAudioInfoList() {
        return audioInfoList;
    }

    public void setAudioInfoList(ArrayList<SoundInfo> audioInfoList) {
        this.audioInfoList = audioInfoList;
    }

    public ArrayList<WordInfo> getWordInfoList() {
        return wordInfoList;
    }

    public void setWordInfoList(ArrayList<WordInfo> wordInfoList) {
        this.wordInfoList = wordInfoList;
    }

    /**
     * The user's scenes, without the ending (see isEnding).
     */
    public ArrayList<Scene> getSceneList() {
        return sceneList;
    }

    public void setSceneList(ArrayList<Scene> sceneList) {
        // Replaces the scenes whole. The ending flag is a separate field and does not change.
        this.sceneList = sceneList;
    }

    /**
     * The proportion chosen in the editor, width / height; 0 keeps the scenes' own.
     */
    public float getCurProportion() {
        return curProportion;
    }

    public void setCurProportion(float curProportion) {
        this.curProportion = curProportion;
    }

    /**
     * Whether the ending picture follows the scenes.
     */
    public boolean isEnding() {
        return ending;
    }

    public void setEnding(boolean ending) {
        this.ending = ending;
    }
}
