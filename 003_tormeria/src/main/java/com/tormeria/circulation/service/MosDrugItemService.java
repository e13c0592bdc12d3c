/*
 * Declares the contract for drug items: creating and deleting items, changing their listing status
 * and stock count, single and paged queries, unit and usage lookups, patient medication choices,
 * shopping catalogue reads, and batch syncing of item data from pharmacy and hospital sources.
 * Most methods wrap their result in BaseResponse. updateItemStoreCount, isHaveMedicalInsurance and
 * the two shopping methods return bare values, so callers of those get no response envelope to
 * inspect. The interface itself imposes no order between calls.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.DrugItemListDTO;
import com.tormeria.circulation.pojo.dto.DrugItemResDTO;
import com.tormeria.circulation.pojo.dto.DrugUnitEntityBO;
import com.tormeria.circulation.pojo.dto.SysnDrugItemDataDto;
import com.tormeria.circulation.pojo.dto.SysnStoreDrugDataDto;
import com.tormeria.circulation.pojo.entity.DrugUsageEntity;
import com.tormeria.circulation.pojo.vo.item.AddDrugItemVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListResVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemResVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemStatusReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugUnitReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugUsageReqVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugItemVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.SyncHospitalDrugVO;
import com.tormeria.medicalcloud.pojo.vo.drugItem.JYItemMedicalInsuranceVO;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientSelectsDefaultMedicationVo;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public interface MosDrugItemService {

    /**
     * AddDrugItemVO is also the input of updateItemStoreCount, so one request shape carries both a
     * full new item and a stock count change; fields added to it affect both paths.
     */
    BaseResponse<String> addDrugItem(AddDrugItemVO addDrugItemVO);

    /**
     * The matching units come back as a list inside BaseResponse, unlike the shopping queries
     * further down, which return their data without a wrapper.
     */
    BaseResponse<List<DrugUnitEntityBO>> findDrugUnitByType(DrugUnitReqVO drugUnitReqVO);

    /**
     * Returns DrugUsageEntity from the pojo.entity package rather than a DTO or VO, so any change
     * to that entity's fields reaches callers of this method directly.
     */
    BaseResponse<List<DrugUsageEntity>> findDrugUsage(DrugUsageReqVO drugUsageReqVO);

    /**
     * 查询单个药品以及其分类
     * @param drugIteamReqVO
     * @return
     */
    BaseResponse<DrugItemResVO> selectDrugItem(DrugIteamReqVO drugIteamReqVO);


    /**
     * 删除药品
     * @param drugIteamReqVO
     * @return
     */
    BaseResponse<String> deleteDrugItem(DrugIteamReqVO drugIteamReqVO);

    /**
     * 上架下线
     * @param drugItemStatusReqVO
     * @return
     */
    BaseResponse<String> updateStatus(DrugItemStatusReqVO drugItemStatusReqVO);

    /**
     * 分页查询药品
     * @param pageRequest
     * @return
     */
    BaseResponse<DrugIteamListResVO> drugItemList(PageRequest<DrugIteamListReqVO> pageRequest);

    /**
     * 根据id 修改库存数量
     * @param addDrugItemVO
     * @return
     */
    Integer updateItemStoreCount(AddDrugItemVO addDrugItemVO);


    /**
     * 三期转存：患者选择用药
     * @param reqVO
     * @return
     */
    BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(PatientChooseDrugReqVo reqVO);

    /*
     *
     * @param patientSelectsDefaultMedicationVo
     * @return List<PatientChooseDrugResVo>
     * @desc 患者选择用药默认药品接口
     */
    BaseResponse<List<PatientChooseDrugResVo>> selectDefaultMedicine(PatientSelectsDefaultMedicationVo patientSelectsDefaultMedicationVo);

    /**
     * A plain boolean with no BaseResponse means an implementation can report a failed lookup only
     * by returning false or by throwing.
     */
    boolean isHaveMedicalInsurance(JYItemMedicalInsuranceVO itemMedicalInsuranceVO);


    /**
     * 三期上架：患者选择用药
     * @param drugIteamReqVO
     * @return
     * @desc 查询该药房下面的所有药品
     */
    BaseResponse<PageResult<DrugItemListDTO>> selectDrugByPharmacy(PageRequest<DrugIteamListReqVO> drugIteamReqVO);

    /**
     * Rows use DrugItemListDTO, the same element type selectDrugByPharmacy returns. Here they sit
     * in PageHelper's PageInfo rather than the framework's PageResult, so the two listing paths
     * share a row type but not a page wrapper.
     */
    PageInfo<DrugItemListDTO> shoppingDrugItemList(ShoppingDrugItemVO request);

    /**
     * ShoppingDrugDetailVO is also the input of MosDrugStoreService.shoppingDrugStoreList, so one
     * detail request can drive both the item detail and the list of stores for it.
     */
    DrugItemResDTO shoppingSelectDrugItem(ShoppingDrugDetailVO request);

    /**
     * 同步药房药品
     *
     * @param wnDrugItemList
     * @return
     */
    BaseResponse sysnDrugItemDataInfo(List<SysnDrugItemDataDto> wnDrugItemList);

    /**
     * 同步省会同步
     * @param list 医院药房药品
     * @return
     */
    BaseResponse sysnStoreDrugDataInfo(List<SysnStoreDrugDataDto> list);

    /**
     * 同步HIS医院、药房药品
     *
     * @param syncHospitalDrugVO 医院药房药品信息
     * @return int
     */
    BaseResponse<Integer> syncHospitalDrug(SyncHospitalDrugVO syncHospitalDrugVO);
}
