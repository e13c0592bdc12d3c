/*
 * Declares the pharmacy contract: saving a pharmacy or batch-saving those of a hospital, deleting,
 * switching online status, single, list and paged queries, doctor lookup, patient recommendations,
 * area import from an uploaded Excel file, and nearest-store searches. Admin lists take a
 * PageRequest and answer with a PageResult inside BaseResponse. list, getStore and
 * shoppingDrugStoreList use PageHelper's PageInfo instead. insterStoreByExcel is the only method
 * declared to throw IOException, which callers must handle when reading the MultipartFile.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.GetStoreVODTO;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.store.AccountResVO;
import com.tormeria.circulation.pojo.vo.store.DeleteDrugstoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DoctorListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListResVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.pojo.vo.store.DrugstoreInfoResVO;
import com.tormeria.circulation.pojo.vo.store.DrugstoreSaveReqVO;
import com.tormeria.circulation.pojo.vo.store.GetStoreVO;
import com.tormeria.circulation.pojo.vo.store.OnlineStatusReqVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.PatientChooseDrugStoreReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.PatientChooseDrugStoreResVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchPharmacyVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchStoreByMl;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * (MosDrugstore)表服务接口
 *
 */
public interface MosDrugStoreService {

    /**
     * 保存药房信息
     * @param drugstoreReqVO
     * @return
     */
    BaseResponse<String> saveDrugStore(DrugstoreSaveReqVO drugstoreReqVO);

    /**
     * 批量保存药房信息
     * @param hospitalId
     */
    void batchSaveDrugStore(Integer hospitalId);

    /**
     * 查询医生
     * @param doctorListReqVO
     * @return
     */
    BaseResponse<List<AccountResVO>> selectDoctor(DoctorListReqVO doctorListReqVO);

    /**
     * 删除药房信息
     * @param deleteDrugstoreReqVO
     * @return
     */
    BaseResponse<String> deleteDrugStore(DeleteDrugstoreReqVO deleteDrugstoreReqVO);

    /**
     * 分页查询药房信息
     * @param pageRequest
     * @return
     */
    BaseResponse<PageResult<DrugStoreResVO>> drugStoreList(PageRequest<DrugStoreReqVO> pageRequest);

    /**
     * 上架和下线
     * @param onlineStatusReqVO
     * @return
     */
    BaseResponse<String> updateOnlineStatus(OnlineStatusReqVO onlineStatusReqVO);

    /**
     * 根据id查询药房表
     * @param deleteDrugstoreReqVO
     * @return
     */
    BaseResponse<DrugstoreInfoResVO> selectDrugStore(DeleteDrugstoreReqVO deleteDrugstoreReqVO);

    /**
     * 查询药房列表
     * @param drugStoreListReqVO
     * @return
     */
    BaseResponse<List<DrugStoreListResVO>> paginglist(DrugStoreListReqVO drugStoreListReqVO);
    
    
    /**
     * 分页查询药房列表
     * @param pageRequest
     * @return
     */
    BaseResponse<PageResult<DrugStoreListResVO>> pagingListByPage(PageRequest<DrugStoreListReqVO> pageRequest);
    
    /**
     * Takes the pharmacy id as a String and returns the entity without a BaseResponse wrapper.
     * Hospital ids here are Integer for batchSaveDrugStore and selectStoreByHospitalId but String
     * for insterStoreByExcel, so callers may need to convert between them.
     */
    DrugStoreEntity queryById(String id);
    
    /**
     * 根据医院id查询医院药房
     * @param request
     * @return
     */
    BaseResponse<PageInfo<DrugStoreListResDTO>> list(DrugStoreListResDTO request);

    /**
     * 药房配置分页接口
     * @param pageReq
     * @return
     */
    BaseResponse<PageResult<DrugStoreManageListResVO>> managePagingList(DrugStoreManageListReqVO pageReq);

    /**
     * 获取推荐药房（用户产生收货地址信息或者用户选择门诊类型，选择相关医院）
     * @param drugStoreListReqVO
     * @return
     */
    BaseResponse<List<PatientChooseDrugStoreResVo>> patientChoose(PatientChooseDrugStoreReqVo drugStoreListReqVO);
    

    /**
     * Returns a single SearchPharmacyVo, neither a list nor wrapped in BaseResponse, so a missing
     * match has to be conveyed through the returned object itself or by an exception.
     */
    SearchPharmacyVo selectStoreByThreeMlCode(SearchStoreByMl reqVO);

    /**
     * 通过excel表格导入片区
     * @param file
     * @param hospitalId
     * @param posission
     */
    void insterStoreByExcel(MultipartFile file,String hospitalId, String posission) throws IOException;

    /**
     * 查询三级以下医院最近的药房
     * @param getStoreVO
     */
    BaseResponse<PageInfo<GetStoreVODTO>> getStore(GetStoreVO getStoreVO);

    /**
     * DrugStoreListResDTO is the same row type list() returns inside BaseResponse<PageInfo<...>>.
     * This variant hands back the PageInfo directly, driven by the same detail request the item
     * service uses for shoppingSelectDrugItem.
     */
    PageInfo<DrugStoreListResDTO> shoppingDrugStoreList(ShoppingDrugDetailVO request);

    /**
     * Longitude comes before latitude and both are Strings, so the compiler will not catch swapped
     * arguments; callers must keep the lng, lat order.
     */
    BaseResponse<List<DrugStoreEntity>> selectStoreByHospitalId(Integer hospitalId, String lng, String lat);
}
