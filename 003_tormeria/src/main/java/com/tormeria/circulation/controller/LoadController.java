/*
 * Serves download endpoints under /api/load that stream Excel files, PDF zip archives and a
 * template reload through LoadService. Each handler writes straight into the HttpServletResponse
 * and returns void, so Spring adds no body of its own. An IOException from the service propagates
 * out of the handler. All five handlers carry the same two permission codes,
 * "order-view-list,pres-send-list".
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainExcelReqVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainPdfReqVO;
import com.tormeria.circulation.service.LoadService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * com.tormeria.circulation.controller.LoadController.java
 */
@RestController
@Api(tags = "上传下载 API")
@RequestMapping(value = "/api/load")
public class LoadController {

  private static final Logger log = LoggerFactory.getLogger(LoadController.class);

  /**
   * Produces every file in this controller and writes it to the response it is given.
   */
  @Autowired
  private LoadService loadService;

  @OptionAuthProcess("order-view-list,pres-send-list")
  @PostMapping("manage/v1/excel/express")
  @ApiOperation(value = "下载收件信息EXCEL", notes = "管理端处方发货管理导出收件信息，单SHEET")
  public void downloadExpressExcel(@RequestHeader("token") String token, @RequestBody SendPagingListReqVO sendPagingListReqVO, HttpServletResponse response) throws IOException {
    // The token header must be present for Spring to bind the request. Only the filter object and
    // the response are passed on.
    loadService.downloadExpressExcel(sendPagingListReqVO, response);
  }

    @OptionAuthProcess("order-view-list,pres-send-list")
    @PostMapping("manage/v1/excel/main")
    @ApiOperation(value = "批量下载订单信息EXCEL", notes = "管理端处方订单管理批量下载订单，最大500条")
    public void downloadMainExcel(@RequestBody DownloadMainExcelReqVO downloadMainExcelReqVO, HttpServletResponse response) throws IOException {
        // The operation notes give a limit of 500 orders, but this method does not check it. Any
        // limit is up to LoadService.
        loadService.downloadMainExcel(downloadMainExcelReqVO, response);
    }

  @OptionAuthProcess("order-view-list,pres-send-list")
  @PostMapping("manage/v1/pdf/main")
  @ApiOperation(value = "批量下载清单PDF", notes = "管理端处方订单管理批量下载清单压缩包（.zip）")
  public void downloadMainPdf(@RequestBody DownloadMainPdfReqVO downloadMainPdfReqVO, HttpServletResponse response) throws IOException {
    // Per its notes, this writes a .zip of list PDFs to the response.
    loadService.downloadMainPdf(downloadMainPdfReqVO, response);
  }

  @OptionAuthProcess("order-view-list,pres-send-list")
  @PostMapping("/v1/pdf/prescriptionMainPdf")
  @ApiOperation(value = "批量下载处方笺", notes = "批量下载处方笺（.zip）")
  public void prescriptionMainPdf(@RequestBody DownloadMainPdfReqVO downloadMainPdfReqVO, HttpServletResponse response) throws IOException {
    // Takes the same request type as downloadMainPdf but calls a different service method, which
    // writes a zip of prescription pads.
    loadService.downloadMainPrescriptionPad(downloadMainPdfReqVO, response);
  }

  @OptionAuthProcess("order-view-list,pres-send-list")
  @GetMapping("/v1/reloadTemplate")
  @ApiOperation(value = "加载处方笺测试", notes = "加载处方笺测试")
  public void reloadTemplate(String mainId) {
    // mainId is bound from the query parameter of the same name and may be null if it is absent.
    // The second argument is always null from this endpoint.
    loadService.reloadTemplate(mainId, null);
  }

}
