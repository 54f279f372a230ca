package com.pelvovik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import com.alvaza.models.EffectInfo;
import com.alvaza.models.Scene;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pelvovik.model.EffectsTag;
import com.pelvovik.model.MOInfo;
import com.pelvovik.model.ShortVideoInfoImp;
import com.pelvovik.model.WordInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The draft table. initilize must run before the other calls; until then they find nothing.
 */
public class DraftData {

    private static final String DB_NAME = "draft.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "draft";
    private static final String ID = "_id";
    private static final String CREATE_TIME = "create_time";
    private static final String DURATION = "duration";
    private static final String COVER = "cover";
    private static final String SCENES = "scenes";
    private static final String PROPORTION = "proportion";
    private static final String ENDING = "ending";
    private static final String ENDING_TEXT = "ending_text";
    private static final String SOUND_EFFECT = "sound_effect";
    private static final String EDIT = "edit";

    /**
     * The draft's edit (captions, pictures in picture, effects, filters, music, ...) as JSON. The
     * engine's Parcelable objects (media, filters, music, effects) go in as their parcel, an
     * effect with its tag; a mask's engine binding stays out, as the editor binds it again.
     */
    private static final Gson GSON = new GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .registerTypeHierarchyAdapter(Parcelable.class, new ParcelAdapter())
            .registerTypeAdapter(EffectInfo.class, new EffectAdapter())
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return clazz == MOInfo.MOObject.class;
                }
            })
            .create();

    private static DraftData sInstance;

    private DraftHelper mHelper;

    private DraftData() {
    }

    public static synchronized DraftData getInstance() {
        if (sInstance == null) {
            sInstance = new DraftData();
        }
        return sInstance;
    }

    public synchronized void initilize(Context context) {
        if (mHelper == null) {
            mHelper = new DraftHelper(context.getApplicationContext());
        }
    }

    /**
     * Stores a new draft or overwrites the stored one with the same id. A new draft gets its id
     * here.
     *
     * @return the draft's id, or -1 when it could not be stored
     */
    public synchronized int replace(ShortVideoInfoImp info) {
        if (mHelper == null || info == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        if (info.getId() != -1) {
            values.put(ID, info.getId());
        }
        values.put(CREATE_TIME, info.getCreateTime());
        values.put(DURATION, info.getDuration());
        values.put(COVER, info.getCover());
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(info.getSceneList());
        values.put(SCENES, parcel.marshall());
        parcel.recycle();
        values.put(PROPORTION, info.getCurProportion());
        values.put(ENDING, info.isEnding() ? 1 : 0);
        values.put(ENDING_TEXT, info.getEndingText() != null ? info.getEndingText().getInputText() : null);
        values.put(SOUND_EFFECT, info.getSoundEffectId());
        JsonObject edit = GSON.toJsonTree(info).getAsJsonObject();
        edit.remove("sceneList");
        values.put(EDIT, edit.toString());
        long rowId = mHelper.getWritableDatabase().replace(TABLE, null, values);
        if (rowId == -1) {
            return -1;
        }
        info.setId((int) rowId);
        return (int) rowId;
    }

    /**
     * @return the draft, or null when there is none with this id
     */
    public synchronized ShortVideoInfoImp queryOne(int id) {
        if (mHelper == null) {
            return null;
        }
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * All drafts, newest first.
     */
    public synchronized ArrayList<ShortVideoInfoImp> queryAll() {
        ArrayList<ShortVideoInfoImp> list = new ArrayList<>();
        if (mHelper == null) {
            return list;
        }
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null,
                CREATE_TIME + " DESC, " + ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * @return true when a draft with this id was removed
     */
    public synchronized boolean delete(int id) {
        if (mHelper == null) {
            return false;
        }
        return mHelper.getWritableDatabase().delete(TABLE, ID + " = ?",
                new String[]{String.valueOf(id)}) > 0;
    }

    public synchronized void close() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    private static ShortVideoInfoImp read(Cursor cursor) {
        String edit = cursor.getString(cursor.getColumnIndexOrThrow(EDIT));
        ShortVideoInfoImp info = edit != null ? GSON.fromJson(edit, ShortVideoInfoImp.class) : new ShortVideoInfoImp(
                cursor.getLong(cursor.getColumnIndexOrThrow(CREATE_TIME)),
                cursor.getFloat(cursor.getColumnIndexOrThrow(DURATION)));
        info.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        info.setCover(cursor.getString(cursor.getColumnIndexOrThrow(COVER)));
        byte[] scenes = cursor.getBlob(cursor.getColumnIndexOrThrow(SCENES));
        if (scenes != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(scenes, 0, scenes.length);
                parcel.setDataPosition(0);
                info.setSceneList(parcel.createTypedArrayList(Scene.CREATOR));
            } catch (RuntimeException e) {
                // Scenes that can't be read leave the draft empty; it can't be opened.
                Log.e("DraftData", "read: draft " + info.getId() + ": " + e);
            } finally {
                parcel.recycle();
            }
        }
        info.setCurProportion(cursor.getFloat(cursor.getColumnIndexOrThrow(PROPORTION)));
        info.setEnding(cursor.getInt(cursor.getColumnIndexOrThrow(ENDING)) != 0);
        info.setSoundEffectId(cursor.getInt(cursor.getColumnIndexOrThrow(SOUND_EFFECT)));
        if (info.isEnding() && info.getEndingText() == null) {
            // The ending caption with its text, as the editor and the preview lay it out again.
            WordInfo endingText = new WordInfo();
            endingText.setInputText(cursor.getString(cursor.getColumnIndexOrThrow(ENDING_TEXT)));
            info.setEndingText(endingText);
        }
        return info;
    }

    /**
     * A Parcelable as its parcel, in Base64.
     */
    private static class ParcelAdapter extends TypeAdapter<Parcelable> {

        @Override
        public void write(JsonWriter out, Parcelable value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(value, 0);
            out.value(Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            parcel.recycle();
        }

        @Override
        public Parcelable read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            byte[] bytes = Base64.decode(in.nextString(), Base64.NO_WRAP);
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                return parcel.readParcelable(DraftData.class.getClassLoader());
            } finally {
                parcel.recycle();
            }
        }
    }

    /**
     * An effect: its parcel and its tag (what the timeline shows it as), which the parcel leaves
     * out.
     */
    private static class EffectAdapter implements JsonSerializer<EffectInfo>, JsonDeserializer<EffectInfo> {

        @Override
        public JsonElement serialize(EffectInfo src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.add("effect", context.serialize(src, Parcelable.class));
            json.add("tag", context.serialize(src.getTag(), EffectsTag.class));
            return json;
        }

        @Override
        public EffectInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            EffectInfo info = context.deserialize(object.get("effect"), Parcelable.class);
            info.setTag(context.deserialize(object.get("tag"), EffectsTag.class));
            return info;
        }
    }

    private static class DraftHelper extends SQLiteOpenHelper {

        DraftHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + CREATE_TIME + " INTEGER NOT NULL, " + DURATION + " REAL NOT NULL, "
                    + COVER + " TEXT, " + SCENES + " BLOB, " + PROPORTION + " REAL NOT NULL DEFAULT 0, "
                    + ENDING + " INTEGER NOT NULL DEFAULT 0, " + ENDING_TEXT + " TEXT, "
                    + SOUND_EFFECT + " INTEGER NOT NULL DEFAULT 0, " + EDIT + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
