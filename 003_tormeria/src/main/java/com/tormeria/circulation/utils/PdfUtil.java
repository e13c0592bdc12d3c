/*
 * Renders HTML to PDF with Flying Saucer's ITextRenderer and fills FreeMarker templates into HTML
 * strings. freemarkerRender turns a classpath template under /template and a data map into HTML.
 * genPdf joins several such strings into one PDF on a given stream, while createPdf writes a
 * single HTML string to a file. Both PDF paths load template/simsun.ttc with Identity-H encoding
 * so Chinese text renders.
 */
package com.tormeria.circulation.utils;

import com.tormeria.circulation.factory.B64ImgReplacedElementFactory;
import com.itextpdf.text.DocumentException;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextFontResolver;
import org.xhtmlrenderer.pdf.ITextOutputDevice;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.pdf.ITextUserAgent;

public class PdfUtil {

    private static final Logger log = LoggerFactory.getLogger(com.tormeria.circulation.utils.PdfUtil.class);

    public static final String PDF_SUFFIX = ".pdf";
    /**
     * One static instance shared by every call; freemarkerRender rewrites its encoding, error
     * handler and template loader each time before use.
     */
    private static Configuration configuration;

    static {
        synchronized (PdfUtil.class) {
            if (configuration == null) {
                configuration = new Configuration(Configuration.VERSION_2_3_28);
            }
        }
    }

    private PdfUtil() {
    }

    /**
     * 方法描述：将 Html 字符转化为 Pdf 文件
     */
    public static boolean genPdf(List<String> docList, OutputStream os) {
        //使用 ITextRenderer 创建 PDF
        ITextRenderer renderer = new ITextRenderer();
        //为了加载外部样式文件，如 CSS
        ResourceLoaderUserAgent callback = new ResourceLoaderUserAgent(renderer.getOutputDevice());
        SharedContext sharedContext = renderer.getSharedContext();
        sharedContext.setReplacedElementFactory(new B64ImgReplacedElementFactory());
        sharedContext.setUserAgentCallback(callback);
        // Gives the callback the same shared context the renderer uses; ITextUserAgent relies on
        // it when loading resources.
        callback.setSharedContext(sharedContext);
        renderer.setScaleToFit(true);
        try {
            //配置中文字体
            ITextFontResolver fontResolver = renderer.getFontResolver();
            // Registered before layout() so the layout can use it; false means the font is not
            // embedded in the PDF.
            fontResolver.addFont("template/simsun.ttc", "Identity-H", false);

            //插入字符串
            renderer.setDocumentFromString(docList.get(0));
            renderer.layout();
            // The first document opens the PDF without finishing it (false), so later documents
            // can be appended as further pages and finishPDF closes it once. An empty list makes
            // get(0) throw, which the catch turns into false.
            renderer.createPDF(os, false);
            for (int i = 1; i < docList.size(); i++) {
                renderer.setDocumentFromString(docList.get(i));
                renderer.layout();
                renderer.writeNextDocument();
            }
            renderer.finishPDF();
            return true;
        } catch (Exception e) {
            // Any failure, including font loading, is logged with the whole list and reported as
            // false.
            log.error("html转pdf失败,docList={}", docList, e);
            return false;
        }
    }

    /**
     * Loads resources exactly as ITextUserAgent does and only adds a debug log of each requested
     * URI.
     */
    private static class ResourceLoaderUserAgent extends ITextUserAgent {
        public ResourceLoaderUserAgent(ITextOutputDevice outputDevice) {
            super(outputDevice);
        }

        @Override
        protected InputStream resolveAndOpenStream(String uri) {
            InputStream is = super.resolveAndOpenStream(uri);
            log.debug("加载资源文件： " + uri);
            return is;
        }
    }

    /**
     * 方法描述：生成html文件，方便问题排查
     */
    @Deprecated
    private void writeFile(String doc, String path) {
        try {
            try (FileOutputStream fos = new FileOutputStream(new File("/Users/devuser/Documents/workspace/" + path))) {
                fos.write(doc.getBytes());
            }
        } catch (IOException e) {
            System.out.println(e);
        }
    }


    /**
     * FreeMarker静态模板生成
     *
     * @param dataMap  FreeMarker模板需要的数据
     * @param fileName 模板名称
     */
    public static String freemarkerRender(Map<String, Object> dataMap, String fileName) {
        Writer out = new StringWriter();
        configuration.setDefaultEncoding("UTF-8");
        // RETHROW makes template errors throw into the catch below, so any loading or rendering
        // failure returns null instead of partial output.
        configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        try {
            // Template names resolve against /template on the classpath of PdfUtil, e.g. "a.ftl"
            // loads /template/a.ftl.
            configuration.setClassForTemplateLoading(com.tormeria.circulation.utils.PdfUtil.class, "/template");
            Template template = configuration.getTemplate(fileName);
            template.process(dataMap, out);
            out.flush();
            return out.toString();
        } catch (Exception e) {
            log.error("加载模板异常->{}", e);
            return null;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                log.error("关闭流异常->{}", e);
            }
        }
    }

    /**
     * 描述： 自定义生成 PDF 文档内容，并写入指定的文件
     * <p>
     * 参数：content：    自定义的 pdf 文档内容，一般为 html 格式字符串;
     * dest： 输出的目标文件路径;
     *
     * @throws IOException
     * @throws DocumentException
     */
    public static void createPdf(String content, String dest) throws IOException, DocumentException {
        // Unlike genPdf, no custom user agent or image factory is set, and errors propagate to the
        // caller.
        ITextRenderer render = new ITextRenderer();
        // 从外部注入的 HTML 编码格式符串作为pdf布局源数据
        render.setDocumentFromString(content);
        //解决中文支持问题
        ITextFontResolver fontResolver = render.getFontResolver();
        fontResolver.addFont("template/simsun.ttc", "Identity-H", false);
        // 解析html内容并渲染到 输出流中
        render.layout();
        // 可控制输出到文件或者网络 ,这里我输出到文件
        try (OutputStream os = new FileOutputStream(dest)) {
            // The one-argument createPDF finishes the document; try-with-resources then closes the
            // file, also on failure.
            render.createPDF(os);
        // 关闭输出流
        }
    }

}
