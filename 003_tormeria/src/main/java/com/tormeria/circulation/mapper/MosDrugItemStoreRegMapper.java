/*
 * Maps drug-to-store relation rows: single and batch inserts, updates by id or drug item id, and
 * stock count updates. It also changes status across many drug ids with an explicit update time
 * and looks up rows by company or main id.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.bo.MosDrugItemStoreRegEntityBO;
import com.tormeria.circulation.pojo.dto.SysnStoreDrugDataDto;
import com.tormeria.circulation.pojo.entity.MosDrugItemStoreRegEntity;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 商品药店关系表(DrugItemStoreReg)表数据库访问层
 *
 */
@Mapper
public interface MosDrugItemStoreRegMapper {

    int updateByDrugItemId(MosDrugItemStoreRegEntity drugItemStoreRegEntity);

    int updateById(MosDrugItemStoreRegEntity drugItemStoreRegEntity);

    int insert(MosDrugItemStoreRegEntity drugItemStoreRegEntity);

    List<MosDrugItemStoreRegEntity> selectByCompanyId(MosDrugItemStoreRegEntityBO entityBO);

    List<MosDrugItemStoreRegEntity> selectByMainId(MosDrugItemStoreRegEntityBO entityBO);

    /***
     * 修改其库存
     * @param mosDrugItemStoreRegEntity
     * @return
     */
    int updateDrugStoreCount(MosDrugItemStoreRegEntity mosDrugItemStoreRegEntity);

    /**
     * 修改关系of状态
     *
     * @param drugIds
     * @param tInt
     * @param date
     */
    int updateStatus(@Param("ids") List<String> drugIds, @Param("status") Integer tInt, @Param("updateTime") Date date);

    /**
     * batchInsert takes sync DTOs and insertBatch takes entities; both return void, so neither
     * reports how many rows went in.
     */
    void batchInsert(List<SysnStoreDrugDataDto> entitiys);

    void insertBatch(List<MosDrugItemStoreRegEntity> entitiys);
}
