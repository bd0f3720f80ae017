/*
 * Declares storage for layered image records: a bulk insert, a read of every record, and a lookup
 * of the newest record that starts before a given time.
 */
package com.cybenia.spottytime.core.store.dao;

import com.cybenia.spottytime.core.store.m.LayeredImageEntity;

import java.util.List;

public interface LayeredImageDao {

    void insertAll(List<LayeredImageEntity> images);

    List<LayeredImageEntity> getAllLayeredImages();

    /**
     * Возвращает последнюю запись с startTimestamp < current
     */
    LayeredImageEntity getLatestBefore(long current);
}
