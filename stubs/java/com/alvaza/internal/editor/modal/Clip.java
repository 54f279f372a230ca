// Stand-in for the native editor core's clip model, whose library can't be had. The native_*
// calls of the real clip write into the core's memory; here they write into Java maps, so the Java
// face keeps working and no native code is reached.
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;

import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A media clip: a source path, its size and duration, and the slots of data the editor reads.
 */
public class Clip extends M {
    private static final AtomicLong HANDLES = new AtomicLong(1);

    /**
     * The core's handle of this clip; 0 once released.
     */
    protected long m_lNativeHandle;
    /**
     * Changes not yet taken by the editor, as bits.
     */
    protected final UpdateState updateState = new UpdateState();

    private final Map<Integer, Long> longs = new HashMap<>();
    private final Map<Integer, byte[]> bytes = new HashMap<>();
    private final Map<Integer, List<Long>> arrays = new HashMap<>();
    private final Map<Integer, Long> properties = new HashMap<>();
    private final Map<Integer, String> stringProperties = new HashMap<>();
    private long flags;
    private String path;
    private String mimeType;
    private int width;
    private int height;
    private int durationMs;
    private int timeStart;
    private int timeEnd;
    private final RectF inputRegion = new RectF();
    private final RectF outputRegion = new RectF();

    public Clip() {
        m_lNativeHandle = HANDLES.getAndIncrement();
    }

    public Clip(Clip other) {
        this();
        longs.putAll(other.longs);
        bytes.putAll(other.bytes);
        for (Map.Entry<Integer, List<Long>> e : other.arrays.entrySet()) {
            arrays.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        properties.putAll(other.properties);
        stringProperties.putAll(other.stringProperties);
        flags = other.flags;
        path = other.path;
        mimeType = other.mimeType;
        width = other.width;
        height = other.height;
        durationMs = other.durationMs;
        timeStart = other.timeStart;
        timeEnd = other.timeEnd;
        inputRegion.set(other.inputRegion);
        outputRegion.set(other.outputRegion);
    }

    /**
     * Pending-change bits of a clip.
     */
    public static final class UpdateState {
        private long bits;

        public synchronized void mark(long bit) {
            bits |= bit;
        }

        public synchronized long take() {
            long b = bits;
            bits = 0;
            return b;
        }
    }

    /**
     * Readies a top-level clip for the timeline: all its state counts as changed, so the editor
     * takes it whole on the next update.
     */
    public void init() {
        updateState.mark(-1L);
    }

    /**
     * What the editor found when it probed the source.
     */
    public void setSourceInfo(String mimeType, int width, int height, int durationMs) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        if (timeEnd <= timeStart) {
            timeStart = 0;
            timeEnd = durationMs;
        }
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSourceType() {
        return (int) (getLongProperty(2) & 0xff);
    }

    protected void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
        updateState.mark(1L);
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
        updateState.mark(1L);
    }

    protected void setValues(int first, int second, int third, boolean update) {
        native_setArrayData(7, -1, first);
        native_setArrayData(7, -1, second);
        native_setArrayData(7, -1, third);
        if (update) {
            updateState.mark(1L);
        }
    }

    public void setRegion(Rect inputRegion, Rect outputRegion) {
        this.inputRegion.set(inputRegion == null ? new RectF() : new RectF(inputRegion));
        this.outputRegion.set(outputRegion == null ? new RectF() : new RectF(outputRegion));
        native_setData(14, inputRegion == null ? 0 : encodeRect(inputRegion));
        native_setData(15, outputRegion == null ? 0 : encodeRect(outputRegion));
    }

    public void setRegion(RectF inputRegion, RectF outputRegion) {
        this.inputRegion.set(inputRegion == null ? new RectF() : inputRegion);
        this.outputRegion.set(outputRegion == null ? new RectF() : outputRegion);
    }

    public void onPrepare(int start, int end, EnhanceVideoEditor editor) {
    }

    protected void setFlag(long flag) {
        flags |= flag;
    }

    protected void clearFlag(long flag) {
        flags &= ~flag;
    }

    protected boolean hasFlag(long flag) {
        return (flags & flag) == flag;
    }

    protected void setProperty(int index, long value) {
        properties.put(index, value);
    }

    protected void setProperty(int index, long value, String text) {
        properties.put(index, value);
        stringProperties.put(index, text);
    }

    protected long getLongProperty(int index) {
        Long v = properties.get(index);
        return v == null ? 0 : v;
    }

    protected String getStringProperty(int index) {
        return stringProperties.get(index);
    }

    protected void native_setData(int index, long value) {
        longs.put(index, value);
    }

    protected void native_setData(int index, byte[] value) {
        if (value == null) {
            bytes.remove(index);
        } else {
            bytes.put(index, value.clone());
        }
    }

    protected long native_getLong(int index) {
        Long v = longs.get(index);
        return v == null ? 0 : v;
    }

    protected int native_getInteger(int index) {
        return (int) native_getLong(index);
    }

    protected byte[] native_getByteArray(int index) {
        byte[] v = bytes.get(index);
        return v == null ? null : v.clone();
    }

    /**
     * Sets entry position of array index; -1 appends.
     */
    protected void native_setArrayData(int index, int position, long value) {
        List<Long> list = arrays.get(index);
        if (list == null) {
            list = new ArrayList<>();
            arrays.put(index, list);
        }
        if (position < 0 || position >= list.size()) {
            if (position > list.size()) {
                while (list.size() < position) {
                    list.add(0L);
                }
            }
            list.add(value);
        } else {
            list.set(position, value);
        }
    }

    protected int native_getArrayDataSize(int index) {
        List<Long> list = arrays.get(index);
        return list == null ? 0 : list.size();
    }

    /**
     * @return the size the array had, or -1 when there was none
     */
    protected int native_removeArrayData(int index) {
        List<Long> list = arrays.remove(index);
        return list == null ? -1 : list.size();
    }

    /**
     * Packs left, top, right and bottom as four 16-bit fields.
     */
    protected static long encodeRect(Rect rect) {
        if (rect == null) {
            return 0;
        }
        return ((long) (rect.left & 0xffff) << 48) | ((long) (rect.top & 0xffff) << 32)
                | ((long) (rect.right & 0xffff) << 16) | (rect.bottom & 0xffff);
    }

    protected static Rect decodeRect(long value) {
        return new Rect((short) (value >>> 48), (short) (value >>> 32), (short) (value >>> 16), (short) value);
    }

    /**
     * The largest rect of aspect ratio that fits a width x height source, centred, into inOut.
     */
    public static void computeSrcRect(int width, int height, float aspectRatio, Rect inOut) {
        if (width <= 0 || height <= 0 || aspectRatio <= 0) {
            inOut.set(0, 0, Math.max(width, 0), Math.max(height, 0));
            return;
        }
        int w = width;
        int h = Math.round(width / aspectRatio);
        if (h > height) {
            h = height;
            w = Math.round(height * aspectRatio);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        inOut.set(left, top, left + w, top + h);
    }

    /**
     * A rect of the given aspect ratio fitted, centred, into width x height.
     */
    public static void fitRect(int width, int height, float aspectRatio, Rect out) {
        computeSrcRect(width, height, aspectRatio, out);
    }

    /**
     * The width x height view scaled by zoom about its centre.
     */
    public static void fitRect(float zoom, int width, int height, Rect out) {
        int w = Math.round(width * zoom);
        int h = Math.round(height * zoom);
        out.set((width - w) / 2, (height - h) / 2, (width - w) / 2 + w, (height - h) / 2 + h);
    }

    protected void readFromParcel(Parcel source) {
        path = source.readString();
        mimeType = source.readString();
        width = source.readInt();
        height = source.readInt();
        durationMs = source.readInt();
        timeStart = source.readInt();
        timeEnd = source.readInt();
        flags = source.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(durationMs);
        dest.writeInt(timeStart);
        dest.writeInt(timeEnd);
        dest.writeLong(this.flags);
    }

    @Override
    public void release() {
        super.release();
        m_lNativeHandle = 0;
        longs.clear();
        bytes.clear();
        arrays.clear();
    }
}
