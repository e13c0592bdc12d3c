/*
 * Declares MyBatis operations on hospital-drug registration rows, each pairing a hospital drug
 * item with a drug item. Lookups take sets of hospital drug ids, drug ids, hospital ids, company
 * ids or a drug code. Single rows are written with insert and update, and lists with batchInsert
 * and batchUpdate. pageList serves the paged reference listing.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.MosHospitalDrugReg;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefReqVO;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefResVO;
import com.github.pagehelper.Page;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface MosHospitalDrugRegMapper {

    void batchInsert(List<MosHospitalDrugReg> insertList);

    List<MosHospitalDrugReg> getByHospitalDrugsAndPharmaceutical(
            @Param("hospitalDrugIdSet") Set<String> hospitalDrugIdSet,
            @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId
    );

    /**
     * Returns a PageHelper Page, which carries paging totals when PageHelper.startPage is called
     * just before this query.
     */
    Page<HospitalDrugRefResVO> pageList(HospitalDrugRefReqVO req);

    /**
     * Returns a single row, so MyBatis throws TooManyResultsException if the pair matches more
     * than one registration.
     */
    MosHospitalDrugReg getByHodpitalDrugAndDrug(
            @Param("hospitalDrugItemId") String hospitalDrugItemId,
            @Param("drugItemId") String drugItemId
    );

    void insert(MosHospitalDrugReg update);

    void update(MosHospitalDrugReg update);

    List<MosHospitalDrugReg> getHospitalDrugReg(
            @Param("hospitalId") String hospitalId,
            @Param("drugItemSet") Set<String> drugItemSet
    );

    /**
     * Single-row result as well: more than one registration for the drug item makes MyBatis throw
     * rather than pick one.
     */
    MosHospitalDrugReg getByDrugId(
            @Param("drugItemId") String drugItemId
    );

    List<MosHospitalDrugReg> getByHospitalAndPharmaceutical(
            @Param("hospitalId") String hospitalId,
            @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
            @Param("drugItemId") String drugItemId
    );

    void batchUpdate(List<MosHospitalDrugReg> updateList);

    void deleteByDrugIds(@Param("drugIds") List<String> drugIds);

    /**
     * Returns one registration for the company and drug code, under the same single-row rule.
     */
    MosHospitalDrugReg getHospitalIdByDrugCode(
            @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
            @Param("drugCode") String drugCode
    );
}
