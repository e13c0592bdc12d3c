package com.tormeria.circulation.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.util.StreamUtils;

/**
 * Reads a UTF-8 text file by the path URL.getFile() gives; for a path inside a jar the part after the last "!/" is read from the classpath.
 */
public class AplicationUtils {

    private AplicationUtils() {
    }

    public static String getFileContent(String path) throws IOException {
        String decoded = URLDecoder.decode(path, StandardCharsets.UTF_8.name());
        int jarSeparator = decoded.lastIndexOf("!/");
        if (jarSeparator >= 0) {
            String resource = decoded.substring(jarSeparator + 2);
            try (InputStream in = AplicationUtils.class.getClassLoader().getResourceAsStream(resource)) {
                if (in == null) {
                    throw new IOException("resource not found: " + resource);
                }
                return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
            }
        }
        Path file = Paths.get(decoded);
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
