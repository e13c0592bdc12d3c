package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyHospitalRegEntity;
import com.tormeria.circulation.pojo.vo.company.HosptialDataVO;
import com.tormeria.circulation.pojo.vo.company.HosptialResVO;
import com.tormeria.medicalcloud.pojo.vo.SearchHospitals;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PharmaceuticalCompanyHospitalRegMapper {
    /**
     * 批量插入
     *
     * @param pchsRegEntityList 批量对象
     * @return int
     */
    int insertBatch(List<PharmaceuticalCompanyHospitalRegEntity> pchsRegEntityList);


    /**
     * 批量删除
     *
     * @param pharmaceuticalCompanyId 对象
     * @return int
     */
    int updateBatchByPharmaceuticalCompanyId(
        @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);


    List<HosptialDataVO> selectByPharmaceuticalCompanyIdToUser(@Param("searchHospitals") SearchHospitals searchHospitals);

    /**
     * 根据this.pharmaceuticalCompanyId选择表
     *
     * @param pharmaceuticalCompanyId this.pharmaceuticalCompanyId
     * @return 用户面板查询展示结果
     */
    List<HosptialDataVO> selectByPharmaceuticalCompanyId(@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);

    /**
     * 根据医院编码,查询医院信息 优先BPY
     *
     * @param hospitalNameFirstLetter 医院编码
     * @return 医院信息
     */
    List<HosptialResVO> selectByHospitalId(@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter, @Param("appCode") String appCode);


    /**
     * 根据医院编码,查询医院信息 优先BPY
     *
     * @param pharmaceuticalCompanyId
     * @param appCode
     * @return 医院信息
     */
    List<HosptialResVO> selectByPCompanyIdAndAppCode(@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId, @Param("appCode") String appCode);
    /**
     * 根据appCode,查询医院信息
     *
     * @param appCode
     * @return 医院信息
     */
    List<PharmaceuticalCompanyHospitalRegEntity> selectBmByAppCode(@Param("appCode") String appCode);


    /**
     * 根据医院编码,查询医院信息
     *
     * @param appCode 医院编码
     * @return 医院信息
     */
    List<PharmaceuticalCompanyHospitalRegEntity> selectByAppCode(@Param("appCode") String appCode);
}
