/*
 * Declares MyBatis operations on drug barcode rows. Rows are looked up by pharmaceutical company
 * and barcode list, or by drug id alone or with the company. It also covers batch insert, batch
 * delete by row ids and deletion by drug ids. Each @Param value names the parameter that the bound
 * statement reads.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.MosDrugItemBarCodeEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MosDrugItemBarCodeMapper {

    List<MosDrugItemBarCodeEntity> getByBarCodes(
            @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
            @Param("drugBarCodeList") List<String> drugBarCodeList
    );

    void batchInsert(@Param("list") List<MosDrugItemBarCodeEntity> barCodeEntityList);

    void batchDelete(@Param("list") List<Integer> deleteIdList);

    List<MosDrugItemBarCodeEntity> getByDrugId(@Param("drugId") String drugId);

    List<MosDrugItemBarCodeEntity> getByDrugIdAndPharmaceutical(
            @Param("drugId") String drugId,
            @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId
    );

    void delteByDrugIds(@Param("drugIds") List<String> drugIds);
}
