/*
 * Payment QR code response: the code string, the order it pays for, and the price as a BigDecimal.
 */
package com.tormeria.circulation.common.presBuyVo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @ClassName QrCodeResVO
 */
@Data
public class QrCodeResVO {

    private String qrCode;

    private String orderId;

    private BigDecimal price;
}
