package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.load.ExpressExcelInfoDTO;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;

import java.util.List;

public interface MosDrugMainService {
    
    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugMainEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param drugMainEntity 实例对象
     * @return 实例对象
     */
    DrugMainEntity insert(DrugMainEntity drugMainEntity);

    /**
     * 修改数据
     *
     * @param drugMainEntity 实例对象
     * @return
     */
    DrugMainEntity update(DrugMainEntity drugMainEntity);


    /**
     * Paging comes in as separate pageNum and pageSize rather than a PageRequest. The result is a
     * plain List, so no total count comes back with the rows, and callers needing one must obtain
     * it elsewhere.
     */
    List<ExpressExcelInfoDTO> queryExpressPage(Integer pageNum,Integer pageSize, SendPagingListReqVO sendPagingListReqVO);

    /**
     * 保存拓展字段
     * @param remakeId
     * @param extend1
     * @param extend2
     * @param extend3
     * @param extend4
     * @param extend5
     */
    void saveDrugExtend(String remakeId, String extend1, String extend2, String extend3, String extend4, Integer extend5);

    /**
     * ns订单状态通知修改接口
     * @param itemStatusDTO
     */
    void updateItemStatusByMainId(DrugMainItemStatusDTO itemStatusDTO);

    /**
     * 患者签收订单
     *
     * @param patientSignFinished
     */
    void patientSignFinished(PatientSignFinished patientSignFinished);

    /**
     * 添加备注
     * @param vo
     * @return
     */
    BaseResponse<String> addNotes(BaseOperationDto vo);

    /**
     * 异常单添加备注
     * @param el
     * @param hscyRemark
     * @param hyPrice
     * @param i
     */
    void addRemark(String el, String hscyRemark, String hyPrice, Integer i);
    
    /**
     * 发药列表分页接口
     * @param pageResult
     * @return
     */
    BaseResponse<PageResult<ManageListResultDTO>> pagingManage(PageResult<ManageListResDTO> pageResult);

    /**
     * 获取当天的超过三天未处理的异常单总数
     * @return
     * @param reqVO
     */
    BaseResponse<ManageDescResVo> getDesc(ManageDescReqVo reqVO);
    /***
     * 配送列表
     * @return
     */

    BaseResponse<PageResult<QueryPharmacistMainDto>> liveryList(Integer orderStatus, String mainStatus, Integer pageIndex, String mainId, String type, Integer hospitalId, Integer selfDrug, Integer expressStatus, String orderNo, Integer pageSize, String beginTime, String endTime);

    /**
     * 完成配送
     * @param reqVO
     * @return
     */
    BaseResponse<String> completeDeployment(ComplateOrBackDtoReq reqVO);

}
