/*
 * Generates 64-bit ids under a class-wide lock. nextId keeps the last timestamp and sequence in
 * static fields that every caller in the JVM shares.
 */
package com.tormeria.circulation.utils;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Snowflake ids: 41 bits of milliseconds since 2020-01-01, 10 bits of worker id (random per process), 12 bits of sequence.
 */
public class SnowflakeIdWorker {

    private static final long EPOCH = 1577836800000L;
    /**
     * Drawn once when the class loads, from 0 to 1023, which fits the 10 worker bits.
     */
    private static final long WORKER_ID = ThreadLocalRandom.current().nextLong(1024);
    private static final long SEQUENCE_MASK = 4095L;

    private static long lastTimestamp = -1L;
    private static long sequence = 0L;

    private SnowflakeIdWorker() {
    }

    public static synchronized Long nextId() {
        // Taking the max with lastTimestamp means that if the clock steps back, the last
        // millisecond is reused and ids still never get smaller.
        long timestamp = Math.max(System.currentTimeMillis(), lastTimestamp);
        if (timestamp == lastTimestamp) {
            // Within one millisecond the sequence counts 0 to 4095. At 4096 the mask wraps it to
            // 0, and the timestamp then moves one millisecond ahead so ids keep increasing.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                timestamp++;
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // For example, 5 ms after EPOCH, worker 3 and sequence 7 give (5 << 22) | (3 << 12) | 7 =
        // 20971520 + 12288 + 7 = 20983815.
        return ((timestamp - EPOCH) << 22) | (WORKER_ID << 12) | sequence;
    }
}
