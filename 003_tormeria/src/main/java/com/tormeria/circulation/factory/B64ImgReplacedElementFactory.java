/*
 * Lets the XHTML-to-PDF renderer draw images embedded as Base64 data URIs. For a box whose element
 * is an img with a data:image Base64 src, it returns an iText image element; for any other box it
 * returns null. The factory keeps no state, so reset, remove and setFormSubmissionListener do
 * nothing.
 */
package com.tormeria.circulation.factory;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;

import java.io.IOException;
import java.util.Base64;

import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.FSImage;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.pdf.ITextFSImage;
import org.xhtmlrenderer.pdf.ITextImageElement;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;

/**
 * 渲染 PDF 时把 &lt;img src="data:image/...;base64,..."&gt; 解码成图片
 */
public class B64ImgReplacedElementFactory implements ReplacedElementFactory {

    private static final String DATA_PREFIX = "data:image";

    private static final String BASE64_FLAG = "base64,";

    @Override
    public ReplacedElement createReplacedElement(LayoutContext c, BlockBox box, UserAgentCallback uac, int cssWidth, int cssHeight) {
        Element e = box.getElement();
        if (e == null || !"img".equalsIgnoreCase(e.getNodeName())) {
            return null;
        }
        String src = e.getAttribute("src");
        // Both checks are needed. The prefix selects image data URIs, and the flag confirms a
        // Base64 payload, so a data:image URI without "base64," is skipped.
        if (src == null || !src.startsWith(DATA_PREFIX) || !src.contains(BASE64_FLAG)) {
            return null;
        }
        try {
            // The MIME decoder ignores line breaks and other characters outside the Base64
            // alphabet, so a src wrapped over several lines still decodes. Malformed input throws
            // IllegalArgumentException, which is caught below.
            byte[] bytes = Base64.getMimeDecoder().decode(src.substring(src.indexOf(BASE64_FLAG) + BASE64_FLAG.length()));
            Image image = Image.getInstance(bytes);
            int dotsPerPixel = c.getSharedContext().getDotsPerPixel();
            // Multiplying by dots per pixel converts the pixel size to the renderer's units. For
            // example, a 100×50 image at 20 dots per pixel becomes 2000×1000.
            image.scaleAbsolute(image.getPlainWidth() * dotsPerPixel, image.getPlainHeight() * dotsPerPixel);
            FSImage fsImage = new ITextFSImage(image);
            // -1 means the CSS gave no size. If either the width or the height is set, the image
            // is rescaled to it.
            if (cssWidth != -1 || cssHeight != -1) {
                fsImage.scale(cssWidth, cssHeight);
            }
            return new ITextImageElement(fsImage);
        } catch (BadElementException | IOException | IllegalArgumentException ex) {
            return null;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void remove(Element e) {
    }

    @Override
    public void setFormSubmissionListener(FormSubmissionListener listener) {
    }
}
