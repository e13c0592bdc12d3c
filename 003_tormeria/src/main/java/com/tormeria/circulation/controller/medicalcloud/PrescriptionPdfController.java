/*
 * Serves prescription PDF work under the same /api/prescription path: regenerating one
 * prescription's PDF and streaming batch printouts. The PDF service does the generation and
 * streaming, and the prescription service is only consulted afterwards to read back the stored
 * HTML link.
 */
package com.tormeria.circulation.controller.medicalcloud;

import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.circulation.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.pojo.vo.pres.PresExportReqVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 清单打印
 *
 */
@Api(tags = "清单打印api API")
@RestController
@RequestMapping("/api/prescription")
public class PrescriptionPdfController {

    private static final Logger log = LoggerFactory.getLogger(PrescriptionPdfController.class);

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;


    /**
     * <p>
     * 重新生成pdf
     */
    @PostMapping("/v1/reloadTemplate")
    public String reloadTemplate(String mainId,String presId) {
        // Regeneration runs before the lookup, so the link returned afterwards reflects the
        // freshly written record; if no record exists for mainId, the caller gets the literal
        // "ERROR".
        prescriptionPdfService.setPresPdf(mainId,presId);
        DrugPrescriptionEntity entity = mosDrugPrescriptionService.queryByMainId(mainId);
        if(entity==null) return "ERROR";
        return entity.getHtmlUrl();
    }

    @GetMapping("/v1/exportBatchPrescriptionPdf")
    @ApiOperation(value = "清单打印")
    public void exportBatchPrescriptionPdf(String mainIds,HttpServletResponse response){
        // Streams the printout straight into the response; the method itself returns no body.
        prescriptionPdfService.exportBatchPrescriptionPdf(mainIds,response);
    }

    @PostMapping("/v2/exportBatchPrescriptionPdf")
    @ApiOperation(value = "清单打印")
    public void exportBatchPrescriptionPdfV2(@RequestBody PresExportReqVo presExportReqVo, HttpServletResponse response){
        // Same export as the GET version, but mainIds comes from a JSON body instead of a query
        // parameter.
        prescriptionPdfService.exportBatchPrescriptionPdf(presExportReqVo.getMainIds(),response);
    }

}
