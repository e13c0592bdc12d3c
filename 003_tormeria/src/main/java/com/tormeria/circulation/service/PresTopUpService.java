/*
 * Declares the prescription top-up operations: creating a payment QR code, handling the aggregated
 * pay callback, looking up an order by trade number, paged queries over stores, top-ups and
 * statistics, reading and writing service settings and a store discount, exporting lists, and
 * reading or changing a store's remaining prescription count.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.common.presBuyVo.PresContOperReq;
import com.tormeria.circulation.common.presBuyVo.QrCodeReqVo;
import com.tormeria.circulation.common.presBuyVo.QrCodeResVO;
import com.tormeria.circulation.common.presBuyVo.QueryPresBuyInfoReq;
import com.tormeria.circulation.common.presBuyVo.SetServiceConfigReq;
import com.tormeria.circulation.common.presBuyVo.StorePresOrderVo;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.pojo.vo.store.DrugStoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * 处方充值服务
 */
public interface PresTopUpService {


    /**
     * Declared with a redundant public modifier; it returns the QR code result directly rather
     * than inside a BaseResponse like most other methods here.
     */
    public QrCodeResVO createQrCode(QrCodeReqVo reqVo);

    /**
     * 支付回调
     * @param payNotifyReqVO 参数
     * @return 支付结果
     */
    BaseResponse<String> callBackPayNotifyAggregation(PayNotifyReqVO payNotifyReqVO);

    /**
     * The order is looked up by the trade number passed as trxNo.
     */
    BaseResponse<StorePresOrderVo> getStorePresOrderByOrderSeq(String trxNo);

    BaseResponse<PageResult<DrugStoreResVO>> getBuyPresStore(String pharmaceuticalCompanyId, PageRequest<DrugStoreReqVO> pageRequest);

    /**
     * Takes the store id separately from the paged query filter.
     */
    BaseResponse<PageResult<StorePresOrderVo>> getPresTopUpList(String storeId, PageRequest<QueryPresBuyInfoReq> pageRequest);

    BaseResponse<PageResult<StorePresOrderVo>> getPresStatistics(PageRequest<QueryPresBuyInfoReq> pageRequest);

    BaseResponse<Map<String, Object>> getStoreTopUpCount(String storeId);

    BaseResponse<SetServiceConfigReq> getServiceConfig(SetServiceConfigReq setServiceConfigReq);

    /**
     * Unlike getServiceConfig, which takes the same request type, this returns nothing, so a
     * caller gets no success or error response from it.
     */
    void setServiceConfig(SetServiceConfigReq setServiceConfigReq);

    /**
     * The discount is passed as a BigDecimal for the given store.
     */
    void setStoreDidcount(String storeId, BigDecimal disCount);

    BaseResponse<List<PharmaceuticalCompanyEntity>> getOpenPresBuyPharma();

    BaseResponse<DrugStoreEntity> getStoreInfo(String storeId);

    /**
     * Both export methods write their output into the supplied HttpServletResponse and return
     * nothing.
     */
    void exportPresTopUpList(HttpServletResponse response, String pharmaceuticalCompanyId, QueryPresBuyInfoReq queryPresBuyInfoReq);

    void exportPresStatistics(HttpServletResponse response, QueryPresBuyInfoReq queryPresBuyInfoReq);

    BaseResponse<Map<String, Object>> getPresRemainingCount(String storeId, String pharmaceuticalCompanyId);

    /**
     * Returns a raw BaseResponse with no type argument.
     */
    BaseResponse updatePresCount(PresContOperReq presContOperReq);
}
