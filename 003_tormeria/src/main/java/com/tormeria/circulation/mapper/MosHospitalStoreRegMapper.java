/*
 * Declares the MyBatis statements for hospital-to-store link records: single and batch inserts,
 * update, delete, offset-based paging with a matching count, and lookups between hospitals, stores
 * and pharmaceutical companies. The list-driven calls take HosptialDataVO lists together with a
 * pharmaceuticalCompanyId. updateStartOrganIdAndHospitalList also receives the update time as a
 * String.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.entity.HospitalStoreRegEntity;
import com.tormeria.circulation.pojo.vo.company.HosptialDataVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosHospitalStoreRegMapper {
    /*
     * 新增
     */
    int insert(HospitalStoreRegEntity HospitalStoreRegEntity);

    /*
     * 刪除
     */
    int delete(int ids);

    /*
     * 修改
     */
    int update(HospitalStoreRegEntity HospitalStoreRegEntity);

    /*
     * 根据id查询详情
     */
    HospitalStoreRegEntity load(int id);

    /*
     * 分页查询
     */
    List<HospitalStoreRegEntity> pageList(int offset,
                                         int pagesize);

    /*
     * 分页查询的总数
     */
    int pageListCount(int offset,
                      int pagesize );

    /*
     * 医疗机构信息批量录入
     */
    @UpdateDataSqlResultValid
    int insertList(List<HospitalStoreRegEntity> list);

    /**
     * 根据二级机构更新一级机构字段
     */
    int updateIdSbystoreId(HospitalStoreRegEntity hospitalStoreRegEntity);

    /**
     * 根据药店编码,查询所有的医院编码
     * @param storeCode
     * @return
     */
    List<String> selectHospitalByStore(@Param("storeId") String storeCode);

    /**
     * 修改PrimaryDrugStoreId、hospitalList 或者为门店增加医院
     * @param hospitalList 医院信息
     *
     * @param pharmaceuticalCompanyId 所属药品制作商编码
     * @return
     */
    int updateStartOrganIdAndHospitalList(@Param("hospitalList") List<HosptialDataVO> hospitalList,
                                          @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
                                          @Param("updateTime") String updateTime);

    /**
     * 查询所有当前企业存在的店铺码
     * @param hospitalList 当前修改后医院信息
     * @param pharmaceuticalCompanyId 药品制作企业编码
     *
     * @return
     */
    List<String> selectStoreByHospital(@Param("hospitalList") List<HosptialDataVO> hospitalList,
                                       @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);

    /**
     * Returns every link row for one hospital within one company as a list, which is empty when
     * none match.
     */
    List<HospitalStoreRegEntity> selectByHospitalIdAndpharmaceuticalCompanyId(@Param("hospitalId") String hospitalId,
                                                                              @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);
}
