/*
 * Wraps one of two request kinds, a status change request or a payment success request, so both
 * can travel through one common type. Each single-argument constructor fills only its own field
 * and leaves the other null. A reader can therefore tell the kind by which getter returns
 * non-null. The no-argument constructor leaves both fields null for filling through setters.
 */
package com.tormeria.ml.pojo.vo;

/**
 * @description 订单修改状态VO
 */
public class MLUpdateOrderStatusCommonVO extends MLCommonRequestVO {
    private MLUpdateOrderMainStatusVO mlUpdateOrderMainStatusVO;
    private MLPaySuccessRequestVO mlPaySuccessRequestVO;

    public MLUpdateOrderStatusCommonVO(MLUpdateOrderMainStatusVO mlUpdateOrderMainStatusVO) {
        this.mlUpdateOrderMainStatusVO = mlUpdateOrderMainStatusVO;
    }

    public MLUpdateOrderStatusCommonVO(MLPaySuccessRequestVO mlPaySuccessRequestVO) {
        this.mlPaySuccessRequestVO = mlPaySuccessRequestVO;
    }

    public MLUpdateOrderMainStatusVO getMlUpdateOrderMainStatusVO() {
        return mlUpdateOrderMainStatusVO;
    }

    public MLPaySuccessRequestVO getMlPaySuccessRequestVO() {
        return mlPaySuccessRequestVO;
    }

    public void setMlUpdateOrderMainStatusVO(MLUpdateOrderMainStatusVO mlUpdateOrderMainStatusVO) {
        this.mlUpdateOrderMainStatusVO = mlUpdateOrderMainStatusVO;
    }

    public void setMlPaySuccessRequestVO(MLPaySuccessRequestVO mlPaySuccessRequestVO) {
        this.mlPaySuccessRequestVO = mlPaySuccessRequestVO;
    }

    public MLUpdateOrderStatusCommonVO() {
    }
}
