/*
 * Keeps a fixed-capacity stack of reusable instances. acquire pops the most recently released one,
 * or returns null when the pool is empty. release pushes an instance unless the pool is full and
 * rejects one that is already pooled. SynchronizedPool runs both calls under one private lock so
 * threads can share a pool.
 */
package com.alvaza.utils.aefragment;

public final class ObjectPool {

    public static class SynchronizedPool<T> extends Pool<T> {
        /**
         * A private lock object, so code outside the pool cannot hold its monitor.
         */
        private final Object lock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (lock) {
                return super.release(element);
            }
        }
    }

    public static class Pool<T> {
        private final Object[] pool;

        private int size;

        /**
         * The array is sized once, so capacity never grows.
         */
        public Pool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.pool = new Object[maxPoolSize];
        }

        /**
         * Compares by identity (==), not equals, with a linear scan over the pooled slots.
         */
        private boolean isInPool(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    return true;
                }
            }
            return false;
        }

        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) pool[lastPooledIndex];
                // Clears the slot so the pool no longer references an instance it has handed out.
                pool[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        public boolean release(T instance) {
            // Releasing an instance that is already pooled throws instead of storing it twice.
            if (isInPool(instance)) {
                throw new IllegalStateException("Already in the pool!");
            }
            if (size < pool.length) {
                pool[size] = instance;
                size++;
                return true;
            }
            // Returns false when the pool is full; the instance is then not kept.
            return false;
        }
    }
}
