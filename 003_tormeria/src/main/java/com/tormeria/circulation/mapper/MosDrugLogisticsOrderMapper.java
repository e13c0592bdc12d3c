/*
 * Maps drug logistics order rows by String id. Single-row lookups go by main id, by main id and
 * order status, by order sequence, or by deal sequence.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugLogisticsOrder)表数据库访问层
 *
 *
 */
@Mapper
public interface MosDrugLogisticsOrderMapper {

    int deleteByPrimaryKey(String id);

    int insert(DrugLogisticsOrderEntity drugLogisticsOrderEntity);

    int insertSelective(DrugLogisticsOrderEntity drugLogisticsOrderEntity);

    DrugLogisticsOrderEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(DrugLogisticsOrderEntity drugLogisticsOrderEntity);

    int updateByPrimaryKey(DrugLogisticsOrderEntity drugLogisticsOrderEntity);

    /**
     * Both this and selectByMainId return one order; MyBatis throws if the mapped query yields
     * several.
     */
    DrugLogisticsOrderEntity queryByMainId(@Param("mainId") String mainId);

    DrugLogisticsOrderEntity selectByMainId(@Param("mainId") String mainId);

    DrugLogisticsOrderEntity selectByOrderSeq(@Param("orderSeq") String orderSeq);

    DrugLogisticsOrderEntity selectByMainIdAndStatus(@Param("mainId") String mainId, @Param("orderStatus")Integer orderStatus);

    /**
     * The Java parameter is named orderSeq, but the SQL sees it as dealSeq.
     */
    DrugLogisticsOrderEntity queryDrugLogisticsOrderByDealSeq(@Param("dealSeq") String orderSeq);
}
