/*
 * Wraps easypoi for web controllers. exportExcel builds a workbook from row objects and streams it
 * into the servlet response. importExcel reads an uploaded file back into row objects. Both close
 * what they open with try-with-resources.
 */
package com.tormeria.circulation.utils;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * easypoi with @Excel rows: export as an .xlsx attachment named fileName + ".xlsx", import of the first sheet with one header row.
 */
public class ExcelUtils {

    private ExcelUtils() {
    }

    public static void exportExcel(List<?> rows, String title, String sheetName, Class<?> rowClass, String fileName,
                                   HttpServletResponse response) throws IOException {
        // XSSF produces the .xlsx format. The workbook is closed once it has been written.
        try (Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName, ExcelType.XSSF), rowClass, rows)) {
            // URLEncoder writes a space as '+', which would stay literally in the saved name, so
            // it becomes %20. The same encoded name fills both the plain filename and the extended
            // filename* parameter.
            String encodedName = URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8.name()).replace("+", "%20");
            // Headers are set before the first write to the output stream, because writing can
            // commit the response.
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setHeader("Content-Disposition",
                    "attachment; filename=\"" + encodedName + "\"; filename*=UTF-8''" + encodedName);
            workbook.write(response.getOutputStream());
            response.getOutputStream().flush();
        }
    }

    public static <T> List<T> importExcel(MultipartFile file, Class<T> rowClass) throws IOException {
        ImportParams params = new ImportParams();
        // Reading starts at the first row, which is taken as the one header row whose cells are
        // matched against the row class.
        params.setTitleRows(0);
        params.setHeadRows(1);
        try (InputStream in = file.getInputStream()) {
            return ExcelImportUtil.importExcel(in, rowClass, params);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Excel导入失败：" + e.getMessage(), e);
        }
    }
}
