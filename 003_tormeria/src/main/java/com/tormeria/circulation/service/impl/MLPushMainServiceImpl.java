/*
 * Serves the ML-facing calls: order status changes, paged drug store and drug item lookups, a
 * prescription detail query, and grouping of prescription rows by recipe number for export. Both
 * status updates follow the same path. They check the request, turn its operation type into a
 * MLDrugMainOptionEnum, append an entry-point suffix, and fetch the matching
 * IMLUpdateMainOrderStatusService strategy from PresRoamProcessStrategyFactory. That strategy then
 * receives the request wrapped in a MLUpdateOrderStatusCommonVO. The paged lookups depend on
 * PageHelper.startPage running just before the mapper select on the same thread.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.MLDrugMainOptionEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.factory.PresRoamProcessStrategyFactory;
import com.tormeria.circulation.mapper.MosDrugItemMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.bo.DrugItemBO;
import com.tormeria.circulation.pojo.dto.load.DownloadMainExcelDataDTO;
import com.tormeria.circulation.pojo.dto.load.DrugDetailExcelInfoDTO;
import com.tormeria.circulation.pojo.dto.load.MainExcelInfoDTO;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailReqVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainExcelReqVO;
import com.tormeria.circulation.service.CirculationService;
import com.tormeria.circulation.service.IMLPushMainService;
import com.tormeria.circulation.service.IMLUpdateMainOrderStatusService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.drugutil.StatusUtil;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.ml.pojo.dto.MLQueryDrugItemListDTO;
import com.tormeria.ml.pojo.dto.MLQueryDrugStoreListDTO;
import com.tormeria.ml.pojo.dto.MLQueryMainDetailDTO;
import com.tormeria.ml.pojo.vo.MLPaySuccessRequestVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugItemVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugStoreVO;
import com.tormeria.ml.pojo.vo.MLQueryMainDetailVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderMainStatusVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderStatusCommonVO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("iMLPushMainService")
public class MLPushMainServiceImpl implements IMLPushMainService {

    private static final Logger log = LoggerFactory.getLogger(MLPushMainServiceImpl.class);

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private MosDrugItemMapper mosDrugItemMapper;

    @Autowired
    private CirculationService circulationService;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    /**
     * Leading text of the dosage string built in getMainInfoData. The full string is this prefix,
     * the single dose passed through BigDecimalUtil.getNoZeros, the measure unit, then usage and
     * frequency, all joined by commas.
     */
    private static final String DOSAGE_PREFIX = "每次";

    /**
     * Suffix appended to the option value to form the strategy key for updateOrderMainStatus. For
     * example, an option whose value is 700 gives "700_ML_UPDATE_MAIN_ORDER", the code under which
     * MLUpdateMainSuccessServiceImpl is registered.
     */
    public static final String ML_UPDATE_ORDER_STATUS_SUFFIX = "_ML_UPDATE_MAIN_ORDER";

    /**
     * Suffix for updateOrderPayStatus, so the same operation type number resolves to a different
     * strategy than it does in updateOrderMainStatus.
     */
    public static final String ML_UPDATE_PAY_ORDER_STATUS_SUFFIX = "_ML_UPDATE_PAY_ORDER_STATUS_SUFFIX";

    @Override
    public Integer updateOrderMainStatus(MLUpdateOrderMainStatusVO mlUpdateOrderMainStatusVO) {
        log.info("美零调用我方医嘱订单修改接口  主要操作有 发货、取药，参数为{}",JSON.toJSONString(mlUpdateOrderMainStatusVO));

        // Checked before reading the operation type, so a missing body fails with a
        // BusinessException instead of a NullPointerException.
        if (Objects.isNull(mlUpdateOrderMainStatusVO)) {
            throw new BusinessException("请输入操作类型");
        }

        // Throws BusinessException when the type is null, unknown to the enum, or has no strategy
        // registered under value plus suffix.
        IMLUpdateMainOrderStatusService imlUpdateMainOrderStatusService = getImlUpdateMainOrderStatusService(mlUpdateOrderMainStatusVO.getOperationType(),
                ML_UPDATE_ORDER_STATUS_SUFFIX);

        // Returns whatever the chosen strategy returns. The pick-up strategy returns 1 on success
        // and throws on failure.
        return imlUpdateMainOrderStatusService.updateStatus(new MLUpdateOrderStatusCommonVO(mlUpdateOrderMainStatusVO));
    }


    @Override
    public PageResult<MLQueryDrugStoreListDTO> queryDrugStoreList(PageRequest<MLQueryDrugStoreVO> mlQueryDrugStoreVO) {
        // startPage must come directly before the select. PageHelper pages only the next query on
        // this thread and returns it as a Page that carries the total row count.
        PageHelper.startPage(mlQueryDrugStoreVO.getPageNum(), mlQueryDrugStoreVO.getPageSize());
        Page<DrugStoreEntity> page = mosDrugStoreMapper.selectDrugStoreListByQO(mlQueryDrugStoreVO.getQuery());
        PageResult<DrugStoreEntity> pageResult = new PageResult<>();
        // The long total is narrowed to int for PageResult.
        pageResult.setTotal(Long.valueOf(page.getTotal()).intValue());
        pageResult.setContent(page.getResult());
        log.info("pageResult:{}" + JSONObject.toJSONString(pageResult));
        // Converts the entity page into the DTO page.
        return MLQueryDrugStoreListDTO.toPage(pageResult);
    }


    @Override
    public PageResult<MLQueryDrugItemListDTO> queryDrugItemList(PageRequest<MLQueryDrugItemVO> mlQueryDrugItemVO) {
        // Same paging pattern as queryDrugStoreList: startPage, then the next select is paged and
        // returns a Page with its total.
        PageHelper.startPage(mlQueryDrugItemVO.getPageNum(), mlQueryDrugItemVO.getPageSize());
        Page<DrugItemBO> page = mosDrugItemMapper.selectDrugItemListByQO(mlQueryDrugItemVO.getQuery());
        PageResult<DrugItemBO> pageResult = new PageResult<>();
        pageResult.setTotal(Long.valueOf(page.getTotal()).intValue());
        pageResult.setContent(page.getResult());
        log.info("pageResult:{}" + JSONObject.toJSONString(pageResult));
        return MLQueryDrugItemListDTO.toPage(pageResult);
    }

    /**
     * 更新订单支付状态
     * @param mlPaySuccessRequestVO 订单
     * @return 更新结果
     */
    @Override
    public Integer updateOrderPayStatus(MLPaySuccessRequestVO mlPaySuccessRequestVO){
        log.info("美零调用我方医嘱订单修改接口  主要操作有 支付完成、退款接口，参数为{}",JSON.toJSONString(mlPaySuccessRequestVO));

        if (Objects.isNull(mlPaySuccessRequestVO)) {
            throw new BusinessException("请输入操作类型");
        }

        IMLUpdateMainOrderStatusService imlUpdateMainOrderStatusService = getImlUpdateMainOrderStatusService(mlPaySuccessRequestVO.getOperationType(),
                ML_UPDATE_PAY_ORDER_STATUS_SUFFIX);

        return imlUpdateMainOrderStatusService.updateStatus(new MLUpdateOrderStatusCommonVO(mlPaySuccessRequestVO));
    }

    @Override
    public MLQueryMainDetailDTO queryMainDetail(MLQueryMainDetailVO mlQueryMainDetailVO) {
        // A prescription id is required; a null request or an empty mainId is rejected before any
        // lookup.
        if (Objects.isNull(mlQueryMainDetailVO) || StringUtils.isEmpty(mlQueryMainDetailVO.getMainId())) {
            throw new BusinessException("请输入处方id");
        }

        PrescriptionDetailReqVO prescriptionDetailReqVO = new PrescriptionDetailReqVO();

        // Spring copies properties by matching name and type, so only fields named the same in
        // both classes are carried over.
        BeanUtils.copyProperties(mlQueryMainDetailVO, prescriptionDetailReqVO);

        BaseResponse<PrescriptionDetailRespVO> respVo = circulationService.getPresDetail(prescriptionDetailReqVO);

        MLQueryMainDetailDTO mlQueryMainDetailDTO = new MLQueryMainDetailDTO();

        // The detail DTO is filled from the response data by matching property names.
        BeanUtils.copyProperties(respVo.getData(), mlQueryMainDetailDTO);

        // isWriteOff is 1 only when itemStatus is strictly greater than the TO_TAKE value. A
        // status equal to TO_TAKE gives 0.
        mlQueryMainDetailDTO.setIsWriteOff(mlQueryMainDetailDTO.getItemStatus() > DrugMainStatusEnum.TO_TAKE.getValue() ? 1 : 0);

        return mlQueryMainDetailDTO;
    }

    @Override
    public List<MainExcelInfoDTO> getPrescribingInformation(DownloadMainExcelReqVO downloadMainExcelReqVO) {
        if (Objects.isNull(downloadMainExcelReqVO) || CollectionUtils.isEmpty(downloadMainExcelReqVO.getMainIds())) {
            throw new BusinessException("请选择处方");
        }

        // Rejects a null request or an empty id list before querying. The rows come back flat, and
        // several rows may share one recipe number.
        List<DownloadMainExcelDataDTO> dataList = mosDrugMainMapper.queryByMainIds(downloadMainExcelReqVO.getMainIds());

        return getMainInfoData(dataList);
    }


    /**
     * Groups the flat rows into one MainExcelInfoDTO per distinct recipe number, in
     * first-appearance order. Each group is filled by scanning every row, so rows with recipe
     * numbers A, B, A produce A with two drug details, then B with one.
     */
    private List<MainExcelInfoDTO> getMainInfoData(List<DownloadMainExcelDataDTO> dataList) {

        List<MainExcelInfoDTO> mainInfoList = new ArrayList<>();

        // distinct() keeps the first occurrence's order, which fixes the order of the returned
        // list.
        List<String> recipeNos = dataList.stream().map(DownloadMainExcelDataDTO::getRecipeNo).distinct()
                .collect(Collectors.toList());

        for (String recipeNo : recipeNos) {

            MainExcelInfoDTO mainInfo = new MainExcelInfoDTO();

            List<DrugDetailExcelInfoDTO> drugDetailInfoList = new ArrayList<>();

            for (DownloadMainExcelDataDTO downloadMainExcelDataDTO : dataList) {

                boolean flag = false;

                // recipeNo comes from the row list itself, so a null recipe number here would
                // throw NullPointerException.
                if (recipeNo.equals(downloadMainExcelDataDTO.getRecipeNo())) {
                    DrugDetailExcelInfoDTO drugDetailInfo = new DrugDetailExcelInfoDTO();

                    BeanUtils.copyProperties(downloadMainExcelDataDTO, drugDetailInfo);

                    // Java string concatenation turns any null part into the text "null".
                    drugDetailInfo.setDosage(DOSAGE_PREFIX
                            + BigDecimalUtil.getNoZeros(downloadMainExcelDataDTO.getSingleDose())
                            + downloadMainExcelDataDTO.getMeasureUnit()
                            + ","
                            + downloadMainExcelDataDTO.getUsageDesc()
                            + ","
                            + downloadMainExcelDataDTO.getFrequencyDesc());

                    if (!flag) {
                        // Copies the prescription-level fields of the matching row into the group
                        // header. StatusUtil.customState then adjusts its status.
                        BeanUtils.copyProperties(downloadMainExcelDataDTO, mainInfo);
                        // 处方状态定制
                        StatusUtil.customState(mainInfo);
                        flag = true;
                    }

                    drugDetailInfoList.add(drugDetailInfo);

                }
            }
            // Every recipe number has at least one matching row, so the detail list is never
            // empty.
            mainInfo.setDrugDetailExcelInfoDTOList(drugDetailInfoList);
            mainInfoList.add(mainInfo);
        }
        return mainInfoList;
    }


    /**
     * Resolves a strategy in three checks: the type must be present, it must map to a
     * MLDrugMainOptionEnum, and the factory must hold a strategy under the enum value plus suffix.
     * Any failed check throws BusinessException.
     */
    private IMLUpdateMainOrderStatusService getImlUpdateMainOrderStatusService(Integer operationType, String suffixString) {
        if (Objects.isNull(operationType)) {
            throw new BusinessException("请输入操作类型");
        }

        MLDrugMainOptionEnum optionEnum = MLDrugMainOptionEnum.getOptionEnum(operationType);

        if (Objects.isNull(optionEnum)) {
            throw new BusinessException("传入操作类型有误");
        }

        // The key is the enum value concatenated with the suffix, for example 700 plus
        // "_ML_UPDATE_MAIN_ORDER".
        IMLUpdateMainOrderStatusService imlUpdateMainOrderStatusService = PresRoamProcessStrategyFactory.getMLUpdateOrderStatusProcessStrategy
                (optionEnum.getValue() + suffixString);
        if (Objects.isNull(imlUpdateMainOrderStatusService)) {
            throw new BusinessException("传入操作类型有误");
        }
        return imlUpdateMainOrderStatusService;
    }
}
