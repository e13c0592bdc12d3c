/*
 * Service business object adding one BigDecimal field, enterGroup, to the inherited service
 * fields, with Lombok-generated accessors and constructors.
 */
package com.elrivia.basedata.api.bo.doc_service;

import com.elrivia.basedata.api.annotation.validate.NotNull;
import com.doctoruser.api.pojo.base.bo.services.BaseServiceBo;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data@AllArgsConstructor@NoArgsConstructor
public class JKGLServiceBo extends BaseServiceBo {
    @NotNull
    private BigDecimal enterGroup;
    /**
     * Sets enterGroup to zero and returns this, so initialisation can be chained.
     */
    public JKGLServiceBo initZero(){enterGroup=BigDecimal.ZERO;return this;}
}
