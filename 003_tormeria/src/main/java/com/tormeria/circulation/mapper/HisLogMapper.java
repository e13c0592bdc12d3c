/*
 * Stores and reads log entries by String id; insert and update return the number of rows changed.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.HisLogEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HisLogMapper {
    HisLogEntity queryById(String id);

    int insert(HisLogEntity hisLogEntity);

    int update(HisLogEntity hisLogEntity);
}
