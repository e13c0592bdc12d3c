/*
 * Defines operations on main prescription orders coming from the ml integration: updating order
 * and pay status, paged store and drug-item queries, main-order detail, and the rows for
 * prescription Excel export. Status updates return an Integer; paged queries take PageRequest and
 * return PageResult directly.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.load.MainExcelInfoDTO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainExcelReqVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.ml.pojo.dto.MLQueryDrugItemListDTO;
import com.tormeria.ml.pojo.dto.MLQueryDrugStoreListDTO;
import com.tormeria.ml.pojo.dto.MLQueryMainDetailDTO;
import com.tormeria.ml.pojo.vo.MLPaySuccessRequestVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugItemVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugStoreVO;
import com.tormeria.ml.pojo.vo.MLQueryMainDetailVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderMainStatusVO;

import java.util.List;

/**
 * Request and result types come from the com.tormeria.ml package, apart from the Excel export
 * types.
 */
public interface IMLPushMainService {

    /**
     * Takes an MLUpdateOrderMainStatusVO and returns an Integer.
     */
    Integer updateOrderMainStatus(MLUpdateOrderMainStatusVO reqVO);

    /**
     * Paged store list, returned as PageResult with no BaseResponse wrapper.
     */
    PageResult<MLQueryDrugStoreListDTO> queryDrugStoreList(PageRequest<MLQueryDrugStoreVO> reqVO);

    /**
     * Paged drug-item list, in the same form as queryDrugStoreList.
     */
    PageResult<MLQueryDrugItemListDTO> queryDrugItemList(PageRequest<MLQueryDrugItemVO> reqVO);


    /**
     * Pay-status update driven by MLPaySuccessRequestVO; it also returns an Integer.
     */
    Integer updateOrderPayStatus(MLPaySuccessRequestVO reqVO);

    /**
     * Returns one MLQueryMainDetailDTO.
     */
    MLQueryMainDetailDTO queryMainDetail(MLQueryMainDetailVO reqVO);

    /**
     * Builds MainExcelInfoDTO rows from the same DownloadMainExcelReqVO that the Excel download
     * request uses.
     */
    List<MainExcelInfoDTO> getPrescribingInformation(DownloadMainExcelReqVO reqVO);
}
