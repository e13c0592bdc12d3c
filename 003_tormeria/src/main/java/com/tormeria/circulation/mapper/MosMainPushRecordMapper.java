/*
 * Declares the MyBatis statements for push records of a drug main record: listing the records of a
 * mainId, inserting one record, and changing the status by mainId.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.entity.MosMainPushRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosMainPushRecordMapper {

    List<MosMainPushRecordEntity> getListByMainId(@Param("mainId") String mainId);

    @UpdateDataSqlResultValid
    int insert(MosMainPushRecordEntity entity);

    /**
     * Takes only a status and a mainId, with no record id, and returns the number of rows changed.
     */
    int updateStatus(@Param("status") Integer status, @Param("mainId") String mainId);
}
