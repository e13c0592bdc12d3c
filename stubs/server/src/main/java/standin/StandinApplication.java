// Stand-in server for the outside services the circulation program calls (auth, gateway, pay, SF, partners, OSS, webhook).
package standin;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.core.Ordered;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Starts a Spring Boot server with one filter, placed ahead of all others, that rewrites a request
 * URI containing repeated slashes to single slashes before controllers match it.
 */
@SpringBootApplication
public class StandinApplication {

    public static void main(String[] args) {
        SpringApplication.run(StandinApplication.class, args);
    }

    /** The program joins base URLs to paths both with and without a slash, so "//" is read as "/". */
    @Bean
    public FilterRegistrationBean<OncePerRequestFilter> slashFilter() {
        FilterRegistrationBean<OncePerRequestFilter> bean = new FilterRegistrationBean<>(new OncePerRequestFilter() {
            @Override
            protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
                    throws ServletException, IOException {
                String uri = request.getRequestURI();
                if (!uri.contains("//")) {
                    chain.doFilter(request, response);
                    return;
                }
                String path = uri.replaceAll("/{2,}", "/");
                chain.doFilter(new HttpServletRequestWrapper(request) {
                    @Override
                    public String getRequestURI() {
                        return path;
                    }

                    @Override
                    public StringBuffer getRequestURL() {
                        return new StringBuffer(request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + path);
                    }

                    @Override
                    public String getServletPath() {
                        return path.substring(request.getContextPath().length());
                    }
                }, response);
            }
        });
        bean.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return bean;
    }
}
