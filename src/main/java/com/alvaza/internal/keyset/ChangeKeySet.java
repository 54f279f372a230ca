/*
 * Collects change keys tagged with a layer, each stored once as a long with the layer in bits 16
 * and up, and packs them into a message with build(), which then empties the set.
 */
package com.alvaza.internal.keyset;

import com.alvaza.internal.editor.utils.MessageBuilder;

import java.util.ArrayList;

/**
 * 变化 键
 */
public class ChangeKeySet {
    private ArrayList<Long> keys = new ArrayList<>();

    public ChangeKeySet() {
    }

    public void clear() {
        keys.clear();
    }

    public boolean add(long key) {
        return add(key, 0);
    }


    public boolean add(final long key, int zOrder) {
        // e.g. key 4 on layer 2 becomes 0x20004; keys above 0xFFFF overlap the layer bits.
        Long newValue = (long) zOrder << 16 | key;

        // 键 5 会抵消同一层尚未发送的键 4
        if (key == 5L) {
            Long target = 4L | (long) zOrder << 16;
            if (keys.contains(target)) {
                // A Long argument selects remove(Object), deleting the value rather than an index;
                // key 5 itself is not stored.
                keys.remove(target);
                return true;
            }
        }

        if (keys.contains(newValue)) {
            return true;
        }
        return keys.add(newValue);
    }

    /**
     * 将累积的键打包成字节数据，并清空已打包的键
     *
     * @param bChanged 是否需要执行改变方案
     * @return 数据的 byte 包，没有键时返回 null
     */
    public byte[] build(boolean bChanged) {
        MessageBuilder mb = MessageBuilder.obtain();
        try {
            if (keys.size() <= 0)
                return null;
            mb.writeChanged(bChanged);
            mb.writeKeys(keys);
            keys.clear();
            return mb.toByteArray();
        } finally {
            // The builder is recycled on every path, including the empty return.
            mb.recycle();
        }
    }
}
