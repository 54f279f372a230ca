/*
 * Serializes values into one growable byte array for the editor core. Every typed write ends in
 * writeInt or the raw-bytes write, which call ensure to grow the array and then advance size.
 * toByteArray copies out what was written, and builders are reused through one shared pool that
 * holds up to eight.
 */
package com.alvaza.internal.editor.utils;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the little-endian byte messages the editor core reads: ints, longs, floats, strings
 * (length then UTF-8 bytes) and raw bytes. Builders are pooled: {@link #obtain()}, then
 * {@link #recycle()} when done.
 */
public final class MessageBuilder {
    private static final int POOL_SIZE = 8;
    /**
     * Shared by all threads, so every access locks on it.
     */
    private static final ArrayDeque<MessageBuilder> POOL = new ArrayDeque<>();

    /**
     * Starts at 64 bytes and only grows, so a builder taken from the pool may already have a
     * larger capacity.
     */
    private byte[] buffer = new byte[64];
    /**
     * Count of bytes written so far; bytes past it are stale leftovers.
     */
    private int size;

    private MessageBuilder() {
    }

    public static MessageBuilder obtain() {
        synchronized (POOL) {
            MessageBuilder mb = POOL.poll();
            // When the pool is empty, a new builder is created.
            return mb != null ? mb : new MessageBuilder();
        }
    }

    public void recycle() {
        // Cleared before pooling so the next obtain starts empty; the caller must stop using the
        // builder, since another thread may obtain it.
        size = 0;
        synchronized (POOL) {
            // A builder recycled while the pool already holds eight is not pooled.
            if (POOL.size() < POOL_SIZE) {
                POOL.push(this);
            }
        }
    }

    private void ensure(int extra) {
        if (size + extra > buffer.length) {
            // Capacity at least doubles. With length 64 and size 62, writing 4 bytes grows the
            // array to max(128, 66) = 128; with size 10, writing 200 bytes grows it to 210.
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, size + extra));
        }
    }

    public MessageBuilder writeInt(int value) {
        ensure(4);
        // Lowest byte first: 0x01020304 is written as 04 03 02 01.
        buffer[size++] = (byte) value;
        buffer[size++] = (byte) (value >> 8);
        buffer[size++] = (byte) (value >> 16);
        buffer[size++] = (byte) (value >> 24);
        return this;
    }

    public MessageBuilder writeLong(long value) {
        // The low 32 bits go first, then the high 32 bits; 1L << 32 is written as 00 00 00 00 01
        // 00 00 00.
        writeInt((int) value);
        return writeInt((int) (value >>> 32));
    }

    public MessageBuilder writeString(String value) {
        if (value == null) {
            // A null string is written as length -1 with no bytes; an empty string is written as
            // length 0.
            return writeInt(-1);
        }
        // The prefix counts UTF-8 bytes, not chars: "é" gets length 2.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        return write(bytes, 0, bytes.length);
    }

    public MessageBuilder write(int value) {
        return writeInt(value);
    }

    public MessageBuilder write(float value) {
        // The float's IEEE bit pattern is written as an int.
        return writeInt(Float.floatToIntBits(value));
    }

    public MessageBuilder write(String value) {
        return writeString(value);
    }

    public MessageBuilder write(byte[] bytes, int offset, int length) {
        ensure(length);
        System.arraycopy(bytes, offset, buffer, size, length);
        size += length;
        return this;
    }

    /**
     * Writes a boxed number, a point or a rect field by field; null writes nothing.
     */
    public MessageBuilder write(Object value) {
        if (value instanceof Integer) {
            // The cast to int selects write(int); without it the call would resolve back to
            // write(Object).
            write((int) (Integer) value);
        } else if (value instanceof Long) {
            writeLong((Long) value);
        } else if (value instanceof Float) {
            write((float) (Float) value);
        } else if (value instanceof String) {
            writeString((String) value);
        } else if (value instanceof Point) {
            Point p = (Point) value;
            write(p.x).write(p.y);
        } else if (value instanceof PointF) {
            PointF p = (PointF) value;
            // PointF and RectF fields are floats, so they take the float overload, while Point and
            // Rect write ints.
            write(p.x).write(p.y);
        } else if (value instanceof Rect) {
            Rect r = (Rect) value;
            write(r.left).write(r.top).write(r.right).write(r.bottom);
        } else if (value instanceof RectF) {
            RectF r = (RectF) value;
            write(r.left).write(r.top).write(r.right).write(r.bottom);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // A byte array is written raw, with no length prefix, unlike a String.
            write(bytes, 0, bytes.length);
        } else if (value != null) {
            throw new IllegalArgumentException("Cannot write " + value.getClass().getName());
        }
        return this;
    }

    /**
     * Whether the core is to run its change pass for the keys that follow: 1 or 0.
     */
    public MessageBuilder writeChanged(boolean changed) {
        return writeInt(changed ? 1 : 0);
    }

    /**
     * The key count, then each key.
     */
    public MessageBuilder writeKeys(List<Long> keys) {
        writeInt(keys.size());
        // Each key takes 8 bytes after the 4-byte count, so n keys add 4 + 8n bytes.
        for (long key : keys) {
            writeLong(key);
        }
        return this;
    }

    public byte[] toByteArray() {
        // The result is a copy, so later writes or recycling leave it unchanged.
        return Arrays.copyOf(buffer, size);
    }
}
