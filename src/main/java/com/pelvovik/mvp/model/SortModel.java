/*
 * Fetches material catalogs (categories, stickers, subtitles, effects, filters, MV templates,
 * animations) from the configured endpoints and turns the JSON replies into model lists for a
 * presenter callback. Each public get method runs ModeDataUtils.getModeData on a ThreadPoolUtils
 * worker and hands a non-empty reply to a matching private parser. The parser builds the list and
 * posts it through mHandler as onSort or onData, and only while mCallBack is set and the model is
 * not recycled. The sticker, subtitle and MV parsers also merge each item with locally stored
 * state (download flag, local path, timestamps) and write the result back to their stores.
 */
package com.pelvovik.mvp.model;

import android.text.TextUtils;

import com.pelvovik.database.MVData;
import com.pelvovik.database.StickerData;
import com.pelvovik.database.SubData;
import com.pelvovik.listener.ICallBack;
import com.pelvovik.model.AnimInfo;
import com.pelvovik.model.EffectFilterInfo;
import com.pelvovik.model.ISortApi;
import com.pelvovik.model.MVWebInfo;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.model.WebFilterInfo;
import com.pelvovik.utils.CommonStyleUtils;
import com.pelvovik.utils.ModeDataUtils;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.net.StickerUtils;
import com.pelvovik.utils.net.SubUtils;
import com.alvaza.AlvaZa;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.MVInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on mCallBack, mHandler and isRecycled from BaseModel. Results are delivered by casting
 * mCallBack to SortAndDataCallBack or AnimCallBack, so the callback passed in must implement the
 * interface the called method expects.
 */
public class SortModel extends BaseModel {

    private final String TAG = "SortModel";

    /**
     * The constructor always overwrites this default with its typeUrl argument; only getApiSort
     * reads it.
     */
    private String mTypeUrl = "http://media.example/filemanage2/public/filemanage/file/typeData";//类型
    /**
     * The constructor replaces this as well; every item fetch (stickers, animate, sub_title,
     * specialeffects, filter2, mvae2) sends its request to this URL.
     */
    private String mDataUrl = "http://media.example/filemanage2/public/filemanage/file/appData";//某个类型的网络数据
    /**
     * Sent with mTypeUrl by getApiSort to choose which category list the server returns.
     */
    private String mType;//插件类型

    /**
     * All three strings are stored as given, with no null or empty check; a null URL reaches
     * ModeDataUtils unchanged.
     */
    public SortModel(ICallBack callBack, String typeUrl, String dataUrl, String type) {
        super(callBack);
        this.mTypeUrl = typeUrl;
        this.mDataUrl = dataUrl;
        this.mType = type;
    }

    /**
     * Reports a reply that cannot be parsed on mHandler's thread, while the model is not recycled.
     */
    private void postFailed() {
        // Both checks run on the parsing thread when the failure is posted. The Runnable itself
        // does not test them again before it calls onFailed.
        if (null != mCallBack && !isRecycled)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallBack.onFailed();
                }
            });
    }

    /**
     * 获取分类
     */
    public void getApiSort() {
        // The request and the parse both run on the pool thread; only the final onSort or onFailed
        // from the parser goes through mHandler.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String sortData = ModeDataUtils.getModeData(mTypeUrl, mType);
                if (!TextUtils.isEmpty(sortData)) {
                    onParseTypeJson(sortData);
                }else {
                    // An empty or null reply calls onFailed directly on the pool thread, not
                    // through mHandler, and it skips the isRecycled check. The get methods below
                    // do the same.
                    if(mCallBack != null)
                        mCallBack.onFailed();
                }

            }
        });
    }

    /**
     * 获取数据
     *
     * @param mCategory
     */
    public void getStickerData(String mCategory) {
        // The reply goes to onParseStickerDataJson, which also rewrites the StickerData store, so
        // this call has side effects beyond the callback.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String sortData = ModeDataUtils.getModeData(mDataUrl, "stickers", mCategory);
                if (!TextUtils.isEmpty(sortData)) {
                    onParseStickerDataJson(sortData, mCategory);
                }else {
                    if(mCallBack != null)
                        mCallBack.onFailed();
                }

            }
        });
    }

    /**
     * The flag is not sent to the server. It only travels with the parsed items into
     * AnimCallBack.onData, so the caller can tell replies apart.
     */
    public void getNewAnim(String type, int flag) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String data = ModeDataUtils.getModeData(mDataUrl, "animate", type);
                if (!TextUtils.isEmpty(data)) {
                    onParseAnimDataJson(data, flag);
                }else {
                    if(mCallBack != null)
                        mCallBack.onFailed();
                }
            }
        });
    }

    /**
     * 获取字幕数据
     *
     * @param mCategory
     */
    public void getSubtitle(String mCategory) {
        // The reply goes to onParseSubtitleDataJson, which also updates SubUtils and the SubData
        // store.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String sortData = ModeDataUtils.getModeData(mDataUrl, "sub_title", mCategory);
                if (!TextUtils.isEmpty(sortData)) {
                    onParseSubtitleDataJson(sortData, mCategory);
                }else {
                    if(mCallBack != null)
                        mCallBack.onFailed();
                }

            }
        });
    }


    /**
     * onData receives item lists tagged with the category string the parser was given, and onSort
     * receives the category list from getApiSort.
     */
    public interface SortAndDataCallBack extends ICallBack {
        void onData(List list, String category);

        void onSort(ArrayList<ISortApi> list);

        void onSuccess(List list);
    }

    /**
     * Adds an onData overload keyed by an int flag. Because it extends SortAndDataCallBack, an
     * AnimCallBack instance also satisfies the casts the other parsers make.
     */
    public interface AnimCallBack extends SortAndDataCallBack {
        void onData(ArrayList<AnimInfo> mOnData, int flag);

    }

    /**
     * 解析滤镜数据
     *
     * @param data
     */
    private void onParseFilterDataJson(final String data, final String category, final String flag) {
        // Called as (data, flag, category) from getFilterData, so this method's category parameter
        // holds the caller's flag, and its flag parameter holds the caller's category.
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONArray filterArray_c = jsonObject.getJSONArray("data");
                int length = filterArray_c.length();
                // The flag supplies a prefix for the generated item names, because the filter
                // reply's own name field is not read.
                String strThumb = flag;
                // Values longer than three characters are cut to their first character, and
                // shorter ones are kept whole. For example, a flag of "abcd" gives names a1, a2,
                // and so on, while "ab" gives ab1, ab2.
                if (!TextUtils.isEmpty(strThumb) && strThumb.length() > 3) {
                    strThumb = strThumb.substring(0, 1);
                }
                final ArrayList<WebFilterInfo> newFilterInfo;
                if (length > 0) {
                    newFilterInfo = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        String filterTypeDataUrl = "";
                        JSONObject filterItemDataJsonObject = filterArray_c.getJSONObject(i);

                        // Names are 1-based and follow the reply's order, so the third element
                        // with prefix "a" becomes "a3".
                        String name = strThumb + (i + 1);
                        String id = filterItemDataJsonObject.optString("id");
                        String isVip = filterItemDataJsonObject.optString("is_vip");
                        String fileUrl = filterItemDataJsonObject.optString("file");
                        String coverUrl = filterItemDataJsonObject.optString("cover");
                        long updatetime = filterItemDataJsonObject.optLong("updatetime");

                        WebFilterInfo filterInfo = new WebFilterInfo(fileUrl, coverUrl, name, filterTypeDataUrl, updatetime);
                        // optString returns an empty string for a missing id or is_vip.
                        // Integer.parseInt then throws NumberFormatException, which the catch
                        // below turns into postFailed and drops the whole list.
                        filterInfo.setMaterialId(Integer.parseInt(id));
                        filterInfo.setVip(Integer.parseInt(isVip) == 1);
                        newFilterInfo.add(filterInfo);
                    }
                } else {
                    // An empty data array returns without any callback, so the caller receives
                    // neither onData nor onFailed.
                    return;
                }

                // The list is posted to the handler thread and delivered with the category value,
                // which is the caller's flag.
                if(null != mCallBack && !isRecycled)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SortAndDataCallBack) mCallBack).onData(newFilterInfo, category);
                    }
                });
            } else {
                // A non-zero code calls onFailed synchronously on the worker thread.
                if (null != mCallBack) {
                    mCallBack.onFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * 解析分类数据
     *
     * @param data
     */
    private void onParseTypeJson(String data) {
        // The list stays empty when code is non-zero or data is empty, and onSort still receives
        // it; this parser calls onFailed only when the reply cannot be parsed.
        final ArrayList<ISortApi> list = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONArray sortArray = jsonObject.getJSONArray("data");
                int length = sortArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJsonObject = sortArray.getJSONObject(i);
                        ISortApi sortApi = new ISortApi();

                        sortApi.setId(itemJsonObject.getString("id"));
                        // is_vip is read with optString but parsed strictly, so a missing value
                        // throws. The other fields use getString and throw JSONException when
                        // absent; either way one bad item abandons the whole list.
                        sortApi.setIsVip(Integer.parseInt(itemJsonObject.optString("is_vip")));
                        sortApi.setName(itemJsonObject.getString("name"));
                        sortApi.setNameEn(itemJsonObject.getString("name_en"));
                        sortApi.setAppkey(itemJsonObject.getString("appkey"));
                        sortApi.setType(itemJsonObject.getString("type"));
                        sortApi.setIcon(itemJsonObject.getString("icon"));
                        sortApi.setIconChecked(itemJsonObject.getString("icon_checked"));
                        sortApi.setIconUnchecked(itemJsonObject.getString("icon_unchecked"));
                        sortApi.setUpdatetime(itemJsonObject.getString("updatetime"));
                        list.add(sortApi);
                    }
                }
            }

            if (null != mCallBack && !isRecycled) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any AnimCallBack is also a SortAndDataCallBack, so an AnimCallBack
                        // listener is served by this first test. Callbacks implementing neither
                        // interface get nothing.
                        if (mCallBack instanceof SortAndDataCallBack) {
                            ((SortAndDataCallBack) mCallBack).onSort(list);
                        } else if (mCallBack instanceof AnimCallBack) {
                            ((AnimCallBack) mCallBack).onSort(list);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exception is caught broadly here, so a NumberFormatException from parseInt also ends
            // in postFailed.
            postFailed();
        }
    }

    /**
     * 解析特效数据
     *
     * @param data
     */
    private void onParseEffectsDataJson(String data, final String type, final String flag) {
        // The type parameter holds getEffectsData's category argument. Only the string "71" marks
        // effects whose duration is fixed below.
        boolean isPhoto = Integer.toString(71).equals(type);
        final ArrayList<EffectFilterInfo> newFilterInfo;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONArray filterArray_c = jsonObject.getJSONArray("data");
                int length = filterArray_c.length();
                if (length > 0) {
                    newFilterInfo = new ArrayList<>();

                    for (int i = 0; i < length; i++) {
                        JSONObject filterItemDataJsonObject = filterArray_c.getJSONObject(i);
                        String name = filterItemDataJsonObject.optString("name");
                        String fileUrl = filterItemDataJsonObject.optString("file");
                        String coverUrl = filterItemDataJsonObject.optString("cover");
                        long updatetime = filterItemDataJsonObject.optLong("updatetime");
                        EffectFilterInfo effectFilterInfo = new EffectFilterInfo(name, fileUrl, coverUrl, updatetime, flag);
                        // The id is derived from the file URL's hashCode, so two items with the
                        // same file URL get the same id. The server id is kept separately as the
                        // materialId.
                        effectFilterInfo.setId(fileUrl.hashCode());
                        effectFilterInfo.setMaterialId(Integer.parseInt(filterItemDataJsonObject.optString("id")));
                        effectFilterInfo.setIsVip(Integer.parseInt(filterItemDataJsonObject.optString("is_vip")));
                        if (isPhoto) {
                            // The duration is set only for category "71". Other categories keep
                            // whatever EffectFilterInfo's constructor sets.
                            effectFilterInfo.setDuration(1);//分类71的特效固定播放时长
                        }
                        newFilterInfo.add(effectFilterInfo);
                    }
                } else {
                    // As in the filter parser, an empty array produces no callback at all.
                    return;
                }
                if(null != mCallBack && !isRecycled)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SortAndDataCallBack) mCallBack).onData(newFilterInfo, type);
                    }
                });
            } else {
                if (null != mCallBack) {
                    mCallBack.onFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * 解析贴纸数据
     *
     * @param data
     */
    private void onParseStickerDataJson(String data, final String mCategory) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            final ArrayList<StyleInfo> newStyleInfo;
            if (code == 0) {
                JSONArray filterArray_c = jsonObject.getJSONArray("data");
                int length = filterArray_c.length();
                if (length > 0) {
                    // The locally stored stickers are loaded once, before the loop, and each reply
                    // item is matched against this snapshot.
                    ArrayList<StyleInfo> styleInfos = StickerData.getInstance().getAll(true);
                    newStyleInfo = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJsonObject = filterArray_c.getJSONObject(i);
                        StyleInfo styleInfo = new StyleInfo(true, false);

                        styleInfo.code = itemJsonObject.optString("name");
                        styleInfo.isVip = Integer.parseInt(itemJsonObject.optString("is_vip"));
                        styleInfo.caption = itemJsonObject.optString("file");
                        styleInfo.icon = itemJsonObject.optString("cover");
                        // pid hashes the name, while index below hashes the file URL. Both come
                        // from String.hashCode, so equal strings always give equal values.
                        styleInfo.pid = styleInfo.code.hashCode();
                        styleInfo.nTime = itemJsonObject.optLong("updatetime");
                        styleInfo.st = CommonStyleUtils.STYPE.special;
                        // caption holds the file URL, and checkExit matches stored entries by this
                        // same value.
                        styleInfo.index = styleInfo.caption.hashCode();
                        styleInfo.category = mCategory;
                        styleInfo.materialId = Integer.parseInt(itemJsonObject.optString("id"));
                        StyleInfo local;
                        // Only items that already exist locally take over download state. New
                        // items keep the download flag and path set by the StyleInfo constructor.
                        if ((local = checkExit(styleInfos, styleInfo)) != null) {
                            if (StickerData.getInstance().checkDelete(styleInfo, local)) {
                                styleInfo.isdownloaded = false;
                            } else {
                                styleInfo.isdownloaded = local.isdownloaded;
                                if (styleInfo.isdownloaded) {
                                    styleInfo.mlocalpath = local.mlocalpath;
                                    CommonStyleUtils.checkStyle(new File(styleInfo.mlocalpath), styleInfo);
                                }
                            }
                        }

                        newStyleInfo.add(styleInfo);
                        // Each item is also cached in the StickerUtils singleton, so lookups
                        // elsewhere see the fresh data.
                        StickerUtils.getInstance().putStyleInfo(styleInfo);
                    }

                    // The stored sticker set is replaced with exactly this reply's list. Stored
                    // entries missing from the reply are not carried over by this call.
                    StickerData.getInstance().replaceAll(newStyleInfo);
                    if (styleInfos != null)
                        styleInfos.clear();

                } else {
                    return;
                }

                if(null != mCallBack && !isRecycled)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SortAndDataCallBack) mCallBack).onData(newStyleInfo, mCategory);
                    }
                });
            } else {
                if (null != mCallBack) {
                    mCallBack.onFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * 解析字幕数据
     *
     * @param data
     */
    private void onParseSubtitleDataJson(String data, final String flag) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            final ArrayList<StyleInfo> newStyleInfo;
            if (code == 0) {
                JSONArray filterArray_c = jsonObject.getJSONArray("data");
                int length = filterArray_c.length();
                if (length > 0) {
                    // The stored subtitles are loaded once as the snapshot for checkExit, as in
                    // the sticker parser.
                    ArrayList<StyleInfo> styleInfos = SubData.getInstance().getAll(true);

                    newStyleInfo = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJsonObject = filterArray_c.getJSONObject(i);
                        StyleInfo styleInfo = new StyleInfo(true, true);

                        styleInfo.code = itemJsonObject.optString("name");
                        styleInfo.caption = itemJsonObject.optString("file");
                        styleInfo.isVip = Integer.parseInt(itemJsonObject.optString("is_vip"));
                        styleInfo.icon = itemJsonObject.optString("cover");
                        // Unlike the sticker parser, pid hashes the file URL (caption) and index
                        // hashes the cover URL.
                        styleInfo.pid = styleInfo.caption.hashCode();
                        styleInfo.index = styleInfo.icon.hashCode();
                        styleInfo.nTime = itemJsonObject.optLong("updatetime");
                        styleInfo.materialId = Integer.parseInt(itemJsonObject.optString("id"));
                        StyleInfo local;
                        // The local state is merged the same way as for stickers, but the decision
                        // comes from SubData.checkDelete.
                        if ((local = checkExit(styleInfos, styleInfo)) != null) {
                            if (SubData.getInstance().checkDelete(styleInfo, local)) {
                                styleInfo.isdownloaded = false;
                            } else {
                                styleInfo.isdownloaded = true;
                                styleInfo.isdownloaded = local.isdownloaded;
                                if (styleInfo.isdownloaded) {
                                    styleInfo.mlocalpath = local.mlocalpath;
                                    CommonStyleUtils.checkStyle(new File(styleInfo.mlocalpath), styleInfo);
                                }
                            }
                        }
                        newStyleInfo.add(styleInfo);
                        // The item goes into SubUtils' cache, which is the source of the list
                        // persisted a few steps below.
                        SubUtils.getInstance().putStyleInfo(styleInfo);
                    }

                    if (styleInfos != null)
                        styleInfos.clear();

                    // SubData is replaced with SubUtils' whole collection after these puts, not
                    // with newStyleInfo. The callback still receives only newStyleInfo.
                    ArrayList<StyleInfo> styleInfo = SubUtils.getInstance().getStyleInfos();
                    SubData.getInstance().replaceAll(styleInfo);
                } else {
                    return;
                }

                if(null != mCallBack && !isRecycled)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SortAndDataCallBack) mCallBack).onData(newStyleInfo, flag);
                    }
                });
            } else {
                if (null != mCallBack) {
                    mCallBack.onFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            postFailed();
        }
    }


    /**
     * Called as (category, type), and the parser receives them as (type, flag). The category
     * therefore both selects the server list and decides the fixed duration for "71".
     */
    public void getEffectsData(final String category, final String type) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String data = ModeDataUtils.getModeData(mDataUrl, "specialeffects", category);
                // A non-empty reply is parsed on this pool thread; an empty one falls through to
                // the synchronous onFailed.
                if (!TextUtils.isEmpty(data))
                    onParseEffectsDataJson(data, category, type);
                else {
                    if (mCallBack != null)
                        mCallBack.onFailed();
                }
            }
        });
    }

    /**
     * The flag selects the server list and becomes the category in onData, while the category
     * argument supplies the item-name prefix.
     */
    public void getFilterData(final String flag, final String category) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The resource name sent here is "filter2", and the flag argument chooses the list
                // within it.
                String data = ModeDataUtils.getModeData(mDataUrl, "filter2", flag);
                if (!TextUtils.isEmpty(data))
                    onParseFilterDataJson(data, flag, category);
                else {
                    if (mCallBack != null)
                        mCallBack.onFailed();
                }
            }
        });
    }

    /**
     * The category is sent as the "mvae2" list selector and is passed back unchanged in onData.
     */
    public void getMVAE(final String category) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String data = ModeDataUtils.getModeData(mDataUrl, "mvae2", category);
                if (!TextUtils.isEmpty(data)) {
                    onParseMVAEDataJson(data, category);
                } else {
                    if (mCallBack != null)
                        mCallBack.onFailed();
                }
            }
        });
    }

    /**
     * 解析MVAE数据
     *
     * @param data
     * @param category
     */
    private void onParseMVAEDataJson(String data, final String category) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                // optJSONArray returns null for a missing or non-array data field, and in that
                // case nothing is posted, neither onData nor onFailed.
                JSONArray mvaeArray = jsonObject.optJSONArray("data");
                if (mvaeArray != null) {
                    int mvaeSize = mvaeArray.length();
                    final ArrayList<MVWebInfo> mList = new ArrayList<>();
                    // The loop stops as soon as the model is recycled. The partly built list is
                    // then not posted, because the isRecycled check before posting fails too.
                    for (int i = 0; !isRecycled && i < mvaeSize; i++) {
                        JSONObject mvaeJsonObject = mvaeArray.getJSONObject(i);
                        if (mvaeJsonObject == null) {
                            continue;
                        }
                        String videoUrl = mvaeJsonObject.getString("file");
                        String name = mvaeJsonObject.getString("name");
                        String coverUrl = mvaeJsonObject.getString("cover");
                        // A missing updatetime counts as 0, so it differs from any stored non-zero
                        // timestamp and triggers the reset below.
                        long updatetime = mvaeJsonObject.optLong("updatetime", 0);
                        boolean update = false;
                        // Stored MV entries are keyed by their file URL, so the same URL always
                        // maps to the same record.
                        MVWebInfo old = MVData.getInstance().quweryOne(videoUrl);
                        if (old != null) {
                            // A changed timestamp means the local copy is stale. For example, a
                            // stored timestamp of 100 against a reply of 120 deletes the files at
                            // the old local path and marks the entry for reset.
                            if (updatetime != old.getUpdatetime()) {
                                FileUtils.deleteAll(old.getLocalPath());
                                update = true;
                            }
                        }

                        // The reset keeps the same record but clears the registration id to -1,
                        // zeros both durations and empties the local path. MVData.replace then
                        // saves it, so the entry is treated as not downloaded.
                        if (update) {
                            old.setId(-1);
                            old.setCover(coverUrl);
                            old.setHeadDuration(0);
                            old.setLastDuration(0);
                            old.setLocalPath("");
                            old.setName(name);
                            old.setUpdatetime(updatetime);
                            mList.add(old);
                            MVData.getInstance().replace(old);
                        } else {
                            // If the timestamp matches, the stored record is reused. Its new
                            // updatetime is set only on this object; nothing in this branch writes
                            // it back to MVData.
                            if (old != null) {
                                old.setUpdatetime(updatetime);
                                String localPath = old.getLocalPath();
                                if (!TextUtils.isEmpty(localPath)) {
                                    try {
                                        // Registering the local file supplies the id and head and
                                        // last durations. The durations pass through Utils.s2ms
                                        // before they are stored on the record.
                                        MVInfo mvInfo = AlvaZa.registerMV(localPath);
                                        if (mvInfo != null) {
                                            old.setHeadDuration(Utils.s2ms(mvInfo.getHeadDuration()));
                                            old.setLastDuration(Utils.s2ms(mvInfo.getLastDuration()));
                                            old.setId(mvInfo.getId());
                                            old.setCover(coverUrl);
                                            mList.add(old);
                                        } else {
                                            // When registration returns null or throws
                                            // IOException, a fresh entry with id -1 is listed
                                            // instead. It keeps the local path but not the stored
                                            // record's other fields.
                                            mList.add(new MVWebInfo(-1, videoUrl, coverUrl, name, localPath, updatetime));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        mList.add(new MVWebInfo(-1, videoUrl, coverUrl, name, localPath, updatetime));
                                    }
                                } else {
                                    mList.add(new MVWebInfo(-1, videoUrl, coverUrl, name, localPath, updatetime));
                                }
                            } else {
                                // An MV not yet in MVData is listed with id -1 and an empty local
                                // path.
                                mList.add(new MVWebInfo(-1, videoUrl, coverUrl, name, "", updatetime));
                            }
                        }
                    }
                    if(null != mCallBack && !isRecycled)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((SortAndDataCallBack) mCallBack).onData(mList, category);
                        }
                    });
                }
            } else {
                if (null != mCallBack) {
                    mCallBack.onFailed();
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, so a failure of another type is not turned into
            // postFailed by this method.
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Scans the stored list linearly and returns the first entry that matches; a null list or no
     * match returns null.
     */
    private StyleInfo checkExit(ArrayList<StyleInfo> styleInfos, StyleInfo styleInfo) {
        if (styleInfos != null) {
            int size = styleInfos.size();
            for (int i = 0; i < size; ++i) {
                StyleInfo local = styleInfos.get(i);
                // Two entries match only when both the file URL (caption) and the isbUseCustomApi
                // flag agree. The same URL with a different flag counts as a new item.
                if (local.caption.equals(styleInfo.caption) && local.isbUseCustomApi() == styleInfo.isbUseCustomApi()) {
                    return local;
                }
            }
        }
        return null;
    }

    /**
     * 解析动画数据
     *
     * @param data
     * @param flag
     */
    private void onParseAnimDataJson(String data, final int flag) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            final int code = jsonObject.getInt("code");
            if (code == 0) {
                    // As with MV templates, a missing data array means no callback is made at all.
                    JSONArray filterArray_c = jsonObject.optJSONArray("data");
                    if (filterArray_c != null) {
                        int length = filterArray_c.length();
                        final ArrayList<AnimInfo> mList = new ArrayList<>();
                        // The loop ends early once the model is recycled, and no result is posted
                        // in that case.
                        for (int i = 0; !isRecycled && i < length; i++) {
                            JSONObject itemJsonObject = filterArray_c.getJSONObject(i);
                            if (itemJsonObject == null) {
                                continue;
                            }
                            String fileUrl = itemJsonObject.getString("file");
                            String fileName = itemJsonObject.getString("name");
                            String coverUrl = itemJsonObject.getString("cover");

                            // The local path comes from PathUtils.getAnimPath of the file URL, so
                            // the same URL always checks the same location.
                            String localPath = PathUtils.getAnimPath(fileUrl);
                            AnimInfo animInfo = new AnimInfo(fileName, coverUrl, flag, fileUrl);
                            animInfo.setLocalFilePath(localPath);
                            // The downloaded flag is just whether that file exists right now. No
                            // timestamp or version is compared.
                            animInfo.setDownloaded(FileUtils.isExist(localPath));

                            mList.add(animInfo);
                        }

                        if(null != mCallBack && !isRecycled)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The list is delivered only to an AnimCallBack, through its
                                // int-flag onData overload. Other callback types receive nothing
                                // for a successful parse.
                                if (mCallBack instanceof AnimCallBack) {
                                    ((AnimCallBack) mCallBack).onData(mList, flag);
                                }
                            }
                        });
                    }
            } else {
                if (null != mCallBack) {
                    mCallBack.onFailed();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }
}
